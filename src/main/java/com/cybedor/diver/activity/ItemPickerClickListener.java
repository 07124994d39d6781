/*
 * Writes the tapped string from a fixed array into the first value item of the graph details
 * screen, as both value and description, then closes the picker.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;


class ItemPickerClickListener implements AdapterView.OnItemClickListener {

    final RecordGraphDetailsActivity activity;
    private final String[] values;

    ItemPickerClickListener(RecordGraphDetailsActivity activity, String[] values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes values directly, so the array must line up with the list rows.
        activity.valueItems.get(0).setValue(values[position]);
        activity.valueItems.get(0).setDescription(values[position]);
        activity.hidePanel();
    }

}
