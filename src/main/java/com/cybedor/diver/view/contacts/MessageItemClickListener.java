/*
 * Routes a tap on a message row by that row's fields. A username of "27" opens the conversation
 * keyed by nickName and starts BuddyNewsActivity. Any other row is copied into
 * TApplication.serviceUser, stored with ConfigStore, has its type reset to 0 and the list redrawn,
 * and then is opened. Chat type "3" or "1" also runs clearConversation, while "2" or "4" starts
 * GroupChatActivity with the messages-jump flag.
 */
package com.cybedor.diver.view.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BuddyNewsActivity;
import com.cybedor.diver.bean.ChatObjectInfoBean;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ConfigStore;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageListView owner;

	MessageItemClickListener(final MessageListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// getUsername must not be null here, or the tap throws.
		if (owner.messages.get(position).getUsername().equals("27")) {
			owner.openConversation(owner.messages.get(position)
					.getNickName());
			ActivityNavigator.startActivity(owner.context,
					BuddyNewsActivity.class);
		} else {
			if ("6".equals(owner.messages.get(position).getPortraitUrl())) {
				Bundle arg = new Bundle();
				arg.putString(TApplication.appContext.getString(R.string.dive_user_nickname),
						owner.messages.get(position).getNickName());
				arg.putString(TApplication.appContext.getString(R.string.dive_remark),
						owner.messages.get(position).getNote());
				arg.putString(TApplication.appContext.getString(R.string.dive_bill),
						owner.messages.get(position).getAlias());
				arg.putString(
						TApplication.appContext.getString(R.string.dive_chatObjectId),
						owner.messages.get(position).getUserId());
				arg.putString(
						TApplication.appContext.getString(R.string.dive_user_portraituri),
						owner.messages.get(position).getRemark());
			}

			// serviceUser is filled from differently named row fields: chatObjectId from nickName,
			// nick from remark, dixunNumber from userId, username from note, portrait from alias
			// and chatType from portraitUrl.
			TApplication.serviceUser = new ChatObjectInfoBean();
			TApplication.serviceUser.setChatObjectId(owner.messages.get(position)
					.getNickName());
			TApplication.serviceUser.setNick(owner.messages.get(position)
					.getRemark());
			TApplication.serviceUser.setDixunNumber(owner.messages.get(position)
					.getUserId());

			// For chat types "3" and "1" a non-empty displayName becomes the note; otherwise the
			// note keeps its default.
			if (("3".equals(owner.messages.get(position).getPortraitUrl()) || "1"
					.equals(owner.messages.get(position)
							.getPortraitUrl()))
					&& !TextUtils.isEmpty(owner.messages.get(position)
							.getDisplayName())) {
				TApplication.serviceUser.setNote(owner.messages
						.get(position).getDisplayName());
			}

			TApplication.serviceUser.setUsername(owner.messages.get(position)
					.getNote());
			TApplication.serviceUser.setPortrait(owner.messages.get(position)
					.getAlias());
			TApplication.serviceUser.setChatType(owner.messages.get(position)
					.getPortraitUrl());
			// 存到Config
			ConfigStore.saveConfig(TApplication.serviceUser);

			// Type 0 removes this row from the unread total that refreshList sums and broadcasts;
			// flag 0 keeps messages and allMessages as they are.
			owner.messages.get(position).setType(0);
			owner.refreshList(owner.messages, 0);

			owner.openConversation(owner.messages.get(position)
					.getNickName());

			// getChatType returns the row's portraitUrl set above, so a null portraitUrl throws
			// here.
			if (TApplication.serviceUser.getChatType().equals("3")
					|| TApplication.serviceUser.getChatType().equals("1")) {
				// clearConversation reads allMessages at the same position, so messages and
				// allMessages must be in the same order, as refreshList with flag 1 leaves them.
				owner.clearConversation(owner.allMessages.get(position)
						.getNickName());
			} else if (TApplication.serviceUser.getChatType().equals("2")
					|| TApplication.serviceUser.getChatType().equals("4")) {
				Bundle arg = new Bundle();
				arg.putBoolean(TApplication.appContext.getString(R.string.dive_messages_jump),
						true);
				ActivityNavigator.startActivityWithExtras(owner.context,
						GroupChatActivity.class, arg);
			}
		}
	}

}
