/*
 * Fetches a player and then the first 20 comments on them in one background compute, then rebuilds
 * DiverPlayerDetailsActivity's header and comment rows. The player is held in a field between
 * compute and onSuccess. Each row's click hands the writer's name, user number and comment id to
 * showReplyBox.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.CompetitionApi;
import com.cybedor.diver.bean.PlayerInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the player and the comments on them: the player is shown in the header, the comments
 * listed newest first, an answer naming whom it answers. Tapping a comment answers its writer.
 */
class CommentLoadTask extends BaseRequestTask {
	final DiverPlayerDetailsActivity activity;
	/**
	 * Set in compute only after findPlayer succeeds; onSuccess copies it to the activity.
	 */
	PlayerInfo player;

	CommentLoadTask(DiverPlayerDetailsActivity activity, Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		ResponseBean found = CompetitionApi.findPlayer(activity.playerId);
		// A failed player lookup is returned as it is, so onFailure shows its info and the
		// comments are never requested.
		if (!ApiClient.RESPONSE_SUCCESS.equals(found.getStatus())) {
			return found;
		}
		player = (PlayerInfo) found.getObject();
		return CompetitionApi.findComments(activity.playerId, 1, "20");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		activity.playerInfo = player;
		activity.bindPlayerInfo();
		// Old rows are removed first, so a reload after sending a comment does not duplicate them.
		activity.commentLayout.removeAllViews();
		for (final JSONObject comment : (ArrayList<JSONObject>) result.getObject()) {
			final String name = comment.optString("c_user_nick");
			String answered = comment.optString("reply_user_name");
			TextView row = new TextView(activity);
			row.setPadding(16, 12, 16, 12);
			// Example: writer "Ann" answering "Bo" with "hi" shows "Ann @Bo: hi"; with an empty
			// reply name the @ part is left out.
			row.setText(name + (TextUtils.isEmpty(answered) ? "" : " @" + answered) + ": " + comment.optString("content"));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The final locals let the click read this row's comment; its id is passed as
					// the parent of the answer.
					activity.showReplyBox(name, comment.optString("c_user_no"), comment.optString("id"));
				}
			});
			activity.commentLayout.addView(row);
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
