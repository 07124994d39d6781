/*
 * Opens UserHomePageActivity through startActivityClearTaskWithExtras for the author of an answer.
 * It sends the answer user's number, getContent as the nickname, the portrait as the image path
 * and nearby_user_flag 1. When the answer's user number equals the current user's, member type 5
 * is added as well.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class FeedAuthorClickListener implements View.OnClickListener {
	final FeedAdapter host;
	private final AnswerBean item;

	FeedAuthorClickListener(FeedAdapter host, AnswerBean item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();
		bundle.putString(host.context.getString(R.string.userhome_intent_user_no),item.getAnswerUserNo()); 
		bundle.putString(host.context.getString(R.string.personal_intent_nickname), item.getContent());
		bundle.putString(host.context.getString(R.string.intent_key_image_path), item.getPortrait());
		bundle.putInt(host.context.getString(R.string.nearby_user_flag), 1);
		
		if(item.getAnswerUserNo().equals(TApplication.currentUser.getUserNo())){
			bundle.putInt(host.context.getString(R.string.intent_key_member_type), 5);
		}
		ActivityNavigator.startActivityClearTaskWithExtras(host.context, UserHomePageActivity.class, bundle);
		
	}
}
