package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;

/**
 * gridView  点击事件
 */
class RecordItemClickListener2 implements AdapterView.OnItemClickListener {

    final RecordDetailsActivityNew activity;

    RecordItemClickListener2(final RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id) {
        // Each grid has its own list: gv_type_two uses typeTwoItems, gv_type_three typeThreeItems,
        // gv_type_one typeOneItems. position must index that list. Clicks on any other view id are ignored.
        switch (parent.getId()) {
            case R.id.gv_type_two:
                activity.showPreviewDialog(
                        activity.typeTwoItems.get(position));
                break;
            case R.id.gv_type_three:
                activity.showPreviewDialog(
                        activity.typeThreeItems.get(position));
                break;

            case R.id.gv_type_one:
                activity.showPreviewDialog(
                        activity.typeOneItems.get(position));
                break;
        }
    }
}
