/*
 * Turns a grid item click, which arrives as a position, into a FaceClickListener call with the
 * FaceBean at that position in the grid's faces list.
 */
package com.cybedor.diver.view;

import android.view.View;
import android.widget.AdapterView;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
    private final FaceClickListener clickListener;
    final FaceGridView faceLayout;
    
    FaceItemClickListener(FaceGridView faceLayout, FaceClickListener listener) {
        this.faceLayout = faceLayout;
        clickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int p2, long arg3) {
        clickListener.onFaceClick(faceLayout.faces.get(p2));
    }

}
