/*
 * Handles a tap on a PopupListBase row. It fetches the MenuItem from the owner's adapter, reports
 * it to the owner's listener if one is set, then closes the popup.
 */
package com.cybedor.diver.util;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.bean.MenuItem;

class ItemClickHandler implements AdapterView.OnItemClickListener {

    final PopupListBase owner;

    ItemClickHandler(PopupListBase owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem item = (MenuItem) this.owner.adapter.getItem(position);
        if (this.owner.itemSelectListener != null) {
            this.owner.itemSelectListener.onItemSelected(view, item, position);
        }
        // The popup closes even when no listener is set.
        this.owner.popup.dismiss();
    }
}
