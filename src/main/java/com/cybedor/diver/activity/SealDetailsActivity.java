/*
 * Shows one seal's details with a grid of colour variants, and lets the user delete or use the
 * seal. When opened with source type "2", it hands the chosen variant back to the caller.
 * initExtras reads the seal id, owner, source type and list position. initListeners creates the
 * empty photo list and its adapter and starts SealDetailsLoadTask for that id. The listeners built
 * in initData receive this activity and reach its package-private fields, such as photos,
 * selectedIndex and hasSelection. Every create, select, delete and load runs through TaskExecutor.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.SealColorBean;
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class SealDetailsActivity extends BaseBroadcastActivity {
	/** Intent Extras **/
	private Bundle extras;
	String ownerId;
	private String sealId;

	/** Views **/
	TitleView titleView;
	Button copyButton;
	Button buyButton;
	TextView nameText;
	TextView dateText;
	TextView countText;
	ImageView photoView;
	private GridView gridView;
	/**
	 * Index into photos of the chosen variant; it is read on back only when hasSelection is true.
	 */
	int selectedIndex = 0;
	boolean hasSelection = false;
	int position = 0;// 返回结果时带回的索引

	/** Containers **/
	ArrayList<SealColorBean> photos;

	/** Adapters **/
	ColorFlagAdapter photoAdapter;
	/**
	 * itemWidth is a fifth of the screen width after 100dp. For example, 1080px at density 3 gives
	 * (1080 - 300) / 5 = 156px.
	 */
	private int itemWidth, imageSize;

	/** Datas **/
	SealTemplateBean sealBean;
	/**
	 * Copied from KEY_SEAL_FROM; only "2" makes back return the selection.
	 */
	String type;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_seal_details;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) this.findViewById(R.id.titleView);
		nameText = (TextView) findViewById(R.id.nameText);
		countText = (TextView) findViewById(R.id.countText);
		dateText = (TextView) findViewById(R.id.dateText);
		photoView = (ImageView) findViewById(R.id.photoView);
		copyButton = (Button) findViewById(R.id.copyButton);
		buyButton = (Button) findViewById(R.id.buyButton);
		gridView = (GridView) findViewById(R.id.gridView);

		itemWidth = (getWindowManager().getDefaultDisplay().getWidth() - ScreenUtils.dpToPx(this, 100)) / 5;
		// Screen width less 80dp. The photo is made a square of this size only when it is 500px or
		// less, so a 720px screen at density 2 (560px) keeps the layout's size.
		imageSize = (getWindowManager().getDefaultDisplay().getWidth() - ScreenUtils.dpToPx(this, 80));
		if (imageSize <= 500) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
			param.width = imageSize;
			param.height = imageSize;
			photoView.setLayoutParams(param);
		}
	}

	@Override
	protected void initExtras() {
		this.extras = getIntent().getExtras();
		if (this.extras != null) {
			sealId = extras.getString(getString(R.string.KEY_SEAL_ID));// 印章ID
			ownerId = extras.getString(getString(R.string.KEY_SEAL_USE));
			type = extras.getString(getString(R.string.KEY_SEAL_FROM));
			// getInt yields 0 when the extra is absent.
			position = extras.getInt(getString(R.string.KEY_SEAL_POSITION));
		}
		super.initExtras();
	}

	@Override
	protected void initListeners() {
		photos = new ArrayList<SealColorBean>();
		photoAdapter = new ColorFlagAdapter(this, photos, itemWidth);
		gridView.setAdapter(photoAdapter);
		loadSealDetails(sealId);
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new SealDetailsConfirmListener(this));
		buyButton.setOnClickListener(new SealDetailsDeleteListener(this));
		copyButton.setOnClickListener(new SealDetailsUseListener(this));
		gridView.setOnItemClickListener(new SealDetailsItemClickListener(this));
	}

	/**
	 * 返回键：类型为"2"且已选择印章时，带回所选印章信息
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK，同时没有重复
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				if (type != null && type.equals("2") && hasSelection) {// 返回所选印章
					Intent intent = new Intent();
					// Returns the selected variant's id and url together with the position
					// received in extras, so the caller can update that row.
					intent.putExtra(getString(R.string.keyId), photos.get(selectedIndex).getId());
					intent.putExtra(getString(R.string.keyUrl), photos.get(selectedIndex).getUrl());
					intent.putExtra(getString(R.string.keyIndex), position);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					finish();
				}
			}
			// BACK is consumed for every action, so the base class never sees it. Only the first
			// down press reaches finish().
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Called from this package's listeners. Create and delete show a progress text (submitting,
	 * deleting); select passes only this activity and the id.
	 */
	final void createSeal(String typeId, String templateId, String elementTypeId) {
		TaskExecutor.execute(new SealCreateTask(this, this, getString(R.string.submitting), true, typeId, templateId, elementTypeId));
	}

	final void selectSeal(String sealId) {
		TaskExecutor.execute(new SealSelectTask(this, sealId));
	}

	final void deleteSeal(SealTemplateBean template) {
		TaskExecutor.execute(new SealDeleteTask(this, this, getString(R.string.deleting), true, template));
	}

	private void loadSealDetails(String sealId) {
		TaskExecutor.execute(new SealDetailsLoadTask(this, sealId));
	}
}
