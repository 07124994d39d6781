/*
 * Passes each emoji picked in the face panel to ChatActivity.dispatchFaceClick, together with the
 * activity, which handles what follows.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.view.FaceClickListener;

/**
 * 聊天界面表情选择监听器
 */
class ChatMessageListener implements FaceClickListener {
    final ChatActivity activity;
    ChatMessageListener(ChatActivity activity){this.activity = activity;}
    
    @Override
    public void onFaceClick(FaceBean item) {
        ChatActivity.dispatchFaceClick(activity, item);
    }
}
