/*
 * Holds the views of one chat row and binds a ChatShowBean into them. inflateView picks the
 * outgoing or incoming layout from isSelf, caches the child views, registers this holder as click
 * and long-click listener and stores it as the view's tag; the caller then sets message and
 * position before calling createView. A long press on the bubble opens a list dialog whose choice
 * is handled by ChatItemMenuListener, which reads message, position, context and dataSource back
 * from this holder.
 */
package com.cybedor.diver.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.MemberInfoActivity;
import com.cybedor.diver.adapter.ChatListAdapter;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ImageDisplay;

public class ChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    public Context context;
    public ChatListAdapter dataSource;
    public TextView timeText;
    public TextView subtitleText;
    public ImageView avatarView;
    /**
     * contentText is found only in the outgoing layout and imageContent only in the incoming one,
     * so for any given holder the other field stays null.
     */
    public ImageView imageContent;
    public TextView contentText;
    public RelativeLayout bubbleLayout;
    public ChatShowBean message;
    public boolean isSelf = false;
    public boolean showName = false;
    /**
     * Adapter index of the bound row; onClick uses it to look up the user in dataSource.items, and
     * image loads use it as the view tag.
     */
    public int position;

    // 是否在该条消息上方显示时间
    private boolean bindViews() {
        if ("20".equals(message.getMessageType())) {
            return true;
        } else {
            // The minute key is built with the "hh" pattern, so it matches keys in
            // dataSource.dateIndex only if those were built with the same pattern; the visible
            // label in createView uses "HH".
            String currentString = DateUtils.formatDate(message.getExtra(),
                    "yyyy-MM-dd hh:mm");
            // The map holds one position per minute key, so only that row shows the time: if two
            // messages share a minute and the key maps to 4, only the row at position 4 shows it.
            // A key not in the map gives false.
            if (dataSource.dateIndex.containsKey(currentString)) {
                return position == dataSource.dateIndex.get(currentString);
            }
        }
        return false;
    }

    public View inflateView(ChatListAdapter dataSource, boolean isSelf) {
        View view = null;
        this.dataSource = dataSource;
        this.context = dataSource.context;
        showName = dataSource.isGroupMode;
        this.isSelf = isSelf;
        // isSelf decides both the layout and which content view exists; every later call reads the
        // same flag.
        if (isSelf) {
            view = View.inflate(context, R.layout.row_chat_to, null);
            contentText = (TextView) view.findViewById(R.id.item_chat_content_text);
        } else {
            view = View.inflate(context, R.layout.row_chat_from, null);
            imageContent = (ImageView) view.findViewById(R.id.item_chat_content_img);
        }

        timeText = (TextView) view.findViewById(R.id.item_chat_time_text);
        subtitleText = (TextView) view.findViewById(R.id.item_chat_user_text);
        avatarView = (ImageView) view.findViewById(R.id.item_chat_user_avatar);
        bubbleLayout = (RelativeLayout) view.findViewById(R.id.item_bubble_layout);
        avatarView.setOnClickListener(this);
        bubbleLayout.setOnClickListener(this);
        bubbleLayout.setOnLongClickListener(this);

        // Stores the holder on the row view so it can be read back with getTag().
        view.setTag(this);
        return view;
    }

    public void createView() {

        // Types "20" and "12" are rendered as a single line of text: only timeText shows, holding
        // the message body, while avatar, name and bubble are hidden.
        if ("20".equals(message.getMessageType()) || "12".equals(message.getMessageType())) {
            timeText.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            bubbleLayout.setVisibility(View.GONE);
            timeText.setText(message.getMessage());
        } else {
            // Each of the four shared views gets its visibility set in both branches, so rebinding
            // a holder from one message kind to another leaves none in its old state.
            avatarView.setVisibility(View.VISIBLE);
            bubbleLayout.setVisibility(View.VISIBLE);
            if (bindViews()) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(DateUtils.formatDate(message.getExtra(),
                        "yyyy-MM-dd HH:mm"));
            } else {
                timeText.setVisibility(View.GONE);
            }
            // The sender name shows only for incoming messages when the adapter is in group mode.
            if (!isSelf && showName && subtitleText != null) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(message.getNick());
            } else {
                subtitleText.setVisibility(View.GONE);
            }

            if (isSelf) {
                bubbleLayout.setBackgroundResource(R.drawable.chat_bubble_to);
            } else {
                bubbleLayout.setBackgroundResource(R.drawable.chat_bubble_from);
            }

            // Portrait values "28" and "26" select bundled drawables; anything else is passed as a
            // path to the thumbnail loader. getPortrait() must not be null here.
            if (message.getPortrait().equals("28")) {
                avatarView.setImageResource(R.drawable.girl_icon);
            } else if (message.getPortrait().equals("26")) {
                avatarView.setImageResource(R.drawable.boy_icon);
            } else {
                // Tags the avatar with the same position passed to the loader.
                avatarView.setTag(position);
                ImageDisplay.displayThumbnail(avatarView, position,
                        message.getPortrait(), "2");
            }
        }

    }

    public void loadImage(ImageView imageView, String imagePath) {
        // Tags avatarView, not the imageView being loaded, with the position.
        avatarView.setTag(position);
        // Outgoing images go through displayCover; incoming ones through displayWithSizeView with
        // the same "2" argument createView passes for avatars.
        if (isSelf) {
            CrashReporter.logTrace("imagePath==>" + imagePath);
            ImageDisplay.displayCover(imageView, position, imagePath,
                    ImageView.ScaleType.CENTER_CROP);
        } else {
            ImageDisplay.displayWithSizeView(imageView, position, imagePath,
                    ImageView.ScaleType.CENTER_CROP, "2", null);
        }
    }

    @Override
    public void onClick(View v) {
        CrashReporter.logTrace("=================++++++++++++++++>");
        switch (v.getId()) {
        case R.id.item_chat_user_avatar:// 头像点击事件
            // Only avatars of other users open a profile; the username comes from dataSource.items
            // at this holder's position, not from message, so position must match the bound row.
            if (!isSelf) {
                Bundle bundle = new Bundle();
                bundle.putString(context.getString(R.string.info_username),
                        dataSource.items.get(position).getUsername());
                ActivityNavigator.startActivityWithExtras(context,
                        MemberInfoActivity.class, bundle);
            }
            break;

        case R.id.item_bubble_layout: // 聊天内容点击事件
            switch (message.getMessageTypeId()) {
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        String[] items = null;
        // Type id 1 gets the image_menu entries, every other id the common_menu entries; the
        // chosen index reaches ChatItemMenuListener as which.
        switch (message.getMessageTypeId()) {
        case 1:
            items = context.getResources().getStringArray(R.array.image_menu);
            break;
        default:
            items = context.getResources().getStringArray(R.array.common_menu);
            break;
        }
        Dialogs.showListDialog(context, items, new ChatItemMenuListener(this));
        // Returning false leaves the long press unconsumed as far as Android's view handling is
        // concerned.
        return false;
    }

}
