/*
 * Deletes the text before the cursor in the chat input, removing an 11-character emoji code as one
 * unit.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.InputValidator;

/** Emoji删除按钮点击事件监听器 */
class EmojiBackspaceListener implements View.OnClickListener {
    final ChatActivity activity;
    EmojiBackspaceListener(ChatActivity activity) {this.activity = activity;}
    
    @Override
    public void onClick(View v) {
        int start = activity.inputEdit.getSelectionStart();
        String str = activity.inputEdit.getText().toString();
        if (start >= 1) {
            // When at least 11 characters precede the cursor and they form an emoji code, all 11
            // are removed; otherwise a single character is. With the cursor at the start nothing
            // happens.
            if (start >= 11
                    && InputValidator.isEmojiCode(str
                    .substring(start - 11,
                            start))) {
                activity.inputEdit.getText().delete(
                        start - 11,
                        start);
            } else {
                activity.inputEdit.getText().delete(start - 1, start);
            }
        }
    }
}
