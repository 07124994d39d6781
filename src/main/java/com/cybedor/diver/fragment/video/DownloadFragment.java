/*
 * Rebuilds its rows each time the view is made. Each record BlogApi keeps is matched with the
 * DownloadManager task of the same download id. A record is kept only when that task exists and
 * its c field is not 5, and the task's i value is copied in as the progress. Records with no task
 * show on neither download page.
 */
package com.cybedor.diver.fragment.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.DownloadBean;
import com.cybedor.diver.util.DownloadManager;

import java.util.ArrayList;

/**
 * The download screen's downloading page: the kept download records whose task has not completed,
 * each with its title and the percent downloaded so far.
 */
public class DownloadFragment extends Fragment {
	public final ArrayList<DownloadBean> downloads = new ArrayList<DownloadBean>();
	public BaseAdapter adapter;
	protected int type;

	public DownloadFragment() {
	}

	public DownloadFragment(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<DownloadBean>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, downloads) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView puts the record's toString in text1, and the next line overwrites
				// it with the file name; the (int) cast drops any fraction, so 42.7 shows as
				// "42%".
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text1)).setText(downloads.get(position).getFileName());
				((TextView) row.findViewById(android.R.id.text2)).setText((int) downloads.get(position).getProgress() + "%");
				return row;
			}
		};
		list.setAdapter(adapter);
		DownloadManager manager = DownloadManager.getInstance(getActivity());
		// Cleared before refilling, so a recreated view does not list a record twice.
		downloads.clear();
		for (DownloadBean download : new BlogApi().getDownloads()) {
			com.golshadi.majid.d.a_2 task = manager.getTask(download.getDownloadId());
			if (task != null && task.c != 5) {
				download.setProgress(task.i);
				downloads.add(download);
			}
		}
		adapter.notifyDataSetChanged();
		return list;
	}
}
