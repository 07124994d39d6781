/*
 * Fetches one page of a user's posts and merges it into UserPostListView, setting hasMore,
 * restoring the scroll position and padding short lists. The refresh flag is loadPosts's append
 * argument: true appends the page, and false replaces the list. Success sets the host activity's
 * refreshLayout state to 0, and failure sets it to 1.
 */
package com.cybedor.diver.view.list;


import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class UserPostRequestTask extends BaseRequestTask {
	final UserPostListView view;
	private final int page;
	private final String pageSize;
	private final String userId;
	private final boolean refresh;
	private final int position;
	UserPostRequestTask(UserPostListView view, int page, String pageSize, String userId,boolean refresh,int position) {
		this.view = view;
		this.page = page;
		this.pageSize = pageSize;
		this.userId = userId;
		this.refresh = refresh;
		this.position = position;
	}
	@Override
	public ResponseBean compute() {
        // Sends the signed-in application user first and the profile's userId last, after a fixed
        // "5" and three empty strings.
        return new TogetherService().findTogethers(TApplication.getInstance().getUserId(), page + "", pageSize, "5", "", "", "", userId);

	}

	@Override
	public void onSuccess(ResponseBean result) {
		
		// The response object is cast straight to the list, not unwrapped from a ListBean.
		ArrayList<ActivityBean> items = (ArrayList<ActivityBean>)result.getObject();
		if (refresh) {
			view.items.addAll(items);
			if(items.toString().equals("[]")){
				view.hasMore = false;
				ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.load_complete));
			}else{
				view.hasMore = true;
			}
			
		} else {
			// On a reload, hasMore goes false when the new page is empty or the same size as the
			// rows shown (10 shown, 10 returned). It goes true when the sizes differ or nothing
			// was shown.
			if(view.items!=null&&view.items.size()>0){
				if(!items.toString().equals("[]")){
					if(view.items.size()==items.size()){
						view.hasMore = false;
					}else{
						view.hasMore = true;
					}
				}else{
					view.hasMore = false;
				}
			}else{
				view.hasMore = true;
			}
			view.items.clear();
			view.items.addAll(items);
		}
		view.listView.onRefreshComplete();
		UserHomePageActivity.getInstance().refreshLayout.setState(0);
		view.adapter.notifyDataSetChanged();
		
		if(refresh&&!view.items.isEmpty()&&view.items.size()>0&&!items.toString().equals("[]")&&items.size()>0){
			//定位
			int offset = 0+1;
			
			// Puts the row after the recorded first visible row at the top: a recorded 4 gives row
			// 5.
			view.listView.getRefreshableView().setSelectionFromTop(this.position+offset, 0);
		}
		if(view.hasMore){
			view.padShortList();
		}
	}
	@Override
	public void onFailure(ResponseBean result) {
		view.listView.onRefreshComplete();
		// Undoes onLoadMore's increment so the failed page is requested again.
		if(refresh&&view.pageIndex>1){
			view.pageIndex--;
		}
		UserHomePageActivity.getInstance().refreshLayout.setState(1);
		if(view.hasMore){
			view.padShortList();
		}
		ToastUtil.showMessage(view.getActivity(),result.getInfo().toString());
	}

}
