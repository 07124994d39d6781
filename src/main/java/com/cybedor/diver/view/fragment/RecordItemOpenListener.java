/*
 * Opens RecordDetailsActivityNew with request code 36 for a tapped row of RecordSearchPage,
 * passing the matching item as a serializable extra.
 */
package com.cybedor.diver.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.RecordDetailsActivityNew;
import com.cybedor.diver.util.ActivityNavigator;

class RecordItemOpenListener implements AdapterView.OnItemClickListener {
    final RecordSearchPage page;

    RecordItemOpenListener(RecordSearchPage searchPage) {
        page = searchPage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long viewId) {
        Bundle bundle = new Bundle();
        // The list position is used as the items index with no offset, so position 0 is the first
        // item, unlike in the chart list.
        bundle.putSerializable(page.context.getString(R.string.extra_detail_object), page.items.get(index));
        ActivityNavigator.startActivityForResultWithExtras(page.context, RecordDetailsActivityNew.class, bundle, 36);

    }
}
