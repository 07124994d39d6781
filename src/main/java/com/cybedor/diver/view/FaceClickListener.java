/*
 * Callback that receives the FaceBean a user tapped in a face grid.
 */
package com.cybedor.diver.view;

import com.cybedor.diver.bean.FaceBean;

public interface FaceClickListener {
    public void onFaceClick(FaceBean bean);
}
