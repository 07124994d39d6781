/*
 * Send button for the comment box: blank input shows the input_hint toast, otherwise the trimmed
 * text is submitted with activity.postIndex and the current reply target.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

class PostsSendReplyClickListener implements View.OnClickListener {

	final PostsDetailsActivity activity;
	
	PostsSendReplyClickListener(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		String content = activity.inputEdit.getText().toString().trim();
        // trim makes whitespace-only input count as empty, so "  " shows the hint.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(activity, activity.getString(R.string.input_hint));
        } else {
            String postId = activity.postDetail.getPostId();
            // The reply target comes from the last message 12; the input is reset only after
            // submitting.
            activity.submitComment(activity.postIndex, TApplication.currentUser.getUserId(), postId, content, activity.replyUserId, activity.replyUserName);
            // resetInput runs as soon as submitComment returns, not after the server replies.
            activity.resetInput();
        }
	}
	
}
