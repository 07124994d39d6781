/*
 * Shows the user's collection categories (dive spots, tours, equipment, dive bar posts,
 * appointments, information) and opens the list screen for a tapped category. Each onResume queues
 * a CollectionInfoTask on TaskExecutor. onClick reads collectionInfo to skip empty categories with
 * a toast. collectionInfo is not assigned in this class, and while it is null every tap opens its
 * screen without a check.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CollectionCountBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
	
	// Views
	protected TitleView titleView;
	/**
	 * The tappable rows: these views are bound to the ids ending in _count, and each is handled by
	 * one case in onClick.
	 */
	protected TextView diveSpotText  = null;
	protected TextView diveTourText = null;
	protected TextView diveEquipText = null;
	protected TextView diveBarPostText = null;
	protected TextView appointmentText = null;
	protected TextView informationText = null;
	
	// Views
	protected TextView diveSpotCountText  = null;
	/**
	 * The count views are bound to the matching tv_-prefixed ids, separately from the tappable
	 * rows above.
	 */
	protected TextView diveTourCountText = null;
	protected TextView diveEquipCountText = null;
	protected TextView diveBarPostCountText = null;
	protected TextView appointmentCountText = null;
	protected TextView informationCountText = null;

	// Data
	protected CollectionCountBean collectionInfo;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_collection_layout;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		diveSpotText = (TextView) findViewById(R.id.collect_divepoint_count);
		diveTourText = (TextView) findViewById(R.id.collect_divetour_count);
		diveEquipText = (TextView) findViewById(R.id.collect_diveequip_count);
		diveBarPostText = (TextView) findViewById(R.id.collect_divepost_count);
		appointmentText = (TextView) findViewById(R.id.collect_divebd_count);
		informationText = (TextView) findViewById(R.id.collect_informationl_count);
		diveSpotCountText = (TextView) findViewById(R.id.tv_collect_divepoint_count);
		diveTourCountText = (TextView) findViewById(R.id.tv_collect_divetour_count);
		diveEquipCountText = (TextView) findViewById(R.id.tv_collect_diveequip_count);
		diveBarPostCountText = (TextView) findViewById(R.id.tv_collect_divepost_count);
		appointmentCountText = (TextView) findViewById(R.id.tv_collect_divebd_count);
		informationCountText = (TextView) findViewById(R.id.tv_collect_informationl_count);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		titleView.setTitle(getString(R.string.my_collection_title));
	}
	@Override
	protected void initData() {
		// All six rows share one listener, the onClick switch below, which tells them apart by
		// view id.
		diveSpotText.setOnClickListener(MyCollectionActivity.this);
		diveTourText.setOnClickListener(MyCollectionActivity.this);
		diveEquipText.setOnClickListener(MyCollectionActivity.this);
		diveBarPostText.setOnClickListener(MyCollectionActivity.this);
		appointmentText.setOnClickListener(MyCollectionActivity.this);
		informationText.setOnClickListener(MyCollectionActivity.this);
	}
	@Override
	protected void initExtras() {
		super.initExtras();
	}
	/**
	 * Runs CollectionInfoTask on TaskExecutor. Called from every onResume, so counts reload
	 * after returning from a collection list.
	 */
	protected void loadCounts() {
		TaskExecutor.execute(new CollectionInfoTask(this));
	}
	@Override
	public void onClick(View v) {
		// Every case follows one pattern: if collectionInfo is loaded and the category's count
		// string equals "0", a toast made of the category name plus the collect_null text is shown
		// and the method returns; otherwise the category screen opens. The test compares strings,
		// so only the exact text "0" counts as empty.
		switch (v.getId()) {
		case R.id.collect_divepoint_count:
			// A null collectionInfo skips the empty check, and the screen opens anyway.
			if(collectionInfo != null){
				if(collectionInfo.getDivePointCount().equals("0")){
					String	msg  = getString(R.string.collect_divepoint)+getString(R.string.collect_null);
					ToastUtil.showToast(MyCollectionActivity.this, msg);
					return;
				}
			}
			ActivityNavigator.startActivity(this, CollectDivePointActivity.class);
			break;
		// For example, getDiveTourCount() returning "0" shows the tour label plus collect_null and
		// stays here, while "3" opens CollectDiveTourActivity.
		case R.id.collect_divetour_count:
			if(collectionInfo != null){
				if(collectionInfo.getDiveTourCount().equals("0")){
					String	msg  = getString(R.string.collect_divetour)+getString(R.string.collect_null);
					ToastUtil.showToast(MyCollectionActivity.this, msg);
					return;
				}
			}
			ActivityNavigator.startActivity(this, CollectDiveTourActivity.class);
			break;
		case R.id.collect_diveequip_count:
			if(collectionInfo != null){
				if(collectionInfo.getDiveEquipCount().equals("0")){
					String	msg  = getString(R.string.collect_diveequip)+getString(R.string.collect_null);
					ToastUtil.showToast(MyCollectionActivity.this, msg);
					return;
				}
			}
			ActivityNavigator.startActivity(this, CollectDiveEquipActivity.class);
			break;
		case R.id.collect_divepost_count:
			if(collectionInfo != null){
				if(collectionInfo.getDiveBarPostCount().equals("0")){
					String	msg  = getString(R.string.collect_divepost)+getString(R.string.collect_null);
					ToastUtil.showToast(MyCollectionActivity.this, msg);
					return;
				}
			}
			ActivityNavigator.startActivity(this, CollectDiveBarPostActivity.class);
			break;
		case R.id.collect_divebd_count:
			if(collectionInfo != null){
				if(collectionInfo.getAppointmentCount().equals("0")){
					String	msg  = getString(R.string.collect_divebd)+getString(R.string.collect_null);
					ToastUtil.showToast(MyCollectionActivity.this, msg);
					return;
				}
			}
			// Appointments open the shared AppointmentDiverActivity instead of a dedicated
			// collection screen, with "2" under toAppointment and a true appointmentUser flag.
			Bundle bd = new Bundle();
			bd.putString(getString(R.string.toAppointment),"2");
			bd.putBoolean(getString(R.string.appointmentUser), true);
			ActivityNavigator.startActivityWithExtras(this, AppointmentDiverActivity.class, bd);
			break;
		case R.id.collect_informationl_count:
			if(collectionInfo != null){
				if(collectionInfo.getInformationCount().equals("0")){
					String	msg  = getString(R.string.collect_information)+getString(R.string.collect_null);
					ToastUtil.showToast(MyCollectionActivity.this, msg);
					return;
				}
			}
			ActivityNavigator.startActivity(this, InformationActivity.class);
			break;
		}
		
	}
	@Override
	protected void onResume() {
		loadCounts();
		super.onResume();
	}

}
