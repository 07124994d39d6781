/*
 * Shows the photos of one album, received as a serialized PhotoAlbumBean, in a grid where up to
 * maxCount can be selected. A confirm button submits the selection. The selection listener is
 * created in initData and handed to PhotoGridAdapter4. Submitting runs PhotoSelectSubmitThread
 * behind a progress dialog.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.OnSelectionChangedListener;
import com.cybedor.diver.adapter.PhotoGridAdapter4;
import com.cybedor.diver.bean.PhotoAlbumBean;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.view.TitleView;

// 选择照片Activity
public class PhotoSelectActivity extends BaseBroadcastActivity {
	private TitleView titleView;

	private GridView gridView;

	Button confirmButton;

	EditText editText;

	PhotoGridAdapter4 adapter;

	PhotoAlbumBean album;

	private int maxCount = 9;

	private OnSelectionChangedListener selectListener;

	Handler handler = new PhotoSelectHandler(PhotoSelectActivity.this);

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_photo_select;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		gridView = (GridView) findViewById(R.id.grid_photo_select);
		confirmButton = (Button) findViewById(R.id.btn_photo_select);
		editText = (EditText) findViewById(R.id.edit_photo_select);
	}

	@Override
	protected void initListeners() {
		// With no album in the extras, no adapter is set, so the grid stays empty and the title is
		// not changed.
		if (album != null) {
			adapter = new PhotoGridAdapter4(PhotoSelectActivity.this, maxCount, album, selectListener);
			gridView.setAdapter(adapter);
			titleView.setTitle(album.getName());
		}
	}

	@Override
	protected void initData() {
		titleView.setupTitleBar();
		selectListener = new PhotoSelectCountListener(PhotoSelectActivity.this);
		confirmButton.setOnClickListener(new PhotoSelectConfirmClickListener(PhotoSelectActivity.this));
	}

	@Override
	protected void initExtras() {
		// Without the extra, the selection limit stays at 9. The album list puts it under key_max_count.
		maxCount = getIntent().getIntExtra(getString(R.string.key_max_count), 9);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing key_data entry leaves album null, which initListeners treats as nothing to
			// show.
			album = (PhotoAlbumBean) bundle.getSerializable(getString(R.string.key_data));
		}
	}

	/**
	 * The selection is sent by PhotoSelectSubmitThread while a submitting dialog stays up.
	 */
	final void submitPhotos() {
		DialogUtil.showDialog(PhotoSelectActivity.this, getString(R.string.submiting2), new PhotoSelectSubmitThread(PhotoSelectActivity.this));
	}
}
