package com.cybedor.diver.fragment.scuba;

import android.widget.AbsListView;

/** Hands the contest page the scrolling of its players' list, which moves the page's header with it. */
public interface ScubaListListener {

	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
