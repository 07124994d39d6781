/*
 * Finishes the preview and, if any pictures were unchecked, returns their original positions under
 * the remove_keys key with RESULT_OK.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;
import java.util.List;

class PreviewConfirmClickListener implements View.OnClickListener{
	
	final  ImageBrowsePreviewActivity activity;
	
	PreviewConfirmClickListener(ImageBrowsePreviewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Integer> removeKeys = new ArrayList<Integer>();
		// Walks the first pendingKeys.size() items and keeps getPosition() of each unchecked one,
		// not its list index.
		for(int i = 0;i<TApplication.pendingKeys.size();i++){
			if(!activity.previewItems.get(i).isChecked()){
				removeKeys.add(activity.previewItems.get(i).getPosition());
			}
		}
		// With nothing unchecked no result is set here and the activity just finishes. The cast is
		// valid because removeKeys was created as an ArrayList.
		if ((removeKeys!= null) && (removeKeys.size() > 0)) {
			Intent intent = new Intent();
			// image_flag false marks this result as a removal list.
			intent.putExtra(activity.getString(R.string.image_flag), false);
			intent.putIntegerArrayListExtra(activity.getString(R.string.remove_keys), (ArrayList<Integer>) removeKeys);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}
}
