/*
 * Groups the device's external images into albums by MediaStore bucket and shows them in a grid to
 * pick from. PhotoAlbumLoadTask runs loadAlbums behind a progress dialog. Only images whose file
 * still exists are counted, and each bucket records its name, first image id, a running count and
 * its image list. The pick limit comes from the extras, and a request 29 result is passed back
 * unchanged before this screen closes.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.AlbumAdapter2;
import com.cybedor.diver.bean.PhotoAlbumBean;
import com.cybedor.diver.bean.PhotoBean2;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.FileUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 从手机获取照片Activity
public class PhotoAlbumActivity extends BaseBroadcastActivity {
	private static final String[] PROJECTION = new String[] { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.LATITUDE,
			MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };

	GridView gridView;

	AlbumAdapter2 adapter;

	ArrayList<PhotoAlbumBean> albums;

	int maxCount = 9;

	/**
	 * Walks the cursor once, keyed by bucket id. A bucket holding three existing files gets its
	 * count set to "1", then "2", then "3". The count is stored as a string, so each increment
	 * parses it first.
	 */
	final ArrayList<PhotoAlbumBean> loadAlbums() {
		ArrayList<PhotoAlbumBean> photoAlbums = new ArrayList<PhotoAlbumBean>();
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);
		Map<String, PhotoAlbumBean> albumMap = new HashMap<String, PhotoAlbumBean>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
				String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				// Rows whose file is missing on disk are skipped, so they neither count nor create
				// an album.
				if (FileUtils.fileExists(imagePath)) {
					if (!albumMap.containsKey(bucketId)) {
						PhotoAlbumBean photoAlbumBean = new PhotoAlbumBean();
						photoAlbumBean.setName(bucketName);
						// The first image seen in a bucket becomes that album's thumbnail id.
						photoAlbumBean.setBitmap(Integer.parseInt(imageId));
						photoAlbumBean.setCount("1");
						photoAlbumBean.getBitList().add(new PhotoBean2(Integer.valueOf(imageId), imagePath));
						albumMap.put(bucketId, photoAlbumBean);
					} else {
						PhotoAlbumBean photoAlbumBean = albumMap.get(bucketId);
						photoAlbumBean.setCount(String.valueOf(Integer.parseInt(photoAlbumBean.getCount()) + 1));
						photoAlbumBean.getBitList().add(new PhotoBean2(Integer.valueOf(imageId), imagePath));
					}
				}
			}
			cursor.close();
		} else {
			ToastUtil.showToast(PhotoAlbumActivity.this, getString(R.string.album_unavailable));
			finish();
		}
		// Album order follows the HashMap's iteration, which is not the cursor order.
		for (String bucketId : albumMap.keySet()) {
			photoAlbums.add(albumMap.get(bucketId));
		}
		return photoAlbums;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_photo_album;
	}

	@Override
	protected void initViews() {
		gridView = (GridView) findViewById(R.id.grid_photo_album);
	}

	@Override
	protected void initListeners() {
		DialogUtil.showDialog(PhotoAlbumActivity.this, getString(R.string.toast_submitting));
		new PhotoAlbumLoadTask(PhotoAlbumActivity.this).execute();
	}

	@Override
	protected void initData() {
		gridView.setOnItemClickListener(new PhotoAlbumItemClickListener(PhotoAlbumActivity.this));
	}

	@Override
	protected void initExtras() {
		// Defaults to 9 when the caller passes no max_number extra.
		maxCount = getIntent().getIntExtra(getString(R.string.max_number), 9);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a request 29 result that carries data is forwarded; other results leave this screen
		// open.
		if (requestCode == 29 && resultCode == RESULT_OK) {
			if (data != null) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}
}
