package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.PhotoGridAdapter5;
import com.cybedor.diver.bean.PhotoBean2;

class AlbumSelectItemClickListener implements AdapterView.OnItemClickListener {

	final SelectPhotoActivity activity;

	AlbumSelectItemClickListener(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position,
			long id) {
		activity.currentAlbum = position;

		// mode holds the index of the selected album; both branches clear that album's flag and
		// select the tapped one.
		if(activity.mode == 0) {
			activity.albums.get(0).setSelected(false);
			activity.albums.get(position).setSelected(true);
			activity.mode = position;
		} else {
			activity.albums.get(activity.mode).setSelected(false);
			activity.albums.get(position).setSelected(true);
			activity.mode = position;
		}
		activity.titleView.setTitle(activity.albums.get(position).getName());
		
		//在这里判断相册中是否已经有拍照的项
			if(activity.albums.get(position).getBitList().get(0).getPhotoId() != -100) {
				// A bean with id -100 at index 0 is the camera tile, added only once per album;
				// each album's bit list must be non-empty.
				PhotoBean2 bean  = new PhotoBean2();
				bean.setPhotoId(-100);
				bean.setPhotoPath(R.drawable.camera_phtot_default + "");
				activity.albums.get(position).getBitList().add(0, bean);
			}

		activity.photoAdapter = new PhotoGridAdapter5(
				activity, activity.albums, activity.currentAlbum, activity.itemSize);
        activity.photoGrid.setAdapter(activity.photoAdapter);
        // Dismissing last also fires PopupDismissListener, which resets the title arrow.
        activity.albumPopup.dismiss();
	}
}
