/*
 * Callback that receives the FaceBean a user long-pressed in a face grid.
 */
package com.cybedor.diver.view;

import com.cybedor.diver.bean.FaceBean;

public interface FaceLongClickListener {
    public void onFaceLongClick(FaceBean bean);
}
