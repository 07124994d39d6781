/*
 * Opens an action list on a long press of an emoji, but only for emojis in FaceView's custom
 * group; all others are ignored.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.FaceBean;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.view.FaceLongClickListener;
import com.cybedor.diver.view.FaceView;

/** 表情图片点击（长按）事件监听器 */
class FaceLongClickHandler implements FaceLongClickListener {
    final ChatActivity activity;
    FaceLongClickHandler(ChatActivity activity){this.activity = activity;}
    
    @Override
    public void onFaceLongClick(FaceBean item) {
        if (FaceView.customGroup.equals(item.getGroup())) {
            String[] items = activity.getResources().getStringArray(R.array.custom_list_oper);
            // The dialog listener gets this handler, reaching the activity through it, and the
            // pressed item, so the chosen action applies to that emoji.
            Dialogs.showListDialog(activity, items, new MessageActionDialogListener(this,item));
        }
    }
}
