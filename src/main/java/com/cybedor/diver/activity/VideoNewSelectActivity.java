/*
 * Lists videos in a three-column grid for the user to pick from. loadVideos queries them on a
 * background thread through VideoQueryRunnable, and SelectHandler receives the results on the main
 * thread. A result for request 83 is passed back to this activity's caller.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.TimedItemBean;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class VideoNewSelectActivity extends BaseBroadcastActivity {

	private TitleView titleView;

	private GridView gridView;

	VideoAdapter videoAdapter;

	private int thumbSize;

	ArrayList<TimedItemBean> videoItems;

	Handler selectHandler = new SelectHandler(this);

	private void loadVideos() {
		new Thread(new VideoQueryRunnable(this)).start();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_video_select;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_main);
		gridView = (GridView) findViewById(R.id.select_grid);

		// Three thumbnails per row after 60 dp of spacing: 1080 px minus 180 px gives 300 px each.
		thumbSize = (getWindowManager().getDefaultDisplay().getWidth() - ScreenUtils
				.dpToPx(this, 60)) / 3;
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.select_video_title));
		videoItems = new ArrayList<TimedItemBean>();
		videoAdapter = new VideoAdapter(this, videoItems, thumbSize, this);
		gridView.setAdapter(videoAdapter);
		loadVideos();
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		gridView.setOnItemClickListener(new VideoItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The path arrives under the extra_path key and is handed back under intent_path before
		// this screen closes.
		case 83:
			if (resultCode == RESULT_OK) {
				if (data != null && data.getExtras() != null) {
					String path = data.getExtras().getString(
							getString(R.string.extra_path));
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.intent_path), path);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
