/*
 * Gives HomeTabFragment a CommentAdapter and a loader that pages through comments on the owner
 * with CourseApi.findCoachComments.
 */
package com.cybedor.diver.fragment.detail;

import android.widget.BaseAdapter;

import com.cybedor.diver.adapter.CommentAdapter;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.ResponseBean;

import java.util.ArrayList;

/** What divers said about the page's owner (a coach or a shop). */
public class CommentFragment extends HomeTabFragment<CommentBean> {

	public CommentFragment() {
	}

	public CommentFragment(int initPage, int index) {
		super(initPage, index);
	}

	@Override
	protected BaseAdapter createAdapter(ArrayList<CommentBean> items) {
		return new CommentAdapter(getActivity(), items);
	}

	@Override
	protected ResponseBean load(String ownerId, int page, String rows) {
		// Runs on HomeTabLoadTask's worker thread; ownerId is the home page's userId, and page and
		// rows pass straight through.
		return CourseApi.findCoachComments(ownerId, page, rows);
	}
}
