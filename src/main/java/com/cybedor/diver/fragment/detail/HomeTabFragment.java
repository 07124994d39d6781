package com.cybedor.diver.fragment.detail;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.fragment.BaseFragment;
import com.cybedor.diver.interf.ListScrollListener;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

/**
 * A page of a coach's or a shop's home page: a list of what the page's owner has, loaded ten at a
 * time from the server, the next ten once the last row shows. Its scrolling is passed on to the
 * home page, which moves its header with it.
 */
public abstract class HomeTabFragment<T> extends BaseFragment
		implements ListScrollListener, AbsListView.OnScrollListener {

	/** This page's position on the home page's pager. */
	protected int index;
	ListScrollListener callback;
	public ListView listView;
	public final ArrayList<T> items = new ArrayList<T>();
	BaseAdapter adapter;
	int pageIndex = 1;
	boolean loading;
	boolean hasMore = true;

	protected HomeTabFragment() {
	}

	/** initPage: the page the home page opens on; each page loads when it is made, whichever shows. */
	protected HomeTabFragment(int initPage, int index) {
		this.index = index;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			index = savedInstanceState.getInt("index", index);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", index);
	}

	public void setCallback(ListScrollListener callback) {
		this.callback = callback;
	}

	protected abstract BaseAdapter createAdapter(ArrayList<T> items);

	/** One page of the owner's rows; runs on a worker thread. */
	protected abstract ResponseBean load(String ownerId, int page, String rows);

	@Override
	protected android.view.View createView() {
		rootView = listView = new ListView(getActivity());
		return rootView;
	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void bindListeners() {
		listView.setOnScrollListener(this);
	}

	@Override
	protected void initData() {
		adapter = createAdapter(items);
		listView.setAdapter(adapter);
		loadPage();
	}

	void loadPage() {
		loading = true;
		TaskExecutor.execute(new HomeTabLoadTask(this, ((UserHomePageActivity) getActivity()).userId, pageIndex));
	}

	/** The rows of one page came back: a short page is the last one. */
	void onPageLoaded(ArrayList<T> rows) {
		loading = false;
		items.addAll(rows);
		hasMore = rows.size() >= 10;
		pageIndex++;
		adapter.notifyDataSetChanged();
	}

	void onPageFailed() {
		loading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (callback != null) {
			callback.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount, index);
		}
		if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadPage();
		}
	}

	/** The home page's header offset, sent on a tab switch; these lists have no header row to line up. */
	@Override
	public void onScrollStateChanged(int offset) {
	}

	@Override
	public void onScroll(ListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dy) {
	}
}
