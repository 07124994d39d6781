/*
 * Scroll listener that records the first visible position and, when scrolling stops at the end of
 * the list, shows the load-more footer and starts LoadMoreTask2 on a new thread.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.cybedor.diver.R;

class FeedScrollListener2 implements AbsListView.OnScrollListener {
	final FeedAdapter2 adapter;
	
	FeedScrollListener2(FeedAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		adapter.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The list's getCount includes footers: with 11 entries, a load starts once position 10 is
		// the last visible one, the list is idle and no load is pending.
		if (view.getLastVisiblePosition() + 1 == view.getCount()
				&& !adapter.loading && scrollState == SCROLL_STATE_IDLE) {
			// 显示加载更多视图
			if (!adapter.loading) {
				if (adapter.footerView == null) {
					adapter.footerView = View.inflate(adapter.context
							.getApplicationContext(), R.layout.load_more, null);
				}

				adapter.footerView.setVisibility(View.VISIBLE);
				adapter.listView.addFooterView(adapter.footerView);

				adapter.listView.setSelection(view.getLastVisiblePosition() + 1);
			}
			// Set before the thread starts, so later idle events at the bottom cannot start a
			// second load until hideFooter clears it.
			adapter.loading = true;

			// 调用后台加载更多日志
			new Thread(new LoadMoreTask2(this)).start();

		}
	}

}
