/*
 * Runs a nearby-places screen with a six-entry category grid, a location label and a map or list
 * of nearby results. initData builds the grid, sets up the title bar and starts startLocationTask
 * on a new thread. AMap fixes then arrive in onLocationChanged, which fills the label, stores the
 * coordinates, copies them to listView and centres the map fragment that matches country.
 * refreshMarkers and refreshMapData pick a target in the same order: the AMap fragment, then the
 * Google fragment, then listView. Pause, save and destroy calls go to the map view chosen by the
 * same country test, and locating is stopped on pause and destroy.
 */
package com.cybedor.diver.activity;

import android.graphics.PixelFormat;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.LatLng;
import com.cybedor.diver.R;
import com.cybedor.diver.adapter.NearbyAdapter;
import com.cybedor.diver.bean.NearbyMarker;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.view.AmapFragment;
import com.cybedor.diver.view.GoogleMapFragment;
import com.cybedor.diver.view.NearbyListView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class NearbyActivity extends BaseActivity implements AMapLocationListener{
	TitleView titleView;
	private GridView markerGrid; 
	
	RelativeLayout mapContainer;
	LinearLayout contentLayout;
	TextView locationText;
	private ImageView refreshButton;
	ImageView locateButton;
	
	NearbyListView listView;
	public NearbyAdapter markerAdapter;
	
	AmapFragment amapFragment;
	GoogleMapFragment googleMapFragment;
	/**
	 * Both map branches in refreshMarkers and refreshMapData require this to be true; when it is
	 * false, those methods fall through to listView.
	 */
	boolean useAmap = true;
	
	ArrayList<NearbyMarker> markers;
	
	View loadingView;
	
	public String province = "";
	public String city = "";
	
	/**
	 * Both stopLocating and onLocationChanged release this proxy and then null it, so a later
	 * release finds null and does nothing.
	 */
	LocationManagerProxy locationManager = null;
	
	/**
	 * When set, refreshMapData loads buddies instead of nearby places; refreshMarkers does not
	 * read it.
	 */
	public boolean showBuddies = false;
	
	/**
	 * initData sets both coordinates to -99999 before any fix, and onLocationChanged overwrites
	 * them.
	 */
	double longitude;
	double latitude;
	
	boolean located = false;
	
	/**
	 * Holds the bundle passed to onCreate, which is null on a fresh start.
	 */
	Bundle savedState;
	
	/**
	 * A null value, or one without 中国, sends every map choice past the AMap branch.
	 * onLocationChanged also shows the part between its first ( and last ).
	 */
	String country;
	
	/**
	 * onDestroy removes this from handler so that a queued retry does not run after the screen is
	 * gone.
	 */
	Runnable locationTask = new NearbyLocationRetryRunnable(this);
	
	/**
	 * Records the tapped category in the adapter, then reloads nearby results (never buddies) in
	 * the first available target. The list fallback also hides listView's empty view and shows its
	 * content before loading.
	 */
	final void refreshMarkers(int markerIndex){
		markerAdapter.selectedIndex = markerIndex;
		
		// AMap is used inside China, Google Maps elsewhere
		if(country != null && country.contains("中国") && amapFragment != null && amapFragment.getaMap() != null && useAmap == true)
			amapFragment.getList();
		else if(useAmap == true && googleMapFragment != null && googleMapFragment.getmMap() != null)
			googleMapFragment.getList();
		else if(listView != null){
			listView.emptyView.setVisibility(View.GONE);
			listView.contentView.setVisibility(View.VISIBLE);
			listView.loadNearbyList(false);
		}
	}
	
	private View.OnClickListener categoryClickListener = new NearbyMenuClickListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_nearby;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		locationText = (TextView) findViewById(R.id.location_text);
		refreshButton = (ImageView) findViewById(R.id.refresh_button);
		markerGrid = (GridView) findViewById(R.id.marker_grid);
		loadingView = findViewById(R.id.loading_container);
		mapContainer = (RelativeLayout) findViewById(R.id.map_container);
		locateButton = (ImageView) findViewById(R.id.maps_location_button);
	}

	@Override
	protected void initData() {
		initMarkerGrid();
		
		// -99999 lies outside both coordinate ranges (latitude ±90, longitude ±180), so it cannot
		// be mistaken for a real fix.
		longitude = -99999;
		latitude = -99999;
		
		titleView.showBackButton();
		titleView.setTitle(getString(R.string.title_nearby));
		
		located = false;
		
		titleView.setRightImage(R.drawable.arrow_down, categoryClickListener);
		// Adds 10 dp of horizontal padding on each side of the right image, converted to pixels
		// for this screen's density.
		titleView.getImg_Right().setPadding(DensityUtil.dpToPx(this, 10.0F), 0, DensityUtil.dpToPx(this, 10.0F), 0);
		
		// Locating starts off the UI thread.
		new Thread(startLocationTask).start();
	}
	
	@Override
	protected void initListeners() {
		refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	refreshMapData();
            }
        });
		
		locateButton.setOnClickListener(new NearbyLocateClickListener(this));
		
		markerGrid.setOnItemClickListener(new NearbyGridItemClickListener(this));
	}
	
	/**
	 * Pairs the first six titles from R.array.marker_titles with the normal and selected icon
	 * arrays by index. The resource must hold at least six titles, or title[i] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void initMarkerGrid(){
		markers = new ArrayList<NearbyMarker>();
		
		String[] title = getResources().getStringArray(R.array.marker_titles);
		
		int[] drawable = {R.drawable.marker_search,
				R.drawable.marker_tutor, R.drawable.marker_activity, 
				R.drawable.marker_institution, R.drawable.marker_visiting_center, R.drawable.marker_nightclub_yahoo};
		
		int[] drawable_clicked = {R.drawable.marker_search_clicked,
				R.drawable.marker_tutor_clicked, R.drawable.marker_activity_clicked, 
				R.drawable.marker_institution_clicked, R.drawable.marker_visiting_center_clicked, R.drawable.marker_nightclub_clicked};
		
		for(int i=0;i<6;i++){
			NearbyMarker marker = new NearbyMarker();
			marker.title = title[i];
			marker.iconRes = drawable[i];
			marker.selectedIconRes = drawable_clicked[i];
			markers.add(marker);
		}
		markerAdapter = new NearbyAdapter(this, markers);
		markerGrid.setAdapter(markerAdapter);
	}
	
	/**
	 * Uses the same target order as refreshMarkers, but each target loads buddies when showBuddies
	 * is set and nearby places otherwise. The list fallback here leaves listView's visibility
	 * untouched.
	 */
	final void refreshMapData(){
		if(country != null && country.contains("中国") && amapFragment != null && amapFragment.getaMap() != null && useAmap == true)
		{
			if(showBuddies)
				amapFragment.getBuddyList();
			else
				amapFragment.getList();
		}
		else if(useAmap == true && googleMapFragment != null && googleMapFragment.getmMap() != null)
		{
			if(showBuddies)
				googleMapFragment.getBuddyList();
			else
				googleMapFragment.getList();
		}
		else if(listView != null)
		{
			if(showBuddies){
				listView.loadBuddyList(false);
			}else
				listView.loadNearbyList(false);
		}
	}
	
	private Runnable startLocationTask = new NearbyStartLocationRunnable(this);
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A fix without a province or city is ignored entirely, so the coordinates and the label
		// keep their earlier values.
		if (amapLocation != null && amapLocation.getProvince() != null && amapLocation.getCity() != null) {
			
			// The label is the country text between ( and ), followed by province, city and
			// district, separated by two spaces. For example, country "X(Y)" with P, C and D gives
			// "Y  P  C  D".
			this.locationText.setText(country.substring(country.indexOf("(") + 1,country.lastIndexOf(")")) + "  "
					+ amapLocation.getProvince() + "  " + amapLocation.getCity()
					+ "  " + amapLocation.getDistrict());
			
			longitude = amapLocation.getLongitude();
			latitude = amapLocation.getLatitude();
			
			// listView keeps its own copy of the coordinates.
			if(listView != null){
				listView.latitude = this.latitude;
				listView.longitude = this.longitude;
			}
			
			if(country != null && country.contains("中国")){
				if(amapFragment != null){
					amapFragment.setMapPosition(new LatLng(latitude, longitude));
				}
			}else{
				if(googleMapFragment != null){
					googleMapFragment.setMapPosition(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
				}
			}
			
			// After a fix with a nonzero latitude and longitude, updates are removed and the proxy
			// is dropped, so locating stops after the first usable fix.
			if (latitude != 0 && longitude != 0) {
				if (locationManager != null) {
					locationManager.removeUpdates(this);
					locationManager.destory();
		        }
				
				locationManager = null;
			}
		}
	}
	
	
	/**
	 * Calling this again is harmless, because once locationManager is null the release is skipped.
	 * Both onPause and onDestroy call it.
	 */
	public void stopLocating() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		
		locationManager = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		savedState = savedInstanceState;
		
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Drops any queued locationTask before the location proxy is released.
		handler.removeCallbacks(locationTask);
		
		stopLocating();
		
		// The AMap view is destroyed only when country contains 中国 and an AMap fragment exists;
		// otherwise the Google view is destroyed if its fragment exists.
		if(country != null && country.contains("中国") && amapFragment != null)
			amapFragment.getMapView().onDestroy();
		else if(googleMapFragment != null)
			googleMapFragment.getmMapView().onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Locating is stopped here only when one of the two map fragments exists; with neither,
		// onPause leaves the location proxy as it is.
		if(country != null && country.contains("中国") && amapFragment != null){
			stopLocating();
			amapFragment.getMapView().onPause();
		}
		else if(googleMapFragment != null){
			stopLocating();
			googleMapFragment.getmMapView().onPause();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if(country != null && country.contains("中国") && amapFragment != null)
			amapFragment.getMapView().onSaveInstanceState(outState);
		else if(googleMapFragment != null)
			googleMapFragment.getmMapView().onSaveInstanceState(outState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// resumeTask runs 500 ms after every resume, posted through handler.
		handler.postDelayed(resumeTask, 500L);
	}
	
	Runnable resumeTask = new NearbyResumeRunnable(this);
	
	/**
	 * Carries resumeTask posted from onResume; onDestroy removes locationTask from it.
	 */
	Handler handler = new NearbyHandler(this);

	/**
	 * The plain Location callbacks required by the listener interface are left empty; only
	 * AMapLocation fixes are used.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
