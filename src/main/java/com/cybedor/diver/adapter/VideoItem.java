/*
 * Chat row for a video message. inflateView puts a square cover image and a play icon into the
 * bubble once, and createView shows the cover from a local path built from the message content
 * under the image directory. A tap anywhere in the bubble plays the video through
 * VideoClickListener.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

class VideoItem extends ChatItemHolder {
    ImageView cover; // show video cover
    ImageView playIcon; // play button, centered over the cover
    View.OnClickListener itemClickListener = new VideoClickListener(this);

    public VideoItem() {}

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isSelf) {
        View view = super.inflateView(adapter, isSelf);

        // The cover is 120 dp square with 2 dp side margins and 4 dp top and bottom margins; at
        // density 3 the side is 360 px.
        int sideLength = ScreenUtils.dpToPx(context, 120);

        cover = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sideLength, sideLength);
        params.setMargins(ScreenUtils.dpToPx(context, 2), ScreenUtils.dpToPx(context, 4),
                ScreenUtils.dpToPx(context, 2), ScreenUtils.dpToPx(context, 4));
        bubbleLayout.addView(cover, params);

        playIcon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RelativeLayout uses -1 as true for verb rules, so the icon is centered in bubbleLayout
        // over the cover.
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        playIcon.setImageResource(R.drawable.ic_video_play);
        bubbleLayout.addView(playIcon, iconParams);
        bubbleLayout.setOnClickListener(itemClickListener);

        return view;
    }

    @Override
    public void createView() {
        super.createView();
        ChatBadgeHelper.bindBadge(context, message, contentText, "4", position + "");

        // show cover
        String path = DateUtils.resolveLocalPath(message.getContent(),
                AppConfig.IMAGE_DIR);
        ImageDisplay.displayPath(cover, path, position);
    }

}
