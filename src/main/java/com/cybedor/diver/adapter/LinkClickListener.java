/*
 * Opens the member profile for the contact card that the tapped LinkItem last parsed, using the
 * item's context and the card's user number.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class LinkClickListener implements View.OnClickListener {
    final LinkItem owner;

    LinkClickListener(final LinkItem item) {
        super();
        owner = item;
    }


    @Override
    public void onClick(View view) {
        ActivityNavigator.openMemberInfo(owner.context, owner.link.getUserNo());
    }

}
