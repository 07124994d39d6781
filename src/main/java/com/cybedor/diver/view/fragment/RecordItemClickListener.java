/*
 * Item-click handler for RecordListPage. It starts RecordDetailsActivityNew with 36, passing the
 * tapped DiveRecordBean3 as a serializable extra, its position and a false pull-to-close flag.
 */
package com.cybedor.diver.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.RecordDetailsActivityNew;
import com.cybedor.diver.util.ActivityNavigator;

class RecordItemClickListener
implements AdapterView.OnItemClickListener {
    final RecordListPage page;

    RecordItemClickListener(RecordListPage recordListPage) {
        this.page = recordListPage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes items directly, so the list must have no header row.
        bundle.putSerializable(this.page.context.getString(R.string.extra_detail_object), this.page.items.get(position));
        bundle.putInt(this.page.context.getString(R.string.extra_intent_post_action), position);
        bundle.putBoolean(this.page.context.getString(R.string.extra_pull_to_close), false);
        ActivityNavigator.startActivityForResultWithExtras(this.page.context, RecordDetailsActivityNew.class, bundle, 36);
    }
}
