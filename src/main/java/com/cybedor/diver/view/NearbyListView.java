/*
 * Loads around the public latitude and longitude fields, which must be set before loading, through
 * a NearbyLoadTask, and shows each result as a row of title, two spaces, then address. After each
 * load exactly one of the list and the empty text is visible.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.NearbyActivity;
import com.cybedor.diver.bean.MarkerItem;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

/**
 * The nearby places of the chosen category, or the divers, as a list, for when no map is shown;
 * the empty text shows while there are none.
 */
public class NearbyListView extends FrameLayout {

	public final ListView contentView;
	public final TextView emptyView;
	public double latitude;
	public double longitude;
	/**
	 * Backs the ArrayAdapter; show clears and refills it in place, then notifies the adapter.
	 */
	final ArrayList<String> rows = new ArrayList<String>();
	private final ArrayAdapter<String> adapter;

	public NearbyListView(Context context) {
		super(context);
		contentView = new ListView(context);
		emptyView = new TextView(context);
		emptyView.setText(R.string.no_more_data);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
		contentView.setAdapter(adapter);
		addView(contentView);
		addView(emptyView);
	}

	public void loadNearbyList(boolean refresh) {
		load(false);
	}

	public void loadBuddyList(boolean refresh) {
		load(true);
	}

	private void load(boolean buddies) {
		// The context must be the NearbyActivity; its marker adapter's selectedIndex is the
		// category asked for.
		TaskExecutor.execute(new NearbyLoadTask(buddies, ((NearbyActivity) getContext()).markerAdapter.selectedIndex,
				latitude, longitude) {
			@Override
			void show(ArrayList<MarkerItem> items) {
				rows.clear();
				for (MarkerItem item : items) {
					rows.add(item.getTitle() + "  " + item.getAddress());
				}
				adapter.notifyDataSetChanged();
				// A failed request also lands here with no items, so a failure shows the empty
				// text too.
				emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
				contentView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
			}
		});
	}
}
