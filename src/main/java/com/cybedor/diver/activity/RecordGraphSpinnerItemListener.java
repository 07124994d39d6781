/*
 * Toolbar item handler for the record graph screen that works as a toggle. Tapping the highlighted
 * item again clears the highlight and hides the picker. Tapping any other item highlights it and
 * opens the editor chosen by that item's drawable id.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;

class RecordGraphSpinnerItemListener implements AdapterView.OnItemClickListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphSpinnerItemListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A selectedIndex of -1 means no item is highlighted; the adapter is refreshed so the old
        // highlight disappears.
        if (this.activity.valueAdapter.selectedIndex == position) {
            this.activity.valueAdapter.selectedIndex = -1;
            this.activity.pickerLayout.setVisibility(View.GONE);
            this.activity.valueAdapter.notifyDataSetChanged();
            return;
        }
        this.activity.valueAdapter.selectedIndex = position;
        this.activity.valueAdapter.notifyDataSetChanged();
        // An item whose drawable id matches no case is still highlighted but opens nothing.
        switch (this.activity.valueItems.get(position).getResId()) {
            case R.drawable.ic_toolbar_record_icon_switcher /*2130837819*/:
                this.activity.showTimePicker();
                break;
            case R.drawable.ic_toolbar_record_label_switcher /*2130837820*/:
                this.activity.showOptionList();
                break;
            case R.drawable.ic_toolbar_record_temperature_switcher /*2130837821*/:
                this.activity.showVisibilitySlider();
                break;
            case R.drawable.ic_toolbar_record_depth_switcher /*2130837822*/:
                this.activity.showTemperatureSlider();
                break;
            case R.drawable.ic_toolbar_record_language_switcher /*2130837823*/:
                this.activity.showIconGrid();
                break;
            default:
                break;
        }
    }
}
