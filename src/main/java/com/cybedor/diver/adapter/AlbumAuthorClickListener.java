/*
 * Opens PersonalAlbumActivity for the user a comment replies to, with request code 31. It passes
 * that user's comment id, name and portrait under the personal_intent keys. AlbumAdapter attaches
 * it to the reply label, which is visible only in reply-form rows.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.PersonalAlbumActivity;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.util.ActivityNavigator;

class AlbumAuthorClickListener implements View.OnClickListener {
	final AlbumAdapter host;
	private final CommentBean2 item;

	AlbumAuthorClickListener(AlbumAdapter host, CommentBean2 item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();		
		bundle.putString(host.context.getString(R.string.personal_intent_useridflag), item.getUserCommentId());
		bundle.putString(host.context.getString(R.string.personal_intent_nickname),item.getUserCommentName());// name
		bundle.putString(host.context.getString(R.string.personal_intent_userportrait),item.getUserCommentPortrait());
	
		ActivityNavigator.startActivityForResult(host.context, PersonalAlbumActivity.class, bundle, 31);
	}
}
