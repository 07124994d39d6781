/*
 * Long-press handler for RecordChartPage's list that asks to delete the record that was pressed.
 */
package com.cybedor.diver.view.fragment;

import android.view.View;
import android.widget.AdapterView;

class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RecordChartPage page;

    RecordItemLongClickListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View recordView, int index, long viewId) {
        // Position 0 is skipped, and the other positions map to records index position minus one,
        // checked against the size of records. Returning true consumes the press in every case.
        if (index != 0) {
            if (index - 1 < page.records.size()) {
                page.showDeleteDialog(page.records.get(index - 1).getId(), index - 1);
            }
        }
        return true;
    }
}
