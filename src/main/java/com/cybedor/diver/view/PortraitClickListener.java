/*
 * Opens PersonalAlbumActivity for the user named by the comment's getUserCommentId and
 * getUserCommentName. Both go into a Bundle under string-resource keys. Unlike the from and to
 * listeners, no portrait is passed.
 */
package com.cybedor.diver.view;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.util.ActivityNavigator;

class PortraitClickListener implements View.OnClickListener {
	CommentListView owner;
	private final CommentBean2 comment;
	PortraitClickListener(CommentListView listView, CommentBean2 comment){
		owner = listView;
		this.comment = comment;
	}
	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		extras.putString(owner.context.getString(R.string.intent_userId),
				comment.getUserCommentId());
		extras.putString(owner.context.getString(R.string.intent_nickname),
				comment.getUserCommentName());
		ActivityNavigator.startActivityWithExtras(owner.context,
				PersonalAlbumActivity.class, extras);
	}
}
