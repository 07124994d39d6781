/*
 * Toggles the check mark on the preview page being shown, swaps the title's check icon, and
 * rewrites the confirm button with the count of checked pictures.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

class PreviewCheckClickListener implements View.OnClickListener{

	final ImageBrowsePreviewActivity activity;
	
	PreviewCheckClickListener(ImageBrowsePreviewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.previewItems.get(activity.imagePager.getCurrentItem()).isChecked()){
			activity.previewItems.get(activity.imagePager.getCurrentItem()).setChecked(false);
			// The icon is reinstalled with this same listener, so the next tap toggles it back.
			activity.titleView.setRightImgBtn(R.drawable.icon_check_off, this);
		}else{
			activity.previewItems.get(activity.imagePager.getCurrentItem()).setChecked(true);
			activity.titleView.setRightImgBtn(R.drawable.icon_check_on, this);
		}
		int num=0;
		// Only the first pendingKeys.size() items are counted, so previewItems must hold at least
		// that many.
		for(int i=0;i<TApplication.pendingKeys.size();i++){
			if(activity.previewItems.get(i).isChecked()){
				num++;
			}			
		}
		if(num==0){
			activity.confirmButton.setText(activity.getString(R.string.long_img_sure));
		}else{
			// Example: three checked pictures show the long_img_sure text followed by " (3)"; with
			// none checked the text appears bare.
			activity.confirmButton.setText(activity.getString(R.string.long_img_sure)+" ("+num+")");
		}
	}
}
