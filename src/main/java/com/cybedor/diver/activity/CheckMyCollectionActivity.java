/*
 * Reuses MyCollectionActivity's collection screen and adds click handling for six category
 * counters; its lifecycle overrides only forward to the superclass. Each counter shows a toast
 * naming the category as unpublished when that category's state in collectionInfo is "0".
 * Otherwise it opens the category's list screen for a result with request code 50. An OK result
 * from any of those screens is passed on to this screen's caller, and this screen then closes.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ToastUtil;

public class CheckMyCollectionActivity extends MyCollectionActivity implements View.OnClickListener  {
	
	
	@Override
	protected int getLayoutResId() {
		return super.getLayoutResId();
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initExtras() {
		super.initExtras();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// All six launches share request code 50, so one check covers them; the superclass still
		// sees every result afterwards.
		if(requestCode == 50 && resultCode == RESULT_OK){
			setResult(RESULT_OK, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		// The clicked view's id picks the category; ids not listed here fall through the switch
		// and do nothing.
		switch (v.getId()){
		case R.id.collect_divepoint_count:
			// While collectionInfo is still null, the list opens without any state check.
			if(collectionInfo != null && collectionInfo.getDivePointState().equals("0")){
				ToastUtil.showToast(CheckMyCollectionActivity.this, 
						diveSpotText.getText().toString() + getString(R.string.un_publish));
			} else {
				Bundle b = new Bundle(); 
				b.putBoolean(getString(R.string.RCE_ActivityResultCode), true);
				ActivityNavigator.startActivityForResultWithExtras(CheckMyCollectionActivity.this, 
						CollectDivePointActivity.class, b, 50);
			}
			break;
		case R.id.collect_divetour_count:
			if(collectionInfo != null && collectionInfo.getDiveTourState().equals("0")){
				ToastUtil.showToast(CheckMyCollectionActivity.this, 
						diveTourText.getText().toString() + getString(R.string.un_publish));
			} else {
				Bundle b = new Bundle(); 
				b.putBoolean(getString(R.string.RCE_ActivityResultCode), true);
				ActivityNavigator.startActivityForResultWithExtras(CheckMyCollectionActivity.this, 
						CollectDiveTourActivity.class, b, 50);
			}	
			break;
		case R.id.collect_diveequip_count:
			if(collectionInfo != null && collectionInfo.getDiveEquipState().equals("0")){
				ToastUtil.showToast(CheckMyCollectionActivity.this, 
						diveEquipText.getText().toString() + getString(R.string.un_publish));
			} else {
				Bundle b = new Bundle(); 
				b.putBoolean(getString(R.string.RCE_ActivityResultCode), true);
				ActivityNavigator.startActivityForResultWithExtras(CheckMyCollectionActivity.this, 
						CollectDiveEquipActivity.class, b, 50);
			}
			break;
		case R.id.collect_divepost_count:
			if(collectionInfo != null && collectionInfo.getDiveBarPostState().equals("0")){
				ToastUtil.showToast(CheckMyCollectionActivity.this, 
						diveBarPostText.getText().toString() + getString(R.string.un_publish));
			} else {
				Bundle b = new Bundle(); 
				b.putBoolean(getString(R.string.RCE_ActivityResultCode), true);
				ActivityNavigator.startActivityForResultWithExtras(CheckMyCollectionActivity.this, 
						CollectDiveBarPostActivity.class, b, 50);
			}
			break;
		case R.id.collect_divebd_count:
			if(collectionInfo != null && collectionInfo.getAppointmentState().equals("0")){
				ToastUtil.showToast(CheckMyCollectionActivity.this, 
						appointmentText.getText().toString() + getString(R.string.un_publish));
			} else {
				Bundle b = new Bundle(); 
				// The appointment list gets a fixed user id of "2", the favorite flag and the
				// should-return flag, instead of the RCE_ActivityResultCode flag the other lists
				// get.
				b.putString(getString(R.string.IMP_KEY_USER_ID), 
						"2");
				b.putBoolean(getString(R.string.IMP_KEY_FAVORITE), true);				
				b.putBoolean(getString(R.string.IMP_KEY_SHOULD_RETURN), true);
				ActivityNavigator.startActivityForResultWithExtras(CheckMyCollectionActivity.this, 
						AppointmentDiverActivity.class, b, 50);
			}
			break;
		case R.id.collect_informationl_count:
			if(collectionInfo != null && collectionInfo.getInformationState().equals("0")){
				ToastUtil.showToast(CheckMyCollectionActivity.this, 
						informationText.getText().toString() + getString(R.string.un_publish));
			} else {
				Bundle b = new Bundle(); 
				// Passes only the should-return flag, the same key BuddyNewsDetailsActivity reads
				// to decide whether back sends a result.
				b.putBoolean(getString(R.string.IMP_KEY_SHOULD_RETURN), true);
				ActivityNavigator.startActivityForResultWithExtras(CheckMyCollectionActivity.this, 
						InformationActivity.class, b, 50);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

}
