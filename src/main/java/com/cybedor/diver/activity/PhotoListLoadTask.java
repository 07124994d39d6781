package com.cybedor.diver.activity;

import android.os.AsyncTask;

import com.cybedor.diver.adapter.PhotoGridAdapter5;
import com.cybedor.diver.bean.PhotoAlbumBean;

import java.util.ArrayList;

/**
 * Loads albums off the UI thread, then rebuilds the grid and album list adapters from the result.
 */
class PhotoListLoadTask extends AsyncTask<String, Void, ArrayList<PhotoAlbumBean>> {
	
	private final ArrayList photos;

	final SelectPhotoActivity activity;

	PhotoListLoadTask(SelectPhotoActivity activity, ArrayList photos) {
		this.activity = activity;
		this.photos = photos;
	}
	/**
	 * The paths arguments are ignored; albums are built from the photos list given to the
	 * constructor.
	 */
	protected ArrayList<PhotoAlbumBean> loadPhotos(String... paths) {
        return activity.loadAlbums(photos);
    }
    
    protected void onPhotosLoaded(ArrayList<PhotoAlbumBean> result) {
        // Back on UI thread
    	
    	activity.albums = result;
        // Must come after albums is assigned, because the adapter is built from activity.albums.
        activity.photoAdapter = new PhotoGridAdapter5(
        		activity, activity.albums, activity.currentAlbum, activity.itemSize);
        activity.photoGrid.setAdapter(activity.photoAdapter);
        
        activity.albumAdapter = new PhotoAlbumAdapter(activity.albums, activity);
        activity.albumList.setAdapter(activity.albumAdapter);
    }

	@Override
	protected ArrayList<PhotoAlbumBean> doInBackground(String... params) {
		return loadPhotos(params);
	}

	@Override
	protected void onPostExecute(ArrayList<PhotoAlbumBean> result) {
		onPhotosLoaded(result);
	}
}
