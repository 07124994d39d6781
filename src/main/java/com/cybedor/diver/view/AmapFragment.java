/*
 * The fragment's whole view is an AMap MapView created in code. setMapPosition stores a position
 * shared with load. Depending on the host NearbyActivity's showBuddies flag, it then starts a
 * NearbyLoadTask for divers or for the category selected in the activity's markerAdapter. The
 * task's show callback clears the map and adds one titled marker per item. The host activity is
 * cast to NearbyActivity, so it must be one.
 */
package com.cybedor.diver.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.cybedor.diver.activity.NearbyActivity;
import com.cybedor.diver.bean.MarkerItem;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

/**
 * The nearby map in China (AMap): the places of the chosen category, or the divers, around the
 * map's position, one marker each.
 */
public class AmapFragment extends Fragment {

	private MapView mapView;
	private LatLng position;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mapView = new MapView(inflater.getContext());
		// The saved state is handed to the MapView, which follows its host's lifecycle starting
		// from this onCreate.
		mapView.onCreate(savedInstanceState);
		return mapView;
	}

	public AMap getaMap() {
		// Null until onCreateView has run, which load checks before it starts a task.
		return mapView == null ? null : mapView.getMap();
	}

	public MapView getMapView() {
		return mapView;
	}

	/** Moves the map to the position and shows what is around it. */
	public void setMapPosition(LatLng position) {
		this.position = position;
		NearbyActivity activity = (NearbyActivity) getActivity();
		// The flag is read on each call, so a new position reloads whichever list the activity is
		// currently showing.
		if (activity.showBuddies) {
			getBuddyList();
		} else {
			getList();
		}
	}

	public void getList() {
		load(false);
	}

	public void getBuddyList() {
		load(true);
	}

	private void load(boolean buddies) {
		// getList and getBuddyList do nothing until setMapPosition has stored a position and the
		// view exists.
		if (position == null || getaMap() == null) {
			return;
		}
		NearbyActivity activity = (NearbyActivity) getActivity();
		// The category index and the coordinates are read when the task is created. Later changes
		// reach the map only through another load.
		TaskExecutor.execute(new NearbyLoadTask(buddies, activity.markerAdapter.selectedIndex, position.latitude, position.longitude) {
			@Override
			void show(ArrayList<MarkerItem> items) {
				// Clearing first replaces the markers of the previous load instead of adding to
				// them.
				getaMap().clear();
				for (MarkerItem item : items) {
					getaMap().addMarker(new MarkerOptions().position(new LatLng(item.getLatitude(), item.getLongitude()))
							.title(item.getTitle()));
				}
			}
		});
	}
}
