/*
 * Chat row holder for plain text. inflateView builds a padded TextView in code inside the bubble
 * once, and createView sets it to the message with emoji spans on every bind.
 */
package com.cybedor.diver.adapter;

import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ScreenUtils;

class TextMessageViewHolder extends ChatItemHolder {
    TextView messageView;

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isMine) {
        View view = super.inflateView(adapter, isMine);
        messageView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses in the
        // text tappable.
        messageView.setAutoLinkMask((Linkify.ALL));
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        // setTextSize without a unit uses sp, so 16 scales with the user's font size setting.
        messageView.setTextSize(16);
        this.bubbleLayout.addView(messageView, layoutParams);
        // Gives 5dp of padding on every side, converted to pixels for the screen's density.
        messageView.setPadding(ScreenUtils.dpToPx(context, 5), ScreenUtils.dpToPx(context, 5), ScreenUtils.dpToPx(context, 5), ScreenUtils.dpToPx(context, 5));

        if (isMine) {
            messageView.setTextColor(context.getResources().getColor(R.color.chat_item_message_text_me));
        } else {
            messageView.setTextColor(context.getResources().getColor(R.color.chat_item_message_text_me));
        }
        return view;
    }

    @Override
    public void createView() {
        super.createView();
        ChatBadgeHelper.bindBadge(context, message, contentText, "1", position + "");
        // Emoji codes in the message are replaced by images at the shared EmojiUtils.emojiSize.
        SpannableString emojiText = EmojiUtils.toEmojiText(context, EmojiUtils.emojiSize, message.getMessage());
        messageView.setText(emojiText);
    }
}
