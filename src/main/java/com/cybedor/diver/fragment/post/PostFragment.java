/*
 * Shows the member's own posts in a bare ListView. onCreateView wraps the shared posts list in an
 * ItemListAdapter, then starts MyPostsLoadTask, which fills posts and notifies the adapter.
 */
package com.cybedor.diver.fragment.post;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cybedor.diver.adapter.ItemListAdapter;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

/** My posts: the bar posts the signed-in member wrote (questionOutService.findQuestions by c_user_no). */
public class PostFragment extends Fragment {

	final int index;
	public ListView listView;
	/**
	 * Package-visible, like adapter, so MyPostsLoadTask can replace the contents and refresh the
	 * view.
	 */
	final ArrayList<QuestionBean> posts = new ArrayList<QuestionBean>();
	ItemListAdapter adapter;

	public PostFragment() {
		this(0);
	}

	public PostFragment(int index) {
		this.index = index;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		adapter = new ItemListAdapter(getActivity(), posts);
		listView.setAdapter(adapter);
		// Must come after the adapter is set, because the task's success path calls adapter; each
		// new view starts a fresh load.
		TaskExecutor.execute(new MyPostsLoadTask(this));
		return listView;
	}
}
