/*
 * Chat row holder for shared content cards. inflateView adds the notice layout, with its title,
 * content, price and icon views, to the base holder's bubble. createView, run on every bind,
 * parses the message JSON into the reused info object and fills the card according to the info's
 * type. It also sets a NoticeClickListener, which reads that same info object when the card is
 * tapped.
 */
package com.cybedor.diver.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;

class NoticeViewHolder extends ChatItemHolder {
    private View rootView;
    private TextView titleView, contentView, priceView;
    private ImageView iconView;
    private View.OnClickListener clickListener = new NoticeClickListener(this);
    /**
     * One ShareInfo per holder, refilled by parseJson on each bind, so the click listener reads
     * the data of the row currently bound.
     */
    ShareInfo info = new ShareInfo();

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isMine) {
        View view = super.inflateView(adapter, isMine);
        rootView = View.inflate(context, R.layout.chat_item_row_notice, null);
        titleView = (TextView) rootView.findViewById(R.id.share_title_tv);
        contentView = (TextView) rootView.findViewById(R.id.content_tv);
        priceView = (TextView) rootView.findViewById(R.id.price_tv);

        iconView = (ImageView) rootView.findViewById(R.id.item_icon_iv);
        this.bubbleLayout.addView(rootView);
        return view;
    }

    @Override
    public void createView() {
        super.createView();
        ChatBadgeHelper.bindBadge(context, message, contentText, "1", position + "");
        info.parseJson(message.getMessage());

        // Types "1" to "7" each set their own title and load the info's image URL into the icon.
        // An empty or any other type leaves the title and icon as this recycled view last had
        // them.
        if (!TextUtils.isEmpty(info.getType())) {
            String key = info.getType();
            if ("1".equals(key)) {
                titleView.setText(context.getString(R.string.tour_places_title_text));
                ImageDisplay.displayUrl(iconView, this.position + 1000, info.getImageUrl());
            } else if ("2".equals(key)) {
                titleView.setText(context.getString(R.string.device_title_text));
                ImageDisplay.displayUrl(iconView, this.position + 1000, info.getImageUrl());
            } else if ("3".equals(key)) {
                titleView.setText(context.getString(R.string.tour_title_text));
                ImageDisplay.displayUrl(iconView, this.position + 1000, info.getImageUrl());
            } else if ("5".equals(key)) {
                titleView.setText(context.getString(R.string.open_water_title_text));
                ImageDisplay.displayUrl(iconView, this.position + 1000, info.getImageUrl());
            } else if ("4".equals(key)) {
                titleView.setText(context.getString(R.string.buddy_title_text));
                ImageDisplay.displayUrl(iconView, this.position + 1000, info.getImageUrl());
            } else if ("6".equals(key)) {
                titleView.setText(context.getString(R.string.buddy_news_title_text));
                ImageDisplay.displayUrl(iconView, this.position + 1000, info.getImageUrl());
            } else if ("7".equals(key)) {
                titleView.setText(context.getString(R.string.diver_activity_title_text));
                ImageDisplay.displayUrl(iconView, this.position + 1000, info.getImageUrl());
            }
        }

        contentView.setText(info.getContent());
        // The price is turned into text by concatenation and passed through EmojiUtils at size 17
        // before display.
        String price = info.getPrice() + "";
        SpannableString emojiText = EmojiUtils.toEmojiText(context, 17, price);
        priceView.setText(emojiText);

        // The listener is set on the whole card, so a tap anywhere on it opens the details screen.
        rootView.setOnClickListener(clickListener);
    }


}
