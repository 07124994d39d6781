/*
 * Opens PersonalAlbumActivity with request code 31 for a comment's own author when the name is
 * tapped. It uses the same three personal_intent keys as AlbumAuthorClickListener.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.util.ActivityNavigator;

class AlbumTitleClickListener implements View.OnClickListener {
	final AlbumAdapter host;
	private final CommentBean2 item;

	AlbumTitleClickListener(AlbumAdapter host, CommentBean2 item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		
		// The author's getUserId is sent here, where the reply label's listener sends
		// getUserCommentId.
		bundle.putString(host.context.getString(R.string.personal_intent_useridflag), item.getUserId());
		bundle.putString(host.context.getString(R.string.personal_intent_nickname),item.getNickName());// name
		bundle.putString(host.context.getString(R.string.personal_intent_userportrait),item.getPortrait());
		
		ActivityNavigator.startActivityForResult(host.context, PersonalAlbumActivity.class, bundle, 31);
	}
}
