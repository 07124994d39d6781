/*
 * Pre-draw hook that, once the container has been measured, builds the default grid and loads its
 * URLs, with grid.drawn limiting this to the first pass.
 */
package com.cybedor.diver.util;

import android.view.ViewTreeObserver;

class GridPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ImageGridLayout grid;
    private final String url;

    GridPreDrawListener(ImageGridLayout grid, String url) {
        this.grid = grid;
        this.url = url;
    }

    @Override
    public boolean onPreDraw() {
        if (!grid.drawn) {
            grid.buildLayout();
            grid.setImages(url);
            grid.drawn = true;
        }
        // Returning true lets the frame draw; the listener stays registered but does nothing after
        // the first pass.
        return true;
    }
}
