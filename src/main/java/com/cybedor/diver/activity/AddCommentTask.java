/*
 * Posts a comment on an appointment, optionally with uploaded photos, and then updates the details
 * screen. compute joins the image URLs into a comma list and keeps it in activity.selectedUserNos
 * before calling the service. onSuccess reads the new note id from the JSON response and clears
 * the photos. It then raises the comment count in the title, tab and popup labels, swaps the reply
 * layout back to the input bar, and prepends a local CommentBean to memberList. Failures show
 * either a network error or the server's message.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AddCommentTask extends BaseRequestTask {
	final AppointmentDiverDetailsActivity activity;

	private final String content;
	private final String togetherId;
	private final String userNo;
	private final String parentNo;
	private final String parentId;
	private final InputMethodManager inputMethodManager;

	AddCommentTask(AppointmentDiverDetailsActivity activity, Context context, String message,
			boolean cancelable, String content, String togetherId, String userNo,
			String parentNo, String parentId, InputMethodManager inputMethodManager) {
		super(context, message, cancelable);
		this.activity = activity;
		this.content = content;
		this.togetherId = togetherId;
		this.userNo = userNo;
		this.parentNo = parentNo;
		this.parentId = parentId;
		this.inputMethodManager = inputMethodManager;
	}

	@Override
	public ResponseBean compute() {
		// The photo list goes through filterUploadedImages before its URLs are read below.
		activity.filterUploadedImages(activity.photosView.photos);

		String ids = "";
		// Entries whose thumb path is "add" are skipped. A comma goes before each URL except the
		// one at index 0. Example: photos [a, b, add] give "urlA,urlB".
		for (int i = 0; i < activity.photosView.photos.size(); i++) {
			if (!activity.photosView.photos.get(i).getThumPath()
					.equals("add")) {
				if (i == 0) {
					ids = ids
							+ activity.photosView.photos.get(i)
									.getImageUrl();
				} else {
					ids = ids
							+ ","
							+ activity.photosView.photos.get(i)
									.getImageUrl();
				}

			}
		}
		// The joined string is kept on the activity so that onSuccess can attach it to the new
		// comment bean as its image list.
		activity.selectedUserNos = ids;
		TogetherService service = new TogetherService();
		ResponseBean result = service.addTogetherComment(content,
				togetherId, userNo, ids, parentNo, parentId);

		return result;
	}

	@Override
	public void onSuccess(ResponseBean result) {
		OperaSubmitter.submit("18_04");
		JSONObject obj;
		String noteId = "";
		try {
			// The result object is cast to a JSON string. If parsing fails, noteId stays "" and
			// the bean is still added.
			obj = new JSONObject((String) result.getObject());
			noteId = obj.optString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.photosView.photos.clear();
		activity.updateCommentCount();
		// The count is raised locally instead of being reloaded. Both labels use the form label
		// "(n)", so 4 comments become label "(5)".
		activity.appointment
				.setCommentNum(activity.appointment.getCommentNum() + 1);
		activity.titleText
				.setText(activity.getResources().getString(R.string.label_chat));
		activity.tabMemberButton
				.setText(activity.getResources().getString(R.string.label_chat)
						+ "(" + activity.appointment.getCommentNum() + ")");
		activity.popupTabMember
				.setText(activity.getResources().getString(R.string.label_chat)
						+ "(" + activity.appointment.getCommentNum() + ")");
		activity.replyLayout.setVisibility(View.GONE);
		activity.inputBarLayout.setVisibility(View.VISIBLE);
		inputMethodManager.hideSoftInputFromWindow(
				activity.inputEdit.getWindowToken(), 0);

		CommentBean commentBean = new CommentBean();
		// replyTo is set only when answering an earlier note; its content is copied as the parent
		// content.
		if (activity.replyTo != null) {
			commentBean.setParentNoteContent(activity.replyTo
					.getNoteContent());
		}
		commentBean.setId(noteId);
		commentBean.setUserNo(TApplication.getUserInfo().getUserNo());
		commentBean.setUserPortrait(TApplication.getUserInfo().getPortrait());
		// The nickname goes into noteContent and activity.pendingName goes into content.
		commentBean.setNoteContent(TApplication.getUserInfo().getNickName());
		commentBean.setCreateTime(DateUtil.currentDateTime());
		if (!TextUtils.isEmpty(activity.selectedUserNos)) {
			commentBean.setImg(activity.selectedUserNos);
		}
		commentBean.setContent(activity.pendingName);
		// Inserting at index 0 shows the new comment first. The list height is readjusted only
		// while the list is visible.
		activity.memberList.add(0, commentBean);
		activity.memberAdapter.notifyDataSetChanged();
		if (activity.listView.getVisibility() == View.VISIBLE) {
			activity.adjustGridHeight(activity.memberAdapter, true,
					activity.listView);
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		// Status "40064" or "0" shows the generic network error; every other status shows the
		// server's info text.
		if (response.getStatus().equals("40064")
				|| response.getStatus().equals("0")) {
			ToastUtil.show(activity, activity.getString(R.string.label_network_err));
		} else {
			ToastUtil.show(activity, response.getInfo());
		}
	}
}
