/*
 * Record variant of the image viewer for a dive record's photos, received as a serializable
 * DivePhotoBean list in the intent. initExtras reads the editable and preview flags, the record id
 * and the photo list, then drops the first entry typed "add". initData wires the touch, page and
 * more-button listeners. Back reports RESULT_OK when modified or fromAlbum is set, and deletePhoto
 * runs RecordDeleteTask for one photo id.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DivePhotoBean;
import com.cybedor.diver.task.TaskExecutor;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ImageBrowseRecordActivity
 * @Description: 图片详情记录显示
 */
public class ImageBrowseRecordActivity extends ImageBrowseActivity {
	
	public ArrayList<DivePhotoBean> imageItems;
	protected boolean fromAlbum;
	protected String recordId;
	
	/**
	 * recordId starts empty and imageItems starts as an empty list, so both are non-null when the
	 * intent carries no extras.
	 */
	public ImageBrowseRecordActivity() {
		this.fromAlbum = false;
		this.recordId = "";
		this.imageItems = new ArrayList<DivePhotoBean>();
	}

	final void deletePhoto(String photoId) {
		TaskExecutor.execute(new RecordDeleteTask(this, photoId));
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initData() {
		this.imagePager.setOnTouchListener(new ImageBrowseTouchListener(this));
		this.imagePager.setOnPageChangeListener(new RecordPageChangeListener(this));
		this.saveButton.setOnClickListener(new RecordMoreClickListener(this));
	}
	
	@Override
	protected void initExtras() {
		if (getIntent().getExtras() != null) {
			this.editable = getIntent().getBooleanExtra(getString(R.string.key_editable), false);
			this.recordId = getIntent().getStringExtra(getString(R.string.key_diverecord_id));
			// The record details name the owner's flag and the photos differently: the owner gets
			// the options of "my diving record".
			if (getIntent().hasExtra(getString(R.string.extra_special_key))) {
				this.recordId = getString(R.string.topic_details_my_diving_record);
			}
			this.previewMode = getIntent().getBooleanExtra(getString(R.string.key_previewable), false);
			// Whenever extras exist, the photos must be present (key_item, or extra_detail_object as
			// the record details put them), because isEmpty is called on the result.
			this.imageItems = (ArrayList<DivePhotoBean>) getIntent().getSerializableExtra(getString(
					getIntent().hasExtra(getString(R.string.key_item)) ? R.string.key_item : R.string.extra_detail_object));
			// Only the first entry typed "add" is removed. The loop stops right after remove, so
			// the shift of later indexes never skips a check.
			if (!this.imageItems.isEmpty()) {
				for (int i = 0; i < this.imageItems.size(); i++) {
					if (!TextUtils.isEmpty(this.imageItems.get(i).getType()) && this.imageItems.get(i).getType().equals("add")) {
						this.imageItems.remove(i);
						break;
					}
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press, not key repeats, can set the result.
		if (event.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			if (this.modified || this.fromAlbum) {
				setResult(Activity.RESULT_OK);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
