/*
 * Sends a collect or like toggle for the current post and mirrors the change on screen without
 * refetching. compute picks the service call by mode. onSuccess flips the post's collect or love
 * flag, adjusts its count and swaps the icon; for likes it also adds or removes the current user
 * in the like grid and relabels both like tabs. onFailure maps server status codes to states:
 * 40060 to 40063 set the liked, unliked, collected or uncollected state so the screen matches, and
 * only other codes show an error toast.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

/**
 * mode picks collect (MODE_COLLECT) or like (MODE_LIKE); actionType and extra are passed
 * through to the service.
 */
class ToggleLikeTask extends BaseRequestTask {
	/**
	 * activity is the detail screen whose post, icons, like grid and tab labels are updated.
	 */
	final DetailsBarPostActivity activity;
	private final String mode;
	private final String actionType;
	private final String extra;

	ToggleLikeTask(DetailsBarPostActivity activity, Context context,
			String cacheKey, boolean showDialog, String mode, String actionType, String extra) {
		// The context, cache key and dialog flag are passed on to BaseRequestTask.
		super(context, cacheKey, showDialog);
		this.activity = activity;
		this.mode = mode;
		this.actionType = actionType;
		this.extra = extra;
	}

	@Override
	public ResponseBean compute() {
		// MODE_COLLECT calls addCollect; any other mode calls addLove, but onSuccess only handles
		// MODE_COLLECT and MODE_LIKE.
		return mode.equals(DetailsBarPostActivity.MODE_COLLECT) ?
		new QuestionService().addCollect(actionType,
				TApplication.getUserInfo().getUserId(),this.activity.currentPost.getQuestionId(), extra) 
				:
				new QuestionService().addLove(actionType,
						TApplication.getUserInfo().getUserId(),this.activity.currentPost.getQuestionId(), extra);
	}

