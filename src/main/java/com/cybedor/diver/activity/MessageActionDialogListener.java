/*
 * Carries out the choice made in the custom-emoji action list: index 0 sends the emoji, index 1
 * deletes its file. It reaches the activity through the long-click handler that created it, and
 * dismisses the dialog after any choice.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.io.File;

/** 表情操作（发送／删除）弹出框选择事件监听器 */
class MessageActionDialogListener implements DialogListener {
    private final FaceBean bean;
    final FaceLongClickHandler listener;
    MessageActionDialogListener(FaceLongClickHandler listener, FaceBean bean) {this.listener = listener;this.bean = bean;}
    
    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
        switch (which) {
            case 0:
                // 发送表情
                ChatActivity.dispatchFaceClick(listener.activity, bean);
                break;
                
            case 1:
                // 删除表情
                File f = new File(bean.getAlias());
                if (f.exists()) {
                    f.delete();
                    ToastUtil.show(listener.activity, listener.activity.getString(R.string.activity_delete_success));
                    listener.activity.faceView.refresh();
                }
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
