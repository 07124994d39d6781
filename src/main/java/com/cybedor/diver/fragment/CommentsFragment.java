/*
 * Each instance lists one blog's rows for one tab and keeps two parallel lists. rows holds the
 * server's JSON objects and lines the text shown, and load refills both in the same order, so a
 * list position indexes both. onCreateView builds the ListView over lines and starts the first
 * load. The tab index and blog id survive recreation through saved state.
 */
package com.cybedor.diver.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.ActivityListener;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A tab of the blog's page: its comments, newest first, as "writer: text" ("writer @answered: text"
 * for an answer). A tapped comment is handed to the fragment listener to be answered.
 */
public class CommentsFragment extends Fragment {
	int index;
	String blogId;
	Activity activity;
	FragmentListener fragmentListener;
	ActivityListener activityListener;
	ListView listView;
	final ArrayList<JSONObject> rows = new ArrayList<JSONObject>();
	final ArrayList<String> lines = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	/**
	 * When the fragment is recreated this constructor is used, and index and blogId come back from
	 * the saved state in onCreate.
	 */
	public CommentsFragment() {
	}

	public CommentsFragment(int index, String blogId, Activity activity) {
		this.index = index;
		this.blogId = blogId;
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken again from getActivity, so a recreated fragment still has an activity to build its
		// views with.
		activity = getActivity();
		if (savedInstanceState != null) {
			// Saved values win over the constructor's; the second argument keeps the current value
			// when a key is missing.
			index = savedInstanceState.getInt("index", index);
			blogId = savedInstanceState.getString("blogId", blogId);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", index);
		outState.putString("blogId", blogId);
	}

	public void setFragmentListener(FragmentListener listener) {
		this.fragmentListener = listener;
	}

	public void setActivityListener(ActivityListener listener) {
		this.activityListener = listener;
	}

	/** What the tab lists: "comment" or "praise". */
	String kind() {
		// This value drives both the findBlogList request and whether a tap is passed on; only
		// "comment" passes taps.
		return "comment";
	}

	/** The line a row shows. */
	String line(JSONObject row) {
		String answered = row.optString("reply_nick_name");
		// For {"c_user_nick":"Ann","reply_nick_name":"Bo","content":"hi"} this gives "Ann @Bo:
		// hi". A missing or empty reply_nick_name drops the " @" part, giving "Ann: hi".
		return row.optString("c_user_nick") + (answered.isEmpty() ? "" : " @" + answered) + ": " + row.optString("content");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(activity);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, lines);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject row = rows.get(position);
				if (fragmentListener != null && kind().equals("comment")) {
					fragmentListener.onCommentClick(row.optString("c_user_nick"), row.optString("c_user_no"), row.optString("comment_id"));
				}
			}
		});
		load();
		return listView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible reports the tab's index; with no listener set, nothing is reported.
		if (isVisibleToUser && activityListener != null) {
			activityListener.onPageSelected(index);
		}
	}

	/** Lists the tab's rows again from the server. */
	public void load() {
		TaskExecutor.execute(new BaseRequestTask() {
			@Override
			public ResponseBean compute() {
				return new BlogApi().findBlogList(kind(), blogId);
			}

			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(ResponseBean result) {
				// Both lists are cleared and refilled together, so line i always describes row i.
				rows.clear();
				lines.clear();
				rows.addAll((ArrayList<JSONObject>) result.getObject());
				for (JSONObject row : rows) {
					lines.add(line(row));
				}
				// The adapter is null if the answer arrives before onCreateView has run; the lines
				// are still filled and appear once the adapter is built over them.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}

			// A failed load leaves the rows already shown as they are.
			@Override
			public void onFailure(ResponseBean result) {
			}
		});
	}
}
