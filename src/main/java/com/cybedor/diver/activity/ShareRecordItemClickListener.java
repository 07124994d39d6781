package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.Serializable;

class ShareRecordItemClickListener implements AdapterView.OnItemClickListener {
	final ShareDiveRecordAcitivity activity;
	
	ShareRecordItemClickListener(ShareDiveRecordAcitivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle extras = new Bundle();
		// position is used directly as an index into records, so records must match the adapter
		// rows. The source is passed as the string "1", and the result comes back with request
		// code 36.
		extras.putSerializable(activity.getString(R.string.extra_detail_object), (Serializable) activity.records.get(position));
		extras.putString(activity.getString(R.string.extra_intent_source), "1");
		ActivityNavigator.startActivityForResultWithExtras(activity, RecordDetailsActivityNew.class, extras, 36);
	}
}
