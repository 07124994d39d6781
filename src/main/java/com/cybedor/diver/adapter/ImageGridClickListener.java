package com.cybedor.diver.adapter;

import android.view.View;

/**
 * A tap on a cell of a chat image grid opens the image browser at that image; the cell's id is its
 * index in the message.
 */
class ImageGridClickListener implements View.OnClickListener {
    final ImageGridItem owner;

    ImageGridClickListener(ImageGridItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dataSource.openImageBrowser(owner.message, owner.position, view.getId());
    }
}
