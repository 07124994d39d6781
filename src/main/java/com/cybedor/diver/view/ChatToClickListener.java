/*
 * Opens PersonalAlbumActivity when the to-name is tapped. The Bundle carries getUserId,
 * getNickName and getPortrait of the comment this listener was created for.
 */
package com.cybedor.diver.view;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.util.ActivityNavigator;

class ChatToClickListener implements View.OnClickListener {
	CommentListView owner;
	private final CommentBean2 comment;

	ChatToClickListener(CommentListView listView, CommentBean2 comment) {
		owner = listView;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		// Keys come from the same string resources as the other album listeners, so the receiving
		// screen reads them the same way.
		extras.putString(owner.context.getString(R.string.intent_userId),
				comment.getUserId());
		extras.putString(owner.context.getString(R.string.intent_nickname),
				comment.getNickName());
		extras.putString(owner.context.getString(R.string.intent_portrait),
				comment.getPortrait());
		ActivityNavigator.startActivityWithExtras(owner.context,
				PersonalAlbumActivity.class, extras);
	}
}
