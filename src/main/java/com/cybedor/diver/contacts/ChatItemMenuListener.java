/*
 * Handles a choice from a chat row's long-press menu, reading message, position, context and
 * dataSource from the ChatItemHolder it was built with; whatever the choice, the dialog is
 * dismissed at the end.
 */
package com.cybedor.diver.contacts;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ChatItemMenuListener implements DialogListener {
	final ChatItemHolder owner;
	
	ChatItemMenuListener(ChatItemHolder holder) {
		owner = holder;
	}
	
	 @Override
     public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
     switch (which) {
     case 0:
         // 文字消息复制到剪贴板
         if (owner.message.getMessageType().equals("1")) {
             // android.content.ClipboardManager exists from API 11, so older devices copy nothing
             // but still see the toast.
             if (Build.VERSION.SDK_INT >= 11) {
                 ClipboardManager cmb = (ClipboardManager) owner.context
                         .getSystemService(Context.CLIPBOARD_SERVICE);
                 cmb.setText(owner.message.getMessage());
             }

             ToastUtil
                     .show(owner.context,
                             owner.context
                                     .getString(R.string.copy_di_clipboard));
         } else {
             if (owner.message.getId() != null) {
            	 owner.dataSource.uploadFile(owner.message.getId(), owner.position);
             }
         }
         break;
     case 1:
         // The second entry acts only on type "1" messages.
         if (owner.message.getMessageType().equals("1")) {
             owner.dataSource.uploadFile(owner.message.getId(), owner.position);
         }
         break;
     default:
         break;
     }
     dialog.dismiss();
     }
}
