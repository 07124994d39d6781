/*
 * Flips optionCheck on click, then sets the gas and temperature icons from its new state, using
 * the same drawables as ToggleCheckedListener.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class ToggleClickListener implements View.OnClickListener {

    final RecordGraphDetailsActivity activity;

    ToggleClickListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionCheck.setChecked(!activity.optionCheck.isChecked());
        // The state is read back after setChecked, so the icons follow the flipped value. For
        // example, an unchecked box becomes checked and shows both checked drawables.
        if (activity.optionCheck.isChecked()) {
            activity.firstValueView.setImageViewDrawable(R.drawable.toggle_gas_checked);
            activity.secondValueView.setImageViewDrawable(R.drawable.toggle_temp_checked);
        } else {
            activity.firstValueView.setImageViewDrawable(R.drawable.toggle_gas_non_checked);
            activity.secondValueView.setImageViewDrawable(R.drawable.toggle_temp_non_checked);
        }
    }

}
