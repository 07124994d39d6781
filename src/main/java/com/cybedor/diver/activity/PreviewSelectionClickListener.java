/*
 * Joins the urls of the checked preview pictures with commas and hands them to uploadImage; with
 * none checked, nothing happens.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.interf.TApplication;

class PreviewSelectionClickListener implements View.OnClickListener{

	final ImageBrowsePreviewActivity activity;
	
	
	PreviewSelectionClickListener(ImageBrowsePreviewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onClick(View v) {
		String paths="";
		for(int i=0;i<TApplication.pendingKeys.size();i++){
			if(activity.previewItems.get(i).isChecked()){
				// A comma goes before every url but the first: checked urls a and c give "a,c".
				if(TextUtils.isEmpty(paths)){
					paths+=activity.previewItems.get(i).getUrl();
				}else{
					paths+=","+activity.previewItems.get(i).getUrl();
				}
			}
		}
		if(!TextUtils.isEmpty(paths)){
			activity.uploadImage(paths);
		}
	}
}
