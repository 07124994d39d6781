/*
 * Opens PhotoSelectActivity for the tapped album, passing the album at that position and
 * activity.maxCount, with request code 29.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.Serializable;

class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoAlbumActivity activity;
	
	PhotoAlbumItemClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}
	
	//设置点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    	Bundle bundle = new Bundle();
    	// position indexes activity.albums, the list PhotoAlbumLoadTask installs; the bean must be
    	// Serializable or the cast throws ClassCastException.
    	bundle.putSerializable(activity.getString(R.string.key_data), (Serializable) activity.albums.get(position));
    	bundle.putInt(activity.getString(R.string.key_max_count), activity.maxCount);
    	ActivityNavigator.startActivityForResultWithExtras(activity, PhotoSelectActivity.class, bundle, 29);
	}
	
}
