/*
 * Lists the contest's players ten at a time in two parallel lists: players holds the data and rows
 * holds the text the ArrayAdapter shows. refresh and loadMore set page and call load, which runs
 * CompetitionApi.findPlayers on the task executor. The answer replaces or extends both lists and
 * is reported to the PullToRefreshView that was passed in. onCreateView starts with refresh(null),
 * so every new view reloads page 1.
 */
package com.cybedor.diver.fragment.scuba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DiverPlayerDetailsActivity;
import com.cybedor.diver.api.CompetitionApi;
import com.cybedor.diver.bean.PlayerInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.ActivityListener;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.PullToRefreshView;

import java.util.ArrayList;

/**
 * The contest's players, ten a page: each row names a player and their country, and opens the
 * player's page. Its scrolling goes
 * to the list listener; shown, it tells the page its index. The contest page's pull refreshes
 * (page 1 again) or loads the next page, and is told when the load is done.
 */
public class ScubaListFragment extends Fragment implements AbsListView.OnScrollListener {
	int index;
	Activity activity;
	ScubaListListener listListener;
	ActivityListener activityListener;
	ListView listView;
	/**
	 * Must keep the same length and order as rows, because a tapped row's position indexes
	 * straight into players.
	 */
	public final ArrayList<PlayerInfo> players = new ArrayList<PlayerInfo>();
	final ArrayList<String> rows = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	/**
	 * The last page asked for; it starts at 1 and a failed loadMore moves it back.
	 */
	int page = 1;

	public ScubaListFragment() {
	}

	public ScubaListFragment(int index, Activity activity) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The attached host replaces the constructor's activity, and onCreateView builds its list
		// and adapter with it.
		activity = getActivity();
		if (savedInstanceState != null) {
			index = savedInstanceState.getInt("index", index);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", index);
	}

	public void setListListener(ScubaListListener listListener) {
		this.listListener = listListener;
	}

	public void setActivityListener(ActivityListener activityListener) {
		this.activityListener = activityListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(activity);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, DiverPlayerDetailsActivity.class);
				intent.putExtra(activity.getString(R.string.id), players.get(position).getId());
				activity.startActivity(intent);
			}
		});
		refresh(null);
		return listView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && activityListener != null) {
			activityListener.onPageSelected(index);
		}
	}

	/** Loads page 1 again; done is told when it is back. */
	public void refresh(PullToRefreshView done) {
		page = 1;
		load(done);
	}

	/** Loads the next page; done is told when it is back. */
	public void loadMore(PullToRefreshView done) {
		page++;
		load(done);
	}

	void load(final PullToRefreshView done) {
		// Captures the page at call time, because page may change before the answer comes; the
		// answer is judged by the page it asked for.
		final int asked = page;
		com.cybedor.diver.task.TaskExecutor.execute(new BaseRequestTask() {
			@Override
			public ResponseBean compute() {
				return CompetitionApi.findPlayers(asked, "10");
			}

			@Override
			@SuppressWarnings("unchecked")
			public void onSuccess(ResponseBean result) {
				// Only an answer for page 1 clears both lists, so page 2 is added after page 1's
				// ten rows.
				if (asked == 1) {
					players.clear();
					rows.clear();
				}
				for (PlayerInfo player : (ArrayList<PlayerInfo>) result.getObject()) {
					players.add(player);
					rows.add(player.getName() + "  " + player.getNationality());
				}
				adapter.notifyDataSetChanged();
				finish(done);
			}

			@Override
			public void onFailure(ResponseBean result) {
				ToastUtil.show(activity, result.getInfo());
				// Rolls back a failed next page so the following loadMore asks for it again: if
				// page 3 fails, page goes back to 2 and the next loadMore asks for 3. If page has
				// moved since, for example because a refresh set it to 1, it is left alone.
				if (asked > 1 && page == asked) {
					page = asked - 1;
				}
				finish(done);
			}
		});
	}

	/**
	 * Calls both complete methods because the same view is passed for a refresh and for a load
	 * more; null, as from the first load, does nothing.
	 */
	static void finish(PullToRefreshView done) {
		if (done != null) {
			done.onRefreshComplete();
			done.onLoadComplete();
		}
	}

	/**
	 * Required by OnScrollListener; scroll state changes are not used.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listListener != null) {
			listListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
