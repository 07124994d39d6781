/*
 * Turns a grid long-press into a FaceLongClickListener call with the FaceBean at the pressed
 * position. The call is skipped when no listener was given.
 */
package com.cybedor.diver.view;

import android.view.View;
import android.widget.AdapterView;

class FaceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final FaceLongClickListener longClickListener;
    final FaceGridView faceLayout;
    
    FaceItemLongClickListener(FaceGridView faceLayout, FaceLongClickListener listener) {
        this.faceLayout = faceLayout;
        longClickListener = listener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int p2, long arg3) {
        if (null != longClickListener) {
            longClickListener.onFaceLongClick(faceLayout.faces.get(p2));
        }
        
        // Returning false leaves the long-press unconsumed, so the grid's normal long-press
        // handling still runs.
        return false;
    }

}
