/*
 * Lists the signed-in user's dive records in a pull-to-refresh list under a header with avatar,
 * nickname, points and record count. Records load ten per page through RecordSearchTask, starting
 * at page 1 with the list cleared. The list, its adapter and the result handlers share one records
 * array: changing it and calling notifyDataSetChanged updates the screen. The plus button opens
 * the record form for a result, and the results of child screens add a record, change a record's
 * status, or send photo paths to a batch check task. The header is redrawn from
 * TApplication.currentUser on every onStart.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.MessageListAdapter;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;

public class DiverRecordActivity extends BaseBroadcastActivity {
	private TitleView titleView;

	private ImageView avatarView;
	private ImageView editView;
	private TextView nameText;
	private TextView pointsText;
	private TextView countText;
	private TextView unitText;

	private ImageMoveView photoButton;

	PullToRefreshListView recordList;
	MessageListAdapter recordAdapter;
	ArrayList<DiveRecordBean3> records;
	/**
	 * Starts at 1; the first load in initListeners sends it as the string "1".
	 */
	int page = 1;

	/**
	 * Differs from showAlertDialog only in the dismiss listener given to the dialog.
	 */
	final void showTipDialog(String msg) {
		Dialogs.showMessageDialog(DiverRecordActivity.this,
				getString(R.string.tip),
				msg,
				new RecordDialogDismissListener(DiverRecordActivity.this));
	}

	/**
	 * Page and limit go to the task as strings, and clear asks it to empty the list before adding
	 * the new rows.
	 */
	final void loadRecords(String page, String limit, boolean clear) {
		TaskExecutor.execute(new RecordSearchTask(DiverRecordActivity.this,
				page, limit, clear));
	}

	final void showAlertDialog(String msg) {
		Dialogs.showMessageDialog(DiverRecordActivity.this,
				getString(R.string.tip),
				msg,
				new RecordConfirmDismissListener(DiverRecordActivity.this));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_record;
	}

	@Override
	protected void initViews() {
		this.titleView = (TitleView) findViewById(R.id.title_bar);
		this.avatarView = (ImageView) findViewById(R.id.avatar_image_view);
		this.editView = (ImageView) findViewById(R.id.edit_image_view);
		this.nameText = (TextView) findViewById(R.id.nickname_text_view);
		this.pointsText = (TextView) findViewById(R.id.points_text_view);
		this.countText = (TextView) findViewById(R.id.dive_count_text_view);
		this.photoButton = (ImageMoveView) findViewById(R.id.camera_button);
		this.unitText = (TextView) findViewById(R.id.dive_count_unit_text_view);
		this.recordList = (PullToRefreshListView) findViewById(R.id.order_list_view);
		this.avatarView.setTag(0);
	}

	@Override
	protected void initListeners() {
		this.titleView.setTitle(R.string.prompt_my_records);
		this.photoButton.setImageResource(R.drawable.icon_plus_button);
		records = new ArrayList<DiveRecordBean3>();
		// The adapter keeps this same list, so later adds and status changes on records show after
		// notifyDataSetChanged.
		recordAdapter = new MessageListAdapter(this, records, "1");

		ListView listView = recordList.getRefreshableView();
		listView.setAdapter(recordAdapter);

		// The first page is requested as soon as the adapter is attached, with a limit of 10 and
		// the list cleared.
		loadRecords(page + "", "10", true);
	}


	@Override
	protected void initData() {
		this.titleView.showBackButton();

		recordList.setOnRefreshListener(new RecordPullListener(
				DiverRecordActivity.this));

		ListView listView = recordList.getRefreshableView();
		listView.setOnItemClickListener(new RecordItemClickListener(
				DiverRecordActivity.this));

		this.photoButton.setOnClickListener(new RecordAddClickListener(
				DiverRecordActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A new record goes to the top, and the count shows the user's record count, which the
		// form's save has already bumped.
		if (requestCode == 33
				&& resultCode == Activity.RESULT_OK && data != null) {
			// Inserting at index 0 puts the new record first instead of after the loaded pages.
			records.add(
					0,
					(DiveRecordBean3) data
							.getSerializableExtra(getString(R.string.extra_dive_record)));
			recordAdapter.notifyDataSetChanged();
			countText.setText(TApplication.currentUser.getRecordCount());
		} else if ((requestCode == 36)
				&& resultCode == Activity.RESULT_OK && data != null) {
			// Every record whose id matches gets status "3"; if none match, the list is only
			// redrawn.
			String recordId = data.getExtras().getString(
					getString(R.string.key_record_id));
			for (DiveRecordBean3 record : records) {
				if (record.getId().equals(recordId)) {
					record.setStatus("3");
				}
			}
			recordAdapter.notifyDataSetChanged();
		} else if ((requestCode == 10)
				&& resultCode == Activity.RESULT_OK) {
			// Each capture is kept under a fresh millisecond-timestamp ".jpg" name; the preview is
			// opened with the file the photo source's camera (request 10) writes and answers on
			// request 15.
			Bundle bundle = new Bundle();
			AppConfig.photoFileName = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.pamars_key_imageurl),
					AppConfig.cameraPhotoPath);
			bundle.putString(getString(R.string.pamars_key_imageid),
					AppConfig.photoFileName);
			ActivityNavigator.startActivityForResultWithExtras(this,
					ImagePreviewActivity.class, bundle,
					15);
		} else if ((requestCode == 29)
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// This result is the only path that passes the path extra straight to the upload;
				// request 15 checks the file first.
				uploadPhotos(data.getExtras().getString(
						getString(R.string.intent_extra_photo_path)));
			}
		} else if ((requestCode == 15)
				&& resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String newPaths = data.getExtras().getString(
						getString(R.string.pamars_key_objectid));
				// Upload starts only if the kept file exists; otherwise a failure toast is shown.
				if (new File(newPaths).exists()) {
					uploadPhotos(newPaths);
				} else {
					ToastUtil
							.show(this, this.getString(R.string.prompt_failed));
				}
			}
		}
	}

	/**
	 * Null or empty input is ignored. Otherwise the string is split on commas, so "a.jpg,b.jpg"
	 * becomes two paths handed to one batch task.
	 */
	private void uploadPhotos(String newPaths) {
		if (!TextUtils.isEmpty(newPaths)) {
			String[] paths = newPaths.split(",");
			TaskExecutor
					.execute(new RecordBatchCheckTask(DiverRecordActivity.this,
							paths));
		}
	}

	private void showUserHeader() {
		ImageDisplay.displayThumbnail(avatarView, 0,
				TApplication.currentUser.getAvatarUrl(), "2");
		this.nameText.setText(TApplication.currentUser.getNickName());

		String pointsPatterns = getString(R.string.prompt_my_points_pattern);

		// This stays as the points text unless the user type is "3" or "1".
		String points = "(" + getString(R.string.prompt_not_diver) + ")";

		String recordCount;
		// Type "3" shows the edit icon, the count and the unit, and uses the raw points. Type "1"
		// hides them and adds a not-certified note to the points. Any other type hides them too.
		// INVISIBLE keeps the space that the count and unit take up, while GONE removes the edit
		// icon from the layout.
		if ("3".equals(TApplication.currentUser.getUserType())) {
			editView.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
			unitText.setVisibility(View.VISIBLE);
			points = TApplication.currentUser.getPoints();
		} else if ("1".equals(TApplication.currentUser.getUserType())) {
			editView.setVisibility(View.GONE);
			countText.setVisibility(View.INVISIBLE);
			unitText.setVisibility(View.INVISIBLE);
			points = TApplication.currentUser.getPoints()
					+ "("
					+ this.getString(R.string.prompt_not_diver_certified)
					+ ")";
		} else {
			editView.setVisibility(View.GONE);
			countText.setVisibility(View.INVISIBLE);
			unitText.setVisibility(View.INVISIBLE);
		}

		this.pointsText.setText(String.format(pointsPatterns, points));

		// The count text is set only for type "3", the only type for which it was made visible
		// above.
		if ("3".equals(TApplication.currentUser.getUserType())) {
			recordCount = TApplication.currentUser.getRecordCount();
			this.countText.setText(recordCount);
		}
	}

	final void openRecordForm() {
		// Request 33 brings the new record back through onActivityResult, which puts it at the
		// top.
		ActivityNavigator.startActivityForResult(this, RecordGraphDetailsActivity.class, 33);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Redrawn on each start, so points and counts changed on other screens show when the user
		// returns.
		showUserHeader();
	}
}
