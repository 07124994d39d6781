/*
 * Lists finished downloads as VideoBeans and rebuilds them from BlogApi's records each time the
 * view is made. A record is shown only when the DownloadManager has a task for its download id and
 * that task's c field is 5, the test DownloadFragment negates. type survives recreation through
 * the saved state. A tap sends the tapped VideoBean and its position to
 * VideoChoicenessDetailsActivity.
 */
package com.cybedor.diver.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.VideoChoicenessDetailsActivity;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.DownloadBean;
import com.cybedor.diver.bean.VideoBean;
import com.cybedor.diver.util.DownloadManager;
import com.cybedor.diver.util.ParseUtils;

import java.util.ArrayList;

/**
 * The download screen's finished page: the kept download records whose task has completed, each
 * with its title and size. A tap opens the video's details, which hand the video back (request
 * 115, handled by the download screen).
 */
public class FinishedFragment extends Fragment {
	public final ArrayList<VideoBean> videoList = new ArrayList<VideoBean>();
	public BaseAdapter adapter;
	protected int type;

	public FinishedFragment() {
	}

	public FinishedFragment(int type) {
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores type when the system recreates the fragment through the no-argument
		// constructor.
		if (savedInstanceState != null) {
			type = savedInstanceState.getInt("type", type);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<VideoBean>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, videoList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView puts the bean's toString in text1; the next lines overwrite both
				// lines of the row, the second with the size made readable by
				// ParseUtils.formatSize.
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text1)).setText(videoList.get(position).getTitle());
				((TextView) row.findViewById(android.R.id.text2)).setText(ParseUtils.formatSize(videoList.get(position).getSize()));
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), VideoChoicenessDetailsActivity.class);
				intent.putExtra(getString(R.string.app_intent_share_obj), videoList.get(position));
				intent.putExtra(getString(R.string.app_intent_position), position);
				// Started from the activity rather than the fragment, so the answer reaches the
				// activity's onActivityResult and not this fragment's.
				getActivity().startActivityForResult(intent, 115);
			}
		});
		DownloadManager manager = DownloadManager.getInstance(getActivity());
		// Cleared first, so each new view lists each finished record once.
		videoList.clear();
		for (DownloadBean download : new BlogApi().getDownloads()) {
			com.golshadi.majid.d.a_2 task = manager.getTask(download.getDownloadId());
			if (task != null && task.c == 5) {
				videoList.add(new VideoBean(download));
			}
		}
		adapter.notifyDataSetChanged();
		return list;
	}
}
