/*
 * Pre-draw hook for ImageGridLayout.loadImagesOnPreDrawWithLayout. On the first pass only, it
 * builds either the bordered grid with preview loading or the plain grid with normal loading, as
 * withBorder says.
 */
package com.cybedor.diver.util;

import android.view.ViewTreeObserver;

class PreviewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ImageGridLayout grid;
    private final boolean withBorder;
    private final String url;

    PreviewPreDrawListener(ImageGridLayout grid, boolean withBorder, String url) {
        this.grid = grid;
        this.withBorder = withBorder;
        this.url = url;
    }

    @Override
    public boolean onPreDraw() {
        if (!grid.drawn) {
            if (withBorder) {
                grid.buildLayoutWithBorder();
                grid.setPreviewImages(url);
            } else {
                grid.buildLayout();
                grid.setImages(url);
            }
            grid.drawn = true;
        }
        // Returning true lets the frame proceed; once drawn is set, the listener remains but does
        // nothing.
        return true;
    }
}
