/*
 * Chat row for a message holding up to nine comma-separated image URLs, with an optional caption.
 * inflateView builds a fixed 3 by 3 grid of ImageViews once, with a caption below it. createView
 * then shows one cell per URL in reading order, hides the rest, and sizes the caption to the
 * number of visible columns. Taps on any cell go to one shared ImageGridClickListener.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.ScreenUtils;

/**
 * 图片九宫格消息
 */
@SuppressWarnings("deprecation")
class ImageGridItem extends ChatItemHolder {
    LinearLayout[] rows = new LinearLayout[3];
    TextView textView;
    /**
     * Row-major order: cell i * 3 + j sits in row i, column j.
     */
    ImageView[] images = new ImageView[9]; // 3 * 3
    View.OnClickListener itemClickListener = new ImageGridClickListener(this);

    public ImageGridItem() {}

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isSelf) {
        View view = super.inflateView(adapter, isSelf);

        LinearLayout imageContainer = new LinearLayout(context);
        // The caption is laid out BELOW this id, so the container must carry it before the
        // caption's rule is added.
        imageContainer.setId(R.id.dynamic_id1);
        imageContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bubbleLayout.addView(imageContainer, imageContainerParams);

        int width = ScreenUtils.dpToPx(context, 156);
        // The cell side is a third of the screen width left after 156 dp. Example: a 1080 px
        // screen at density 3 gives (1080 - 468) / 3 = 204 px.
        int sideLength = (ScreenUtils.getScreenWidth(context) - width) / 3;
        for (int i = 0; i < 3; i++) {
            rows[i] = new LinearLayout(context);
            rows[i].setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageContainer.addView(rows[i], rowParams);
            for (int j = 0; j < 3; j++) {
                int index = i * 3 + j;
                images[index] = new ImageView(context);
                images[index].setScaleType(ImageView.ScaleType.FIT_XY);
                // Each cell's view id equals its index in images, 0 to 8.
                images[index].setId(index);
                images[index].setOnClickListener(itemClickListener);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                        sideLength, sideLength);
                // The margin is 2 dp on every side, so adjacent cells are 4 dp apart.
                int padding = ScreenUtils.dpToPx(context, 2);
                imageParams.setMargins(padding, padding, padding, padding);
                rows[i].addView(images[index], imageParams);
            }
        }

        textView = new TextView(context);
        textView.setAutoLinkMask(Linkify.ALL);
        textView.setLineSpacing(ScreenUtils.dpToPx(context, 5), 1);
        textView.setTextSize(16);
        textView.setPadding(ScreenUtils.dpToPx(context, 4),
                0, ScreenUtils.dpToPx(context, 4), 0);

        if (isSelf) {
            textView.setTextColor(context.getResources().getColor(
                    R.color.white));
        } else {
            textView.setTextColor(context.getResources().getColor(
                    R.color.white));
        }

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, R.id.dynamic_id1);
        bubbleLayout.addView(textView, textParams);

        return view;
    }

    @Override
    public void createView() {
        super.createView();
        ChatBadgeHelper.bindBadge(context, message, contentText, "3", position + "");

        // URLs past the ninth are ignored, because the loop below covers only indices 0 to 8.
        String[] imageData = message.getContent().split(","); // split the image paths
        int shouldVisibleId = imageData.length;

        // Hidden cells use GONE, so a row with no visible cell takes no height. Example: four URLs
        // fill row 0, show one cell of row 1 and collapse row 2.
        for (int i = 0; i < 9; i++) {
            if (i < shouldVisibleId) {
                images[i].setVisibility(View.VISIBLE);
                // Each URL has URL_PREFIX_FROM replaced by URL_PREFIX_TO before loading, the same
                // rewrite GifItem applies to its images.
                String path = imageData[i].replace(AppConfig.URL_PREFIX_FROM, AppConfig.URL_PREFIX_TO);
                loadImage(images[i], path);
            } else {
                images[i].setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(message.getExtra())) {
            textView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textView
                    .getLayoutParams();
            int sideLength = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 156)) / 3;
            int padding = ScreenUtils.dpToPx(context, 2);
            // Caption width spans one row of visible cells plus the gaps. Example: 3 images, side 204,
            // padding 6 gives 612 + 24 = 636 px.
            int columns = Math.min(shouldVisibleId, 3);
            // With fewer than three images the caption narrows to their columns; a single image
            // gives one side plus two paddings.
            textParams.width = sideLength * columns + (columns + 1) * padding;
            textView.setText(message.getExtra());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

}
