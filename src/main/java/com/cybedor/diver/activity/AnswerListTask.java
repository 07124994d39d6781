/*
 * Loads the users who liked the post into the activity's photoItems and then refreshes the like
 * count, both like tab labels, the pull-to-refresh view and the grid. compute sends the question
 * id, reload flag, last id and current user id to the service. With reload flag "1", onSuccess
 * replaces the list; otherwise it merges a further page. onFailure ends the refresh and steps
 * currentPage back for a failed paging request. The task reads and writes the activity's fields
 * directly, so its list, adapter and post must exist before it runs.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;

import java.util.ArrayList;
import java.util.HashMap;

class AnswerListTask extends BaseRequestTask {
	final DetailsBarPostActivity activity;
	private final String questionId;
	private final String reloadFlag;
    private final String lastId;
	
	AnswerListTask(DetailsBarPostActivity activity,
			String questionId, String reloadFlag, String lastId) {
		super();
		this.activity = activity;
		this.questionId = questionId;
		this.reloadFlag = reloadFlag;
		this.lastId = lastId;
	}

	@Override
	public ResponseBean compute() {
		return new QuestionService().findLoves(questionId, "1", reloadFlag, lastId, TApplication.getUserInfo().getUserId());
	}

	@Override
	public void onSuccess(ResponseBean rb) {
		try {
			ArrayList<LoveBean> list = (ArrayList<LoveBean>) rb.getObject();
			// Paging merge: users already shown are keyed by user number, so a later page adds
			// only new likers. For example, held [A,B] plus page [B,C] gives [A,B,C].
			if (!reloadFlag.equals("1")) {
				HashMap<String,String> collecotr = new HashMap<String, String>();
				for(int i =0;i<activity.photoItems.size();i++){
					collecotr.put(activity.photoItems.get(i).getUserNo(), "");
				} 
				for(int i =0;i<list.size();i++){	
					if(!collecotr.containsKey(list.get(i).getUserNo()))				
					activity.photoItems.add(list.get(i));
				}
				// An empty page sets the count to the list size; otherwise the count comes from
				// the last held item's praiseNum.
				if(list.toString().equals("[]")){
					activity.currentPost.setPraiseNum(activity.photoItems.size());
				}else{
					activity.currentPost.setPraiseNum(activity.photoItems.get(activity.photoItems.size()-1).getPraiseNum());
				}	
			} else {
				// Reload: the list is replaced wholesale, and an empty result sets the count to 0.
				activity.photoItems.clear();
				if(list.toString().equals("[]")){
					activity.currentPost.setPraiseNum(0);
				}else{
					activity.photoItems.addAll(list);
					if(activity.photoItems.size()>0){
						if(activity.currentPost!=null){
							activity.currentPost.setPraiseNum(activity.photoItems.get(activity.photoItems.size()-1).getPraiseNum());
						}
				    }	
				}
			}
			activity.likeTabButton.setText(activity.getString(R.string.praise)+ "(" + activity.currentPost.getPraiseNum() + ")");
			activity.likeTabButtonPopup.setText(activity.getString(R.string.praise)+ "(" + activity.currentPost.getPraiseNum() + ")");
			activity.pullRefreshView.onRefreshComplete();
			activity.pullRefreshView.onLoadComplete();
			activity.photoAdapter.notifyDataSetChanged();
			// The grid height is recomputed only while the like header is shown.
			if (activity.headerLayout.getVisibility() == View.VISIBLE)
				activity.computeListHeight(activity.photoAdapter,false,activity.photoGrid);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(ResponseBean rb) {
		activity.pullRefreshView.onRefreshComplete();
		activity.pullRefreshView.onLoadComplete();
		// A failed paging request undoes the page advance, but currentPage never drops below 1.
		if (!reloadFlag.equals("1") && activity.currentPage > 1)
			activity.currentPage--;
		activity.photoAdapter.notifyDataSetChanged();
		if (activity.headerLayout.getVisibility() == View.VISIBLE)
			activity.computeListHeight(activity.photoAdapter,false,activity.photoGrid);
	}
}
