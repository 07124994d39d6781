/*
 * Binds QuestionBean posts to cards with emoji-rendered text, images, and a date badge shown only
 * on each day's first post. buildDateIndex maps each "yyyy-MM-dd" day to the lowest position
 * holding it, and getView shows the badge only where a row's position equals that entry. The index
 * is filled only by buildDateIndex, which the constructor runs, so after items change it must be
 * called again for the badges to match. Question type "1" uses the multi-image container; other
 * types with images use an ImageGridLayout in the single-image container. Each row gets a
 * PostClickListener.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ImageGridLayout;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PostListAdapter extends BaseAdapter {
    /**
     * Package-visible so PostClickListener can use it through its owner.
     */
    Context context;
    ArrayList<QuestionBean> items;
    // day ("yyyy-MM-dd") -> position of the first post of that day
    public HashMap<String, Integer> dateIndex;
    public PostListAdapter(Context context, ArrayList<QuestionBean> items) {
        this.context = context;
        this.items = items;
        dateIndex = new HashMap<String, Integer>();
        buildDateIndex();
    }

    /**
     * Given the index {d1 → 0, d2 → 3}, a row at position 3 dated d2 yields true, and a row at
     * position 4 dated d2 yields false.
     */
    private boolean isFirstInDate(String date, int position) {
        return dateIndex.containsKey(date)
                && dateIndex.get(date).intValue() == position;
    }

    public void buildDateIndex() {
        // Clearing first keeps days no longer present in items from holding old positions.
        dateIndex.clear();
        for (int i = 0; i < items.size(); i++) {
            String date = DateUtils.convertFormat(items.get(i)
                    .getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
                    false);
            // The first occurrence wins. If items run A, B, A by day, the second A row gets no
            // badge.
            if (!dateIndex.containsKey(date)) {
                dateIndex.put(date, i);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionBean info = items.get(position);
        PostViewHolder2 holder;
        if (convertView == null) {
            holder = new PostViewHolder2();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_diver_card_left, parent, false);
            holder.dateContainer = (LinearLayout) convertView
                    .findViewById(R.id.item_calendar_background);
            holder.dayText = (TextView) convertView
                    .findViewById(R.id.item_calendar_day);
            holder.monthText = (TextView) convertView
                    .findViewById(R.id.item_calendar_month);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.item_card_title);
            holder.singleImageLayout = (RelativeLayout) convertView
                    .findViewById(R.id.image_layout);
            holder.singleImage = (ImageView) convertView
                    .findViewById(R.id.status_single_image_photo);
            holder.multiImageLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_discover_layout);
            // Built once per inflated view, with the position at inflation time. A recycled card
            // keeps the helper created for its first position.
            holder.imageHelper = new ImageGridLayout(context,
                    holder.singleImageLayout, 4, 4, position);
            convertView.setTag(holder);
        } else {
            holder = (PostViewHolder2) convertView.getTag();
        }

        // 17 is passed as the emoji size. A null content is shown as empty text.
        SpannableString content = EmojiUtils.toEmojiText(context,
                17, info.getQuestionContent() == null ? "" : info
                        .getQuestionContent() + "");

        holder.titleText.setText(content);
        // Type "1" hides the single-image container, shows the multi-image one and loads img
        // center-cropped with size "4".
        if (!TextUtils.isEmpty(info.getQuestionType())
                && info.getQuestionType().equals("1")) {
            holder.singleImageLayout.setVisibility(View.GONE);
            holder.multiImageLayout.setVisibility(View.VISIBLE);
            ImageDisplay.displayWithSizeView(holder.singleImage, position,
                    info.getImg(), ScaleType.CENTER_CROP, "4", null);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.multiImageLayout
                    .getLayoutParams();
            // Screen width less 94 dp, shared across four columns. For example, if the screen
            // width is 1080 px and 94 dp is 282 px, itemSize is 798 and the container becomes 199
            // by 199.
            int itemSize = ScreenUtils.getScreenWidth(context)
                    - ScreenUtils.dpToPx(context, 94.0F);
            // With an empty img the params keep whatever size they had, possibly from a recycled
            // row.
            if (!TextUtils.isEmpty(info.getImg())) {
                layoutParams.height = itemSize / 4;
                layoutParams.width = itemSize / 4;
            }
            holder.multiImageLayout.setLayoutParams(layoutParams);
        } else {
            holder.multiImageLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.getImg())) {
                holder.singleImageLayout.setVisibility(View.VISIBLE);
                // Depending on isLaidOut(), the image string is either passed straight to
                // setPreviewImages or handed to loadImagesOnPreDrawWithLayout.
                if (holder.imageHelper.isLaidOut()) {
                    holder.imageHelper.setPreviewImages(info.getImg());
                } else {
                    holder.imageHelper.loadImagesOnPreDrawWithLayout(
                            info.getImg(), false, true);
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.singleImageLayout
                        .getLayoutParams();
                int itemSize = ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dpToPx(context, 94.0F);
                if (!TextUtils.isEmpty(info.getImg())) {
                    layoutParams.height = itemSize / 4;
                    // Here the container spans the full itemSize and is a quarter of it tall, for
                    // example 798 by 199 with the numbers above.
                    layoutParams.width = itemSize;
                }
                holder.singleImageLayout.setLayoutParams(layoutParams);
            } else {
                holder.singleImageLayout.setVisibility(View.GONE);
            }
        }
        // Must use the same formats as buildDateIndex, or the lookup keys will not match.
        String date = DateUtils.convertFormat(
                info.getCreateTime(), "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd", false);
        if (isFirstInDate(date, position)) {
            holder.dateContainer.setVisibility(View.VISIBLE);
            String dayString = DateUtils
                    .convertFormat(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss",
                            "dd", false);
            String monthString = DateUtils
                    .convertFormat(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss",
                            "MM月", true);
            holder.dayText.setText(dayString);
            holder.monthText.setText(monthString);
        } else {
            // Hidden for every other row, including recycled views that last showed a badge.
            holder.dateContainer.setVisibility(View.GONE);
        }
        // A new listener on each bind makes a recycled card open the post it now shows.
        convertView.setOnClickListener(new PostClickListener(this, info));
        return convertView;
    }
}
