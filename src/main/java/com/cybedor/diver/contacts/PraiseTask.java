/*
 * Sends a collect or a like request for one item and mirrors the result into the QuestionBean that
 * a FriendItemView list shows. mode "1" picks collect and any other value picks like; compute
 * makes the service call, then onSuccess toggles the matching flag and count on state and
 * refreshes owner.adapter, while onFailure adjusts isLove or shows the server's info.
 */
package com.cybedor.diver.contacts;

import android.content.Context;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class PraiseTask extends BaseRequestTask {

	private final String mode;
	private final String userId;
	private final QuestionBean state;
	private final String targetId;
	private final String chatId;
	private final int position;
	final FriendItemView owner;

	PraiseTask(FriendItemView friendItemView, Context context, String note, boolean isDialog, String mode, String targetId, String userId,String chatId, QuestionBean state, int position) {
		super(context, note, isDialog);
		this.owner = friendItemView;
		this.mode = mode;
		this.targetId = targetId;
		this.userId = userId;
		this.state = state;
		this.position = position;
		this.chatId = chatId;
	}

	@Override
	public ResponseBean compute() {
		// mode must not be null, since equals is called on it; the current user's id comes from
		// TApplication, and userId and chatId pass through as given.
		if (mode.equals("1")) {
			return new QuestionService().addCollect(targetId, TApplication.getUserInfo().getUserId(), userId,this.chatId);
		} else {
			return new QuestionService().addLove(targetId, TApplication.getUserInfo().getUserId(), userId,this.chatId);
		}

	}

	@Override
	public void onSuccess(ResponseBean response) {
		try {
			if (mode.equals("1")) {
				OperaSubmitter.submit("01_01");
				// A collected item becomes uncollected: isCollect 1 and collectNum 5 become 0 and
				// 4, and when owner.forward is set its row at position is also removed from
				// owner.friends. The other branch shows the server's info and raises the count.
				if (state.getIsCollect() == 1) {
					state.setIsCollect(0);
					state.setCollectNum(state.getCollectNum() - 1);
					if(owner.forward){
						owner.friends.remove(position);
					}
				} else {
					ToastUtil.show(owner.context, response.getInfo());
					state.setCollectNum(state.getCollectNum() + 1);
					state.setIsCollect(1);
				}
			} else {
				OperaSubmitter.submit("01_02");
				if (state.getIsLove() == 1) {
					// Keeps the like count from going below zero: praiseNum 3 becomes 2, while 0
					// stays 0.
					if(state.getPraiseNum()==0){
						state.setPraiseNum(0);
					}else{
						state.setPraiseNum(state.getPraiseNum() - 1);
					}
					state.setIsLove(0);

				} else {
					state.setPraiseNum(state.getPraiseNum() + 1);
					state.setIsLove(1);
				}
			}
			// An exception anywhere above, for example remove with a position outside
			// owner.friends, lands in the catch and skips this refresh.
			owner.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		try {
			// Two status codes set isLove directly with no toast; any other failure shows the
			// server's info.
			if (response.getStatus().equals("40060")) {
				state.setIsLove(1);
			} else if (response.getStatus().equals("40061")) {
				state.setIsLove(0);
				if(state.getPraiseNum()==0){
					state.setPraiseNum(0);
				}				
			} else {
				ToastUtil.show(owner.context, response.getInfo());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
