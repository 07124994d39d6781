package com.cybedor.diver.activity;

import android.os.AsyncTask;

import com.cybedor.diver.bean.PhotoBean2;

import java.util.ArrayList;

class RecordListLoadTask extends AsyncTask<String, Void, ArrayList<PhotoBean2>> {


	final SelectPhotoActivity activity;

	RecordListLoadTask(SelectPhotoActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Runs on the worker thread; the paths arguments are ignored.
	 */
	protected ArrayList<PhotoBean2> loadRecords(String... paths) {
        return activity.loadAllPhotos();
    }
    
    protected void onRecordsLoaded(ArrayList<PhotoBean2> result) {
        // Back on UI thread
    	activity.photos.addAll(result);
    	activity.showAlbumPopup(activity.photos);
    }

	@Override
	protected ArrayList<PhotoBean2> doInBackground(String... params) {
		return loadRecords(params);
	}

	@Override
	protected void onPostExecute(ArrayList<PhotoBean2> result) {
		onRecordsLoaded(result);
	}
}
