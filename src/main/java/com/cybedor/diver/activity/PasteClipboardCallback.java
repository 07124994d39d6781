/*
 * Pastes clipboard text into the chat input, re-renders the whole input as emoji text and keeps
 * the cursor at the end.
 */
package com.cybedor.diver.activity;

import android.content.ClipboardManager;
import android.text.SpannableString;

import com.cybedor.diver.interf.ActionCallback;
import com.cybedor.diver.util.EmojiUtils;

class PasteClipboardCallback implements ActionCallback {
    final ChatActivity activity;

    PasteClipboardCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        ClipboardManager manager = (ClipboardManager) activity.getSystemService("clipboard");
        CharSequence text = manager.getText();
        // An empty clipboard leaves the input untouched.
        if (text == null) {
            return;
        }
        activity.inputEdit.append(text);
        try {
            // The whole input is converted, not only the pasted part, so earlier emoji codes are
            // rendered again. If one of the caught exceptions is thrown, the raw appended text
            // stays in place.
            SpannableString ss = EmojiUtils.toEmojiText(activity, EmojiUtils.emojiSize, activity.inputEdit.getText().toString());
            activity.inputEdit.setText(ss);
            activity.inputEdit.setSelection(activity.inputEdit.getText().toString().length());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
