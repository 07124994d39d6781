/*
 * Opens the image_browse_dialog option list for the circle browser, with
 * CircleBrowseOptionListener acting on the chosen row.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class CircleBrowseMoreClickListener implements View.OnClickListener{

	final ImageBrowseCircleActivity activity;	
	
	CircleBrowseMoreClickListener(ImageBrowseCircleActivity activity){
		this.activity=activity;		
	}
	
	@Override
	public void onClick(View v) {
		
		String[] dialogItems = activity.getResources().getStringArray(R.array.image_browse_dialog);
		// An empty option array shows no dialog at all.
		if(dialogItems.length > 0){
			Dialogs.showListDialog(activity, dialogItems, new CircleBrowseOptionListener(this));
		}
	}	
	
}
