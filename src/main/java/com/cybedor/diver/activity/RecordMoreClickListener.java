/*
 * Shows the options dialog for the record image browser, choosing between two option sets, and
 * lets RecordOptionListener act on the picked row.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class RecordMoreClickListener implements View.OnClickListener{

	final ImageBrowseRecordActivity activity;
	
	
	RecordMoreClickListener(ImageBrowseRecordActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onClick(View v) {
		String[] dialogItems ;
		// The first set is used only when recordId is non-empty and equals the
		// topic_details_my_diving_record string; any other recordId, or an empty one, gets the
		// second. RecordOptionListener handles rows by index the same way for both.
		if (!TextUtils.isEmpty(activity.recordId)&&(activity.recordId).equals(activity.getString(R.string.topic_details_my_diving_record))) {
			dialogItems = activity.getResources().getStringArray(R.array.topic_browse_dialog_option1);
		} else {
			dialogItems = activity.getResources().getStringArray(R.array.topic_browse_dialog_option2);
		}
		Dialogs.showListDialog(activity, dialogItems, new RecordOptionListener(this));
	}
		
	
}
