/*
 * Handles a tap on a GifItem by asking the adapter to open the image browser for that message and
 * row position, starting at index 0.
 */
package com.cybedor.diver.adapter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GifItem owner;

    RetryClickListener(final GifItem item) {
        super();
        owner = item;
    }


    @Override
    public void onClick(View view) {
        owner.dataSource.openImageBrowser(owner.message, owner.position, 0);
    }

}
