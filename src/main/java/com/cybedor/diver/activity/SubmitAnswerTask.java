/*
 * Posts a comment or reply on the post with any attached photos, then updates the screen locally
 * without refetching. compute filters the picked photos, joins their URLs, keeps them in draftText
 * and calls the service. onSuccess reads the new answer id, clears the photos, bumps the comment
 * count, closes the input panel and keyboard, and inserts a locally built comment at the top of
 * the list. onFailure shows a ban message for statuses 40064 and 0, and the server info otherwise.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitAnswerTask extends BaseRequestTask {
	final DetailsBarPostActivity activity;
	private final String questionId;
    private final String answerType;
    private final String parentId;
    private final String content;
    private final String extraParam;
    private final InputMethodManager inputMethodManager;
    
	SubmitAnswerTask(DetailsBarPostActivity activity, Context context, String cacheKey,
			boolean showDialog, String questionId, String answerType,
			String parentId, String content, String extraParam,
			InputMethodManager inputMethodManager) {
		super(context, cacheKey, showDialog);
		this.activity = activity;
		this.questionId = questionId;
		this.answerType = answerType;
		this.parentId = parentId;
		this.content = content;
		this.extraParam = extraParam;
		this.inputMethodManager = inputMethodManager;
	}

	@Override
	public ResponseBean compute() {
		// filterValidPhotos runs first so the loop sees only the photos it keeps.
		this.activity.filterValidPhotos(this.activity.photosView.photos);
		String answerImg = "";
		for (int i = 0; i < this.activity.photosView.photos.size(); i++) {
			// Entries whose image path is "add" are skipped; the others' URLs are joined by
			// commas. For example, two photos with URLs u1 and u2 give "u1,u2".
			if (!this.activity.photosView.photos.get(i).getImagePath().equals("add")) {
				if (i == 0)
					answerImg = answerImg
							+ this.activity.photosView.photos.get(i).getImageUrl();
				else
					answerImg = answerImg
							+ ","
							+ this.activity.photosView.photos.get(i).getImageUrl();
			}
		}
		// draftText carries the joined URLs to onSuccess, which sets them as the new comment's
		// images when not empty.
		this.activity.draftText = answerImg;
		return new QuestionService().addAnswer(questionId, answerType, parentId, answerImg, content, extraParam);
	}

	@Override
	public void onSuccess(ResponseBean rb) {
		try {
			OperaSubmitter.submit("01_03");
			String answerId = "";
			try {
				// The response object is a JSON string; if it does not parse, answerId stays empty
				// and the comment is still added.
				JSONObject json = new JSONObject((String) rb.getObject());
				answerId = json.optString("nAnswerId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.activity.photosView.photos.clear();
			this.activity.updatePhotoCount();
			// The count is bumped by one locally rather than reread from the server.
			this.activity.currentPost.setAnswerNum(this.activity.currentPost.getAnswerNum() + 1);
			this.activity.commentCountText.setText(this.activity.getResources().getString(R.string.comment)); //$NON-NLS-1$
			this.activity.commentTabButton.setText(this.activity.getResources().getString(R.string.comment)
					+ "("+ this.activity.currentPost.getAnswerNum() + ")");
			this.activity.commentTabButtonPopup.setText(this.activity.getResources()
					.getString(R.string.comment)+ "(" + this.activity.currentPost.getAnswerNum()+ ")");

			this.activity.inputPanel.setVisibility(View.GONE);
			this.activity.bottomBar.setVisibility(View.VISIBLE);

			// Hides the keyboard using the edit text's window token.
			this.inputMethodManager.hideSoftInputFromWindow(
					this.activity.inputEditText.getWindowToken(), 0);

			AnswerBean addBean = new AnswerBean();
			
			// For a reply, parentContent holds the replied-to comment's author, as a loaded reply's does.
			if (this.activity.selectedComment != null)
				addBean.setParentContent(this.activity.selectedComment.getContent());
			
			// The local comment carries the current user's number, portrait and nickname, plus the
			// current time, so it shows like a loaded one until the next reload.
			addBean.setAnswerUserNo(TApplication.getUserInfo().getUserNo());
			addBean.setPortrait(TApplication.getUserInfo().getPortrait());
			addBean.setContent(TApplication.getUserInfo().getNickname());
			addBean.setCreateTime(DateUtil.currentDateTime());
			addBean.setAnswerId(answerId);
			if (!TextUtils.isEmpty(this.activity.draftText)) {
				addBean.setAnswerImg(this.activity.draftText);
			}
			// The comment text is taken from the activity's pendingDraft.
			addBean.setAnswerContent(this.activity.pendingDraft);
			// Inserting at index 0 puts the new comment first in the list.
			this.activity.commentItems.add(0, addBean);
			this.activity.commentAdapter.notifyDataSetChanged();
			if (this.activity.commentList.getVisibility() == View.VISIBLE)
				this.activity.computeListHeight(this.activity.commentAdapter,true,this.activity.commentList);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ResponseBean rb) {
		// Status 40064 or 0 shows the banned message; any other failure shows the server info.
		if (rb.getStatus().equals("40064")||rb.getStatus().equals("0")) {
			ToastUtil.show(this.activity, this.activity.getString(R.string.neighbor_banned));
		} else {
			ToastUtil.show(this.activity, rb.getInfo());
		}
	}

}
