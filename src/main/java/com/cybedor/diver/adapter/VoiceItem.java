/*
 * Chat row for a voice message. inflateView builds a horizontal bubble holding a play icon and a
 * duration label, mirrored for the user's own messages. createView shows either the idle icon or
 * the running play animation, the unplayed marker, and a width that grows with the duration. Taps
 * go to VoiceClickListener, which sets the playing flag read here; both share the running
 * animation through the static ChatListAdapter.currentAnimation.
 */
package com.cybedor.diver.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ScreenUtils;

/**
 * Voice Message
 */
@SuppressWarnings("deprecation")
class VoiceItem extends ChatItemHolder {
    LinearLayout bubble;
    ImageView icon;
    TextView label;
    View.OnClickListener itemClickListener = new VoiceClickListener(this);

    public VoiceItem() {}

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isSelf) {
        View view = super.inflateView(adapter, isSelf);
        icon = new ImageView(context);
        icon.setId(100);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        label = new TextView(context);
        bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.HORIZONTAL);
        bubble.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int padding = ScreenUtils.dpToPx(context, 10);

        // Own messages put the label before the icon and align right; others put the icon first
        // and align left.
        if (isSelf) {
            bubble.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            bubble.addView(label, params);
            bubble.addView(icon, params);
            icon.setPadding(0, 0, padding, 0);
            label.setPadding(padding, 0, padding, 0);
            label.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            bubble.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            bubble.addView(icon, params);
            bubble.addView(label, params);
            icon.setPadding(padding, 0, 0, 0);
            label.setPadding(padding, 0, 0, 0);
            label.setTextColor(context.getResources().getColor(R.color.white));
        }

        bubbleLayout.addView(bubble, wrapParams);
        icon.setImageResource(isSelf ? R.drawable.voice_item_play_rightpng : R.drawable.voice_item_play_leftpng);
        bubbleLayout.setOnClickListener(itemClickListener);

        return view;
    }

    @Override
    public void createView() {
        super.createView();
        ChatBadgeHelper.bindBadge(context, message, contentText, "2", position + "");

        if (message.isPlaying()) {
            if (isSelf) {
                icon.setImageResource(R.drawable.voice_play_animation_right);
            } else {
                icon.setImageResource(R.drawable.voice_play_animation_left);
            }
            // Storing the animation in the static field lets VoiceClickListener stop it when
            // another row starts playing.
            ChatListAdapter.currentAnimation = (AnimationDrawable) icon.getDrawable();
            ChatListAdapter.currentAnimation.start();
        } else {
            icon.setImageResource(isSelf ? R.drawable.voice_item_play_rightpng : R.drawable.voice_item_play_leftpng);
        }

        if (null != imageContent) {
            // The marker stays visible only for a non-empty status other than 1;
            // VoiceClickListener sets 1 after marking the message read.
            if (TextUtils.isEmpty(message.getStatus()) || message.getStatus().equals("1")) {
                imageContent.setVisibility(View.GONE);
            } else {
                imageContent.setVisibility(View.VISIBLE);
            }
        }

        // With an empty duration the width and label are left untouched and keep whatever the view
        // already had.
        if (!TextUtils.isEmpty(message.getAvatarUrl())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
            // A voice message's duration in milliseconds, kept in avatarUrl (its content) by the send,
            // the receipt and the stored rows; extra holds the send time.
            long second = Long.parseLong(message.getAvatarUrl()) / 1000;
            // A non-numeric value makes Long.parseLong above throw NumberFormatException, which is
            // not caught here. Seconds are clamped to 1..50, and the width is 70 dp plus 2 dp per
            // second. Example: 12500 ms gives 12 s and 94 dp; 0 ms gives 1 s and 72 dp; 90000 ms
            // gives 50 s and 170 dp.
            if (second >= 50) {
                second = 50;
            } else {
                if (second <= 0) {
                    second = 1;
                }
            }
            params.width = ScreenUtils.dpToPx(context, 70 + second * 2);
            bubble.setLayoutParams(params);
            label.setText(DateUtils.formatDuration(message.getAvatarUrl()));
        }
    }

}
