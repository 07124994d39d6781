package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DivePartnerBean;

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
        // Each grid has its own list: grid uses typeTwoItems, grid2 typeThreeItems, grid3
        // typeOneItems. position must index that list. Clicks on any other view id are ignored.
        switch (parent.getId()) {
            case R.id.grid:
                RecordDetailsActivityNew.showMemberDialog(activity,
                        (DivePartnerBean) activity.typeTwoItems.get(position));
                break;
            case R.id.grid2:
                RecordDetailsActivityNew.showMemberDialog(activity,
                        (DivePartnerBean) activity.typeThreeItems.get(position));
                break;

            case R.id.grid3:
                RecordDetailsActivityNew.showMemberDialog(activity,
                        (DivePartnerBean) activity.typeOneItems.get(position));
                break;
        }
    }
}
