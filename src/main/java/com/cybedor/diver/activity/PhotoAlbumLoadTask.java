/*
 * AsyncTask that fetches the album list off the UI thread. Then, in onPostExecute on the UI
 * thread, it stores the list in activity.albums, wraps it in a new AlbumAdapter2 on the grid and
 * closes the loading dialog.
 */
package com.cybedor.diver.activity;

import android.os.AsyncTask;

import com.cybedor.diver.adapter.AlbumAdapter2;
import com.cybedor.diver.bean.PhotoAlbumBean;
import com.cybedor.diver.util.DialogUtil;

import java.util.ArrayList;

/**
 * 加载相册列表
 */
class PhotoAlbumLoadTask extends AsyncTask<String, Integer,ArrayList<PhotoAlbumBean>> {

	final PhotoAlbumActivity activity;
	
	PhotoAlbumLoadTask(PhotoAlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected ArrayList<PhotoAlbumBean> doInBackground(String... params) {
		// Runs on the worker thread; the album list is whatever activity.loadAlbums returns.
		return activity.loadAlbums();
	}
	
	@Override
	protected void onPostExecute(ArrayList<PhotoAlbumBean> result) {
		showAlbums(result);
	}
	
	protected void showAlbums(ArrayList<PhotoAlbumBean> result){
        // albums is replaced before the adapter is built, so click handlers that index
        // activity.albums see the same list the grid shows.
        activity.albums = result;
        activity.adapter = new AlbumAdapter2(
                activity.albums, activity.gridView.getContext());
        activity.gridView.setAdapter(activity.adapter);
        // The dialog is dismissed only after the grid has its adapter.
        DialogUtil.dismissDialog();
    };
}
