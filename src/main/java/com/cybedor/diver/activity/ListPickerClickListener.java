/*
 * Writes the status of the tapped weather entry into the second value item of the graph details
 * screen, as both value and description, then closes the picker.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.bean.WeatherBean;

import java.util.ArrayList;

class ListPickerClickListener implements AdapterView.OnItemClickListener {

    final RecordGraphDetailsActivity activity;
    /**
     * A raw list whose elements are cast to WeatherBean on each tap, so every element must be one.
     */
    private final ArrayList items;

    ListPickerClickListener(RecordGraphDetailsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        activity.valueItems.get(1).setValue(((WeatherBean) items.get(position)).getStatus());
        activity.valueItems.get(1).setDescription(((WeatherBean) items.get(position)).getStatus());
        activity.hidePanel();
    }

}
