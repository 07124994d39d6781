/*
 * Chat row for a contact card. createView parses the JSON content into link and shows the nickname
 * and a thumbnail of the portrait. A tap opens that member's profile through LinkClickListener.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.chat.ChatBadgeHelper;
import com.cybedor.diver.contacts.ChatItemHolder;
import com.cybedor.diver.util.ImageDisplay;

/**
 * 名片消息
 */

class LinkItem extends ChatItemHolder {
    /**
     * Reused across binds; LinkClickListener reads it when the row is tapped.
     */
    ContactBean3 link = new ContactBean3();

    private View container;
    private ImageView thumb;
    private TextView titleView;
    private View.OnClickListener itemClickListener = new LinkClickListener(this);

    public LinkItem() {}

    @Override
    public View inflateView(ChatListAdapter adapter, boolean isSelf) {
        View view = super.inflateView(adapter, isSelf);

        container = View.inflate(context, R.layout.chat_item_url_link, null);
        thumb = (ImageView) container.findViewById(R.id.icons);
        titleView = (TextView) container.findViewById(R.id.title);

        bubbleLayout.addView(container);

        return view;
    }

    @Override
    public void createView() {
        super.createView();
        ChatBadgeHelper.bindBadge(context, message, contentText, "1", position + "");
        link.parseJson(message.getContent());
        titleView.setText(link.getNickName());

        // The thumbnail view is tagged with position + 1000, and the same value goes to
        // displayThumbnail; position 3 gives 1003 for both.
        thumb.setTag((position + 1000));
        ImageDisplay.displayThumbnail(thumb, position + 1000, link.getPortrait(), "2");
        container.setOnClickListener(itemClickListener);
    }


}
