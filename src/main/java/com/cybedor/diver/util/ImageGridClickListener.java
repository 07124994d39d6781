package com.cybedor.diver.util;

import android.view.View;

/**
 * Opens the image browser at the tapped cell; each cell's id is its index in the grid.
 */
class ImageGridClickListener implements View.OnClickListener {

    final ImageGridLayout owner;

    ImageGridClickListener(ImageGridLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openImageBrowser(v.getId());
    }
}
