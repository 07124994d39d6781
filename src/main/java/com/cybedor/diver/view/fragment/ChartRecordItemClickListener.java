/*
 * Opens RecordDetailsActivityNew with request code 36 for a tapped row of RecordChartPage's list,
 * passing the record, its records index and a pull-to-close flag.
 */
package com.cybedor.diver.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.RecordDetailsActivityNew;
import com.cybedor.diver.util.ActivityNavigator;

class ChartRecordItemClickListener implements AdapterView.OnItemClickListener {
    final RecordChartPage page;

    ChartRecordItemClickListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View recordView, int index, long viewId) {
        // Position 0 is skipped and every other position is shifted down by one, so list position
        // 3 maps to records index 2.
        if (index != 0) {
            try {
                Bundle bundle = new Bundle();
                bundle.putSerializable(page.context.getString(R.string.extra_detail_object), page.records.get(index - 1));
                bundle.putInt(page.context.getString(R.string.extra_intent_post_action), index - 1);
                bundle.putBoolean(page.context.getString(R.string.extra_pull_to_close), true);
                ActivityNavigator.startActivityForResultWithExtras(page.context, RecordDetailsActivityNew.class, bundle, 36);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
