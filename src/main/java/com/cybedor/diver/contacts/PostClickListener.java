/*
 * Row click handler that either hands the tapped post back to the calling screen as share data or
 * opens its details. In share mode it builds a ShareInfo of type "5" from the post and finishes
 * the hosting activity with RESULT_OK, so the owner's context must be an Activity. Otherwise,
 * unless the post is still sending (type "1"), it increments the post's visit count in the shared
 * list. It then starts DetailsBarPostActivity for result with request code 37, passing the bean,
 * its position and, when forward is set, the update flag.
 */
package com.cybedor.diver.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ActivityNavigator;

class PostClickListener implements View.OnClickListener {
	final FriendItemView owner;

	private final QuestionBean friend;

	private final int position;

	PostClickListener(FriendItemView owner,
			QuestionBean friend, int position) {
		super();
		this.owner = owner;
		this.friend = friend;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		if (owner.shareMode) {
			ShareInfo shareInfo = new ShareInfo();
			shareInfo.setIcon(friend.getUserPortrait());
			shareInfo.setTitle(friend.getContent());
			shareInfo.setDescription(friend.getQuestionContent());
			shareInfo.setUrl("");
			shareInfo.setId(friend.getQuestionId());
			shareInfo.setType("5");
			bundle.putBoolean(owner.context.getString(R.string.post_switch),
					false);
			bundle.putString("isShare", "isShare");
			bundle.putSerializable(owner.context.getString(R.string.otherInfo),
					shareInfo);
			// The result reuses the activity's own launching intent with the share bundle added.
			Intent intent = ((Activity) owner.context).getIntent();
			intent.putExtras(bundle);
			((Activity) owner.context).setResult(Activity.RESULT_OK, intent);
			((Activity) owner.context).finish();
		} else if (TextUtils.isEmpty(friend.getType())
				|| !friend.getType().equals("1")) {
			bundle.putSerializable(owner.context
					.getString(R.string.post_bean), friend);
			bundle.putInt(owner.context.getString(R.string.post_position),
					position);
			if (owner.forward) {
				bundle.putBoolean(owner.context
						.getString(R.string.post_update), owner.forward);
			}
			owner.friends.get(position).setVisit(friend.getVisit() + 1);
			ActivityNavigator.startActivityForResultWithExtras(
					owner.context, DetailsBarPostActivity.class, bundle,
					37);
		}
	}
}
