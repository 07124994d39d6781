/*
 * Fragment on the user home page that lists a user's notes page by page, with pull-down disabled
 * so only pull-up load-more adds pages. loadNotes hands each request to a PageLoadCallback task
 * along with the first visible row, optionally under a loading dialog. padShortList measures every
 * row and, when the rows fill less than the usable screen height, adds a footer sized to the gap,
 * showing its empty-state part only when there are no items. Scroll events reach scrollCallback
 * through UserNoteScrollListener, while onScrollStateChanged pins the first data row at a given
 * pixel offset.
 */
package com.cybedor.diver.view.list;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.adapter.PostListAdapter;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.fragment.BaseFragment;
import com.cybedor.diver.interf.ListScrollListener;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 用户留言列表
 */
public class UserNoteListView extends BaseFragment implements ListScrollListener {

	public PullToRefreshListView listView;
	public PostListAdapter adapter;
	ArrayList<QuestionBean> items;
	
	public int pageIndex = 1;
	private View footerView;
	ListScrollListener scrollCallback;
	
	
	 /**
	  * loadNotes reads this to decide whether to show the loading dialog; initData sets it to
	  * true.
	  */
	 boolean showLoading = true; //加载数据时显示加载动画，默认显示。
	 /**
	  * Set to false once showFooter pads the list.
	  */
	 boolean hasMore = true;  //标记列表是否加载完全部数据


	/**
	 * 加底下的空白页--当没有数据的时候显示
	 */
	private void showFooter(int listHeight, int screenHeight) {
		// A footer added by an earlier call is removed before a new one is inflated.
		if (listView.getRefreshableView().getFooterViewsCount() >= 1) {
			listView.getRefreshableView().removeFooterView(footerView);
		}
		footerView = View.inflate(getActivity(), R.layout.footer_load_more, null);
		RelativeLayout footerLayout = (RelativeLayout) footerView.findViewById(R.id.footer_layout);
		final View layout = footerView.findViewById(R.id.secondLayout);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
		// The footer fills the gap less 49 dp: with screenHeight 1500, listHeight 900 and 49 dp =
		// 147 px, it is 453 px tall.
		layoutParams.height = (screenHeight - listHeight + 0) - ScreenUtils.dpToPx(getActivity(), 49);
		footerLayout.setLayoutParams(layoutParams);

		listView.getRefreshableView().addFooterView(footerView);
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
			// measure(0, 0) measures with unspecified width and height, so each row reports its
			// natural size.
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
		rootView = View.inflate(getActivity(), R.layout.fragment_article_notes, null);
		return rootView;
	}

	@Override
	protected void bindViews() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.commonPullListView);
		listView.setPullDownRefreshEnabled(false);
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(new UserNoteRefreshListener(this));
		
		listView.setOnScrollListener(new UserNoteScrollListener(this));
	}

	@Override
	protected void initData() {
		items = new ArrayList<QuestionBean>();
		adapter = new PostListAdapter(getActivity(), items);

		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.self_titlebar_height));
		View headView = new View(getActivity());
		headView.setLayoutParams(layoutParams);
		// A blank header the height of the title bar keeps the first row below it. It is added
		// before setAdapter, which older ListView versions require.
		listView.getRefreshableView().addHeaderView(headView);
		listView.getRefreshableView().setAdapter(adapter);
		
		showLoading = true;
		hasMore = true;
		loadNotes(UserHomePageActivity.getInstance().userId, pageIndex, "10", false);		
	}

	@Override
	public void onScrollStateChanged(int scrollState) {

		try {
			int title = getResources().getDimensionPixelSize(R.dimen.self_titlebar_scroll_offset);
			// scrollState is used as a pixel offset. At the title bar scroll offset, with the list
			// already scrolled past the header, the position is left alone.
			if(scrollState==title&&listView.getRefreshableView().getFirstVisiblePosition()>0){
				return;
			}
			// Row 1 is the first data row, because row 0 is the spacer header.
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

	
	public void loadNotes(String category, int pageIndex, String keyword, boolean append) {
		int position = listView.getRefreshableView().getFirstVisiblePosition();
		if(showLoading){
			LoadingDialogHelper.showDialog(getActivity(), getActivity().getString(R.string.loading), true);
		}
		TaskExecutor.execute(new PageLoadCallback(this, pageIndex, keyword, category, append,position));
	}
}
