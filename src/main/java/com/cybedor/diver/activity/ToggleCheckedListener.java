/*
 * Switches the gas and temperature toggle icons between their checked and unchecked drawables to
 * follow the button's checked state.
 */
package com.cybedor.diver.activity;

import android.widget.CompoundButton;

import com.cybedor.diver.R;

class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RecordGraphDetailsActivity activity;

    ToggleCheckedListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both icons change together, so this listener never leaves the first and second value
        // views showing mixed states.
        if (isChecked) {
            activity.firstValueView.setImageViewDrawable(R.drawable.toggle_gas_checked);
            activity.secondValueView.setImageViewDrawable(R.drawable.toggle_temp_checked);
        } else {
            activity.firstValueView.setImageViewDrawable(R.drawable.toggle_gas_non_checked);
            activity.secondValueView.setImageViewDrawable(R.drawable.toggle_temp_non_checked);
        }
    }

}
