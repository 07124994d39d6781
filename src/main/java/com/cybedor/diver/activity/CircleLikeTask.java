/*
 * Sends a like or an unlike for one circle post. On success it changes that post's praise list in
 * activity.circleItems and asks the activity to redraw the like state for that page.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.CircleImageItem;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class CircleLikeTask extends BaseRequestTask {

	final ImageBrowseCircleActivity activity;
	/**
	 * True sends praiseFriendCircle and false sends offPraiseFriendCircle; both take circleId and
	 * authorId.
	 */
	private final boolean like;
	private final String circleId;
	private final String authorId;
	/**
	 * Index into activity.circleItems of the post whose praise list is changed.
	 */
	private final int position;

	CircleLikeTask(ImageBrowseCircleActivity activity, boolean like, String circleId, String authorId, int position) {
		this.activity = activity;
		this.like = like;
		this.circleId = circleId;
		this.authorId = authorId;
		this.position = position;
	}

	@Override
	public ResponseBean compute() {
		return like ? new FriendCircleService().praiseFriendCircle(circleId, authorId) : new FriendCircleService().offPraiseFriendCircle(circleId, authorId);
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// Static flag on CircleActivity, set on every success of either kind.
		CircleActivity.firstLoad = true;
		if (!like) {
			// An unlike removes only the first praise whose user id equals the current user's,
			// then stops. Example: praises [A, me, B] become [A, B]. If none matches, the list and
			// the like state stay as they were.
			for (int i = 0; i < ((CircleImageItem) activity.circleItems.get(position)).getBean().getPraises().size(); i++) {
				if (((CircleImageItem) activity.circleItems.get(position)).getBean().getPraises().get(i).getUserId().equals(TApplication.currentUser.getUserId())) {
					((CircleImageItem) activity.circleItems.get(position)).getBean().getPraises().remove(i);
					activity.updateLikeState(position);
					break;
				}
			}
		} else {
			// A like appends a new praise built from the current user's id, nickname and portrait
			// to the end of the list.
			PraiseBean second = new PraiseBean();
			second.setUserId(TApplication.currentUser.getUserId());
			second.setNickName(TApplication.currentUser.getNickName());
			second.setPortrait(TApplication.currentUser.getPortrait());
			// The add is skipped when position is outside circleItems, so nothing changes then.
			if (activity.circleItems.size() > 0&& position < activity.circleItems.size()) {
				((CircleImageItem) activity.circleItems.get(position)).getBean().getPraises().add(second);
				activity.updateLikeState(position);
			}
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		// A failure only shows the server's info text; the praise list is untouched.
		ToastUtil.show(activity, response.getInfo());
	}
}
