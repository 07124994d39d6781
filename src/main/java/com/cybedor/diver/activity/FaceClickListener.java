package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceLongClickListener;

/**
 * Long press on a face sends it the same way as a tap.
 */
class FaceClickListener implements FaceLongClickListener {
    final ChatActivity activity;

    FaceClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceLongClick(FaceBean bean) {
        ChatActivity.dispatchFaceClick(activity, bean);
    }
}
