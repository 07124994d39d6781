/*
 * Opens HistoryDetailsActivity for a tapped history row. onItemClick stores the row as the page's
 * selectedItem, then copies its title, begin date, end date and id into a Bundle under
 * string-resource keys.
 */
package com.cybedor.diver.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.HistoryDetailsActivity;
import com.cybedor.diver.util.ActivityNavigator;

class HistoryItemClickListener
implements AdapterView.OnItemClickListener {
    final HistoryPage page;

    HistoryItemClickListener(HistoryPage historyPage) {
        this.page = historyPage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes items directly, so the list must have no header row. selectedItem stays
        // set after the screen opens.
        this.page.selectedItem = this.page.items.get(position);
        bundle.putString(this.page.context.getString(R.string.intent_key_id), this.page.selectedItem.getTitle());
        bundle.putString(this.page.context.getString(R.string.intent_key_photoPath), this.page.selectedItem.getBeginDate());
        bundle.putString(this.page.context.getString(R.string.intent_key_state), this.page.selectedItem.getEndDate());
        bundle.putString(this.page.context.getString(R.string.intent_key_computerlogid), this.page.selectedItem.getId());
        ActivityNavigator.startActivityWithExtras(this.page.context, HistoryDetailsActivity.class, bundle);
    }
}