	@Override
	public void onSuccess(ResponseBean rb) {
		try {
				// The flag read here is the state before the request, so 1 means this call
				// uncollected the post.
				if (mode.equals(DetailsBarPostActivity.MODE_COLLECT)) {
					OperaSubmitter.submit("01_01");
					if (this.activity.currentPost.getIsCollect() == 1){
						this.activity.currentPost.setIsCollect(0);
						this.activity.currentPost.setCollectNum(this.activity.currentPost.getCollectNum()-1);
						this.activity.genderIcon.setImageResource(R.drawable.post_collect_off_btn);
						// When the screen was opened from a notification, uncollecting closes it
						// and returns the position and the flag so the caller can update its list.
						if(this.activity.fromNotification){
							Intent intent = new Intent();
							intent.putExtra(this.activity.getString(R.string.selected_position), this.activity.itemPosition);
							intent.putExtra(this.activity.getString(R.string.from_notification), this.activity.fromNotification);
							this.activity.setResult(Activity.RESULT_OK, intent);
							this.activity.finish();
						}
					} else {
							// Only the collect-on branch toasts the server's info.
							ToastUtil.show(this.activity, rb.getInfo());
		                    this.activity.currentPost.setIsCollect(1);
		                    this.activity.currentPost.setCollectNum(this.activity.currentPost.getCollectNum()+1);
						    this.activity.genderIcon.setImageResource(R.drawable.post_collect_on_btn);
					}
				}else if(mode.equals(DetailsBarPostActivity.MODE_LIKE)){ //点赞时
					OperaSubmitter.submit("01_02");
					// isLove 1 is the state before the request, so this call removed the like.
					if (this.activity.currentPost.getIsLove() == 1) {
						this.activity.currentPost.setIsLove(0);
						// The count floors at 0; for example, 0 stays 0 rather than becoming -1.
						if (this.activity.currentPost.getPraiseNum() == 0) {
							this.activity.currentPost.setPraiseNum(0);
						} else {
							this.activity.currentPost.setPraiseNum(this.activity.currentPost.getPraiseNum() - 1);
						}
						this.activity.favoriteIcon.setImageResource(R.drawable.post_love_leftbar_off_btn);

						// Removes entries whose user number equals the current user's id, the same
						// value a local like entry stores.
						for (int i = 0; i < this.activity.photoItems.size(); i++) {
							if (this.activity.photoItems.get(i)
									.getUserNo()
									.equals(TApplication.getUserInfo().getUserId()))
								this.activity.photoItems.remove(i);
						}

						this.activity.photoAdapter.notifyDataSetChanged();
						if (this.activity.headerLayout.getVisibility() == View.VISIBLE)
							this.activity.computeListHeight(this.activity.photoAdapter,false,this.activity.photoGrid);
					} else{
						// A new like adds a local entry at the front of the grid, storing the user
						// id as the user number so later removals can match it.
						this.activity.currentPost.setIsLove(1);
						this.activity.currentPost.setPraiseNum(this.activity.currentPost.getPraiseNum() + 1);
						this.activity.favoriteIcon
								.setImageResource(R.drawable.post_love_leftbar_on_btn);
						LoveBean addBean = new LoveBean();
						addBean.setUserNo(TApplication.getUserInfo().getUserId());
						addBean.setContent(TApplication.getUserInfo().getNickname());
						addBean.setPortrait(TApplication.getUserInfo().getPortrait());
						addBean.setLoveId(this.activity.currentPost.getQuestionId());
						this.activity.photoItems.add(0, addBean);

						this.activity.photoAdapter.notifyDataSetChanged();
						if (this.activity.headerLayout.getVisibility() == View.VISIBLE)
							this.activity.computeListHeight(this.activity.photoAdapter,false,this.activity.photoGrid);
					}
					// Both tab labels show the updated praiseNum; for example, liking a post at 4
					// shows (5).
					this.activity.likeTabButton.setText(this.activity
							.getString(R.string.praise) + "(" + this.activity.currentPost.getPraiseNum() + ")");
					this.activity.likeTabButtonPopup.setText(this.activity
							.getString(R.string.praise) + "(" + this.activity.currentPost.getPraiseNum() + ")");
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ResponseBean rb) {
		try {
			// Status 40064 or 0 shows the banned message and changes no state.
			if (rb.getStatus().equals("40064")||rb.getStatus().equals("0")) {
				ToastUtil.show(this.activity, this.activity.getString(R.string.neighbor_banned));
			} else if(rb.getStatus().equals("40060")){
		                // Status 40060 sets the post as liked; praiseNum is not changed, so the
		                // labels show the old count.
		                this.activity.currentPost.setIsLove(1);
		                this.activity.favoriteIcon
		                    .setImageResource(R.drawable.post_love_leftbar_on_btn);
		                // The user is added only if absent, so repeated 40060 failures never
		                // duplicate the entry.
		                boolean alreadyLiked = false;
		                LoveBean addBean = new LoveBean();
		                addBean.setUserNo(TApplication.getUserInfo().getUserId());
		                addBean.setContent(TApplication.getUserInfo().getNickname());
		                addBean.setPortrait(TApplication.getUserInfo().getPortrait());
		                addBean.setLoveId(this.activity.currentPost.getQuestionId());
	
		                for (int i = 0; i < this.activity.photoItems.size(); i++) {
		                    if (this.activity.photoItems.get(i).getUserNo()
		                        .equals(TApplication.getUserInfo().getUserId()))
		                        alreadyLiked = true;
		                }
		                if (!alreadyLiked)
		                    this.activity.photoItems.add(0, addBean);
	
		                this.activity.photoAdapter.notifyDataSetChanged();
		                if (this.activity.headerLayout.getVisibility() == View.VISIBLE)
		                    this.activity.computeListHeight(this.activity.photoAdapter,false,this.activity.photoGrid);
		                this.activity.likeTabButtonPopup.setText(this.activity
		                    .getString(R.string.praise) + "(" + this.activity.currentPost.getPraiseNum() + ")");
		                this.activity.likeTabButton.setText(this.activity
		                    .getString(R.string.praise) + "(" + this.activity.currentPost.getPraiseNum() + ")");
			} else if(rb.getStatus().equals("40061")){
		                // Status 40061 sets the post as not liked and removes the first matching
		                // entry, again leaving praiseNum as it is.
		                this.activity.currentPost.setIsLove(0);
		                this.activity.favoriteIcon
		                    .setImageResource(R.drawable.post_love_leftbar_off_btn);
		                // found marks a match; j keeps the match's index after the
		                // break.
		                boolean found = false;
		                int j=0;
		                for (j = 0; j < this.activity.photoItems.size(); j++) {
		                    if (this.activity.photoItems.get(j).getUserNo()
		                        .equals(TApplication.getUserInfo().getUserId())) {
		                    	found = true;
		                        break;
		                    }
		                }
		                // Without a match, j ends equal to the list size, so the removal runs only
		                // when found is set.
		                if (found)
		                    this.activity.photoItems.remove(j);
	
		                this.activity.photoAdapter.notifyDataSetChanged();
		                if (this.activity.headerLayout.getVisibility() == View.VISIBLE)
		                    this.activity.computeListHeight(this.activity.photoAdapter,false,this.activity.photoGrid);
		                this.activity.likeTabButtonPopup.setText(this.activity
		                    .getString(R.string.praise)
		                    + "("
		                    + this.activity.currentPost.getPraiseNum() + ")");
		                this.activity.likeTabButton.setText(this.activity
		                    .getString(R.string.praise)
		                    + "("
		                    + this.activity.currentPost.getPraiseNum() + ")");
			} else if(rb.getStatus().equals("40062")){
		                // Statuses 40062 and 40063 set only the collect flag and icon; collectNum
		                // is left as it is.
		                this.activity.currentPost.setIsCollect(1); //收藏
		                this.activity.genderIcon.setImageResource(R.drawable.post_collect_on_btn);
			} else if(rb.getStatus().equals("40063")){
		                this.activity.currentPost.setIsCollect(0); //取消收藏
		                this.activity.genderIcon.setImageResource(R.drawable.post_collect_off_btn);
			} else {
				// Any other status shows the server's info message.
				ToastUtil.show(this.activity, rb.getInfo());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
