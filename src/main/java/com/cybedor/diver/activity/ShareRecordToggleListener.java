/*
 * isShown is false when any ancestor is hidden as well. In that case the click sets rootLayout to
 * VISIBLE rather than GONE.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * 展开和收缩
 */
class ShareRecordToggleListener implements View.OnClickListener {
	final ShareDiveRecordAcitivity activity;
	
	ShareRecordToggleListener(ShareDiveRecordAcitivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if( activity.rootLayout.isShown() ){
			activity.rootLayout.setVisibility(View.GONE);
		}else
			activity.rootLayout.setVisibility(View.VISIBLE);
	}
}
