/*
 * Fragment on the user home page that lists a user's activity posts page by page through
 * UserPostRequestTask, with pull-down disabled so pages are added only by pull-up load-more. The
 * task sets hasMore and calls padShortList, which measures every row and, when the rows fill less
 * than the usable screen height, adds a footer sized to the gap, showing its empty-state part only
 * when there are no items. Scroll events reach scrollCallback through UserPostScrollListener, and
 * onScrollStateChanged pins the first data row at a pixel offset.
 */
package com.cybedor.diver.view.list;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.adapter.DateListAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.fragment.BaseFragment;
import com.cybedor.diver.interf.ListScrollListener;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 用户动态列表
 */
public class UserPostListView extends BaseFragment implements ListScrollListener {

	public PullToRefreshListView listView;
	public ArrayList<ActivityBean> items;
	public BaseAdapter adapter;
	
	public int pageIndex = 1;
	private View footerView;
	ListScrollListener scrollCallback;
	
	
	
	/**
	 * UserPostRequestTask writes this flag and showFooter clears it; the task pads the list only
	 * while it is true.
	 */
	boolean hasMore = true;  //标记列表是否加载完全部数据
	
	/**
	 * 加底下的空白
	 */
	private void showFooter(int listHeight, int screenHeight) {
		if (listView.getRefreshableView().getFooterViewsCount() >= 1) {
			listView.getRefreshableView().removeFooterView(footerView);
		}
		footerView = View.inflate(getActivity(), R.layout.footer_load_more, null);
		RelativeLayout footerLayout = (RelativeLayout) footerView.findViewById(R.id.footer_layout);
		View layout = footerView.findViewById(R.id.firstLayout);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
		// With screenHeight 1500, listHeight 900 and 49 dp = 147 px, the footer is 453 px tall.
		layoutParams.height = (screenHeight - listHeight + 0) - ScreenUtils.dpToPx(getActivity(), 49);
		footerLayout.setLayoutParams(layoutParams);

		listView.getRefreshableView().addFooterView(footerView);
		// firstLayout, the empty-state part, shows only when no items are loaded.
		if(items!=null&&items.size()>0){
			layout.setVisibility(View.GONE);
		}else{
			layout.setVisibility(View.VISIBLE);
		}
		hasMore = false;
	}
	/**
	 * 列表高度不足一屏时补底部空白
	 */
	final void padShortList() {
		int listHeight = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View localView = adapter.getView(i, null, listView);
			// Rows are measured with unspecified width and height, so the heights are natural
			// sizes; the spacer header is not counted.
			localView.measure(0, 0);
			listHeight += localView.getMeasuredHeight();
		}

		int screenHeight = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight(getActivity()) - ScreenUtils.dpToPx(getActivity(), 44) - ScreenUtils.dpToPx(getActivity(), 5);
		if (listHeight < screenHeight) {
			showFooter(listHeight, screenHeight);
		}
	}

	@Override
	protected View createView() {
		rootView = View.inflate(getActivity(), R.layout.fragment_article_list, null);
		return rootView;
	}

	@Override
	protected void bindViews() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.commonPullListView);
		listView.setPullDownRefreshEnabled(false);
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(new UserPostRefreshListener(this));
		listView.setOnScrollListener(new UserPostScrollListener(this));
	}

	@Override
	protected void initData() {
		items = new ArrayList<ActivityBean>();
		adapter = new DateListAdapter(getActivity(), items);
		

		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.self_titlebar_height));
		View headView = new View(getActivity());
		headView.setLayoutParams(layoutParams);
		// Spacer header of title bar height, added before setAdapter as older ListView versions
		// require; it takes position 0.
		listView.getRefreshableView().addHeaderView(headView);
		listView.getRefreshableView().setAdapter(adapter);

		loadPosts(UserHomePageActivity.getInstance().userId, pageIndex, "10", false);
	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		try {
			int title = getResources().getDimensionPixelSize(R.dimen.self_titlebar_scroll_offset);
			// scrollState is a pixel offset here. At the title bar scroll offset, with the header
			// already scrolled away, the list is left as it is; otherwise row 1, the first post,
			// is placed that many pixels from the top.
			if(scrollState==title&&listView.getRefreshableView().getFirstVisiblePosition()>0){
				return;
			}
			listView.getRefreshableView().setSelectionFromTop(1, scrollState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScroll(ListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollType) {
		
	}
	
	public void setScrollCallback(ListScrollListener callback){
		this.scrollCallback = callback;
	}
	

	public void loadPosts(String userId, int pageIndex, String pageSize, boolean append) {
		// The first visible row at request time is passed on, and after an append the task scrolls
		// to the row after it.
		int position = listView.getRefreshableView().getFirstVisiblePosition();
		TaskExecutor.execute(new UserPostRequestTask(this, pageIndex, pageSize, userId, append, position));
	}
}
