/*
 * Flips the check flag of the tapped partner row and asks the adapter to redraw, so the row's
 * checked state follows each tap.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

class PartnerItemClickListener implements AdapterView.OnItemClickListener {

    private final DiverPartnerActivity activity;

    PartnerItemClickListener(DiverPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes partners directly, so each list row must map one-to-one onto that list.
        activity.partners.get(position).setCheck(!activity.partners.get(position).isCheck());
        activity.adapter.notifyDataSetChanged();
    }
}
