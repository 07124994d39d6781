/*
 * setMapPosition stores the position and chooses divers or the selected category from
 * NearbyActivity.showBuddies; both paths lead to load, which runs a NearbyLoadTask and swaps every
 * marker for the results.
 */
package com.cybedor.diver.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cybedor.diver.activity.NearbyActivity;
import com.cybedor.diver.bean.MarkerItem;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

/**
 * The nearby map outside China (Google Maps): the places of the chosen category, or the divers, around the
 * map's position, one marker each.
 */
public class GoogleMapFragment extends Fragment {

	private MapView mapView;
	private LatLng position;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mapView = new MapView(inflater.getContext());
		// The MapView gets the saved state through its own onCreate as soon as it exists.
		mapView.onCreate(savedInstanceState);
		return mapView;
	}

	public GoogleMap getmMap() {
		// Null before onCreateView has made the MapView.
		return mapView == null ? null : mapView.getMap();
	}

	public MapView getmMapView() {
		return mapView;
	}

	/** Moves the map to the position and shows what is around it. */
	public void setMapPosition(LatLng position) {
		this.position = position;
		NearbyActivity activity = (NearbyActivity) getActivity();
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
		// Nothing loads until setMapPosition has given a position and a map is available.
		if (position == null || getmMap() == null) {
			return;
		}
		NearbyActivity activity = (NearbyActivity) getActivity();
		// The category is the marker adapter's selectedIndex when load runs, not when the results
		// arrive.
		TaskExecutor.execute(new NearbyLoadTask(buddies, activity.markerAdapter.selectedIndex, position.latitude, position.longitude) {
			@Override
			void show(ArrayList<MarkerItem> items) {
				// Old markers are cleared first; a failed request passes an empty list, so the map
				// is left with no markers.
				getmMap().clear();
				for (MarkerItem item : items) {
					getmMap().addMarker(new MarkerOptions().position(new LatLng(item.getLatitude(), item.getLongitude()))
							.title(item.getTitle()));
				}
			}
		});
	}
}
