/*
 * Preview variant used to choose local images. It forces preview mode, builds one PreviewItem per
 * entry of TApplication.pendingKeys, and shows a done button labelled with the item count plus an
 * optional description field. On Back, it returns the positions of unchecked items to the caller
 * under remove_keys. uploadImage shows a loading dialog and runs PreviewDecodeTask on a new
 * thread, and resultHandler is created in the constructor.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.LoadingDialogHelper;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ImageBrowsePreviewActivity
 * @Description: 图片预览选中(在本机选取图片)
 */
public class ImageBrowsePreviewActivity extends ImageBrowseActivity {
	
	protected ArrayList<PreviewItem>	previewItems;
	Button confirmButton;
	EditText descriptionInput;
	private RelativeLayout	bottomLayout;
	Handler	resultHandler;
	protected boolean fromCamera = false;
	
	final void uploadImage(String photoPath) {
		LoadingDialogHelper.showDialog(this, getString(R.string.album_upload), true);
		new Thread(new PreviewDecodeTask(this, photoPath)).start();
	}
	
	public ImageBrowsePreviewActivity() {
		this.resultHandler = new PreviewSaveHandler(this);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		this.bottomLayout = ((RelativeLayout) findViewById(R.id.rl_edit));
		this.confirmButton = ((Button) findViewById(R.id.btn_confirm));
		this.descriptionInput = ((EditText) findViewById(R.id.et_description));
	}
	
	@Override
	protected void initListeners() {
		// previewMode must be set before super.initListeners, which reads it to show the content
		// view and hide the save button and dots.
		this.previewMode = true;
		super.initListeners();
		this.previewItems = new ArrayList<PreviewItem>();
		this.bottomLayout.setVisibility(View.VISIBLE);
		// getExtras must be non-null here. The description field appears only when
		// key_show_description is present and true.
		if (getIntent().getExtras().containsKey(getString(R.string.key_show_description)) && getIntent().getExtras().getBoolean(getString(R.string.key_show_description), false)) {
			this.descriptionInput.setVisibility(View.VISIBLE);
		}
		new ArrayList();
		// browse_info holds one integer per pending key, matched by index, so it needs at least as
		// many entries as pendingKeys.
		ArrayList<Integer> lengths = getIntent().getExtras().getIntegerArrayList(getString(R.string.browse_info));
		for (int i = 0; i < TApplication.pendingKeys.size(); i++) {
			PreviewItem previewItem = new PreviewItem(this, TApplication.pendingKeys.get(i), true, lengths.get(i).intValue());
			previewItems.add(previewItem);
		}
		// For example, three items give the file_done text followed by " (3)".
		this.confirmButton.setText(new StringBuilder(String.valueOf(getString(R.string.file_done))).append(" (").append(previewItems.size()).append(")").toString());
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initData() {
		this.titleView.setBackBtn(new PreviewConfirmClickListener(this));
		this.titleView.setRightImgBtn(R.drawable.btn_check_on_holo_light, new PreviewCheckClickListener(this));
		this.imagePager.setOnTouchListener(new ImageBrowseTouchListener(this));
		this.imagePager.setOnPageChangeListener(new PreviewPageChangeListener(this));
		this.confirmButton.setOnClickListener(new PreviewSelectionClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press, not key repeats, builds the result. The positions of items
		// whose isChecked is false are collected, and only when at least one exists is RESULT_OK
		// set with image_flag false and those positions under remove_keys. With every item
		// checked, no result is set.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			ArrayList<Integer> lengths = new ArrayList<Integer>();
			for (int i = 0; i < TApplication.pendingKeys.size(); i++) {
				if (!previewItems.get(i).isChecked())
					lengths.add(previewItems.get(i).getPosition());
			}
			if (lengths != null && lengths.size() > 0) {
				Intent data = new Intent();
				data.putExtra(getString(R.string.image_flag), false);
				data.putIntegerArrayListExtra(getString(R.string.remove_keys), lengths);
				setResult(Activity.RESULT_OK, data);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
