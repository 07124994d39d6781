/*
 * Shows one entry from a list of VideoInfo that the caller passes in, chosen by position.
 * bindCurrentItem fills the texts and praise icon, gives the VideoDownView a type 2 DownloadBean,
 * and then swaps in any stored download record from a background lookup. Praise toggles change the
 * entry inside the shared list. Sharing sends the title and id through a chooser. Pull-to-refresh
 * binds the entry again and records the index. The back key returns the whole list and that index
 * to the caller.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.DownloadBean;
import com.cybedor.diver.bean.VideoInfo;
import com.cybedor.diver.db.BlogApi;
import com.cybedor.diver.task.LoadingTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.view.PullToRefreshRelatives;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.VideoDownView;

import java.util.ArrayList;

public class VideoDetailsActivity extends BaseActivity {
	String videoId;
	ImageView likeButton;
	VideoDownView downloadView;
	String shareId;
	TextView nameText;
	String sourceUrl;
	private TitleView titleView;
	private ImageView shareButton;
	private PullToRefreshRelatives refreshLayout;

	private ImageView coverImage;
	private TextView titleText;
	private TextView dateText;

	/**
	 * index is the position from the intent. resultIndex stays -1 until reloadCurrentItem copies
	 * index into it, and it is what the back key returns.
	 */
	int index = -1;
	int resultIndex = -1;
	VideoInfo currentItem;
	ArrayList<VideoInfo> videoList;
	boolean firstLoad = true;

    protected ActivityBean dialogState;
    protected ChatHelper loadingDialog;
	
	private void loadVideoState(final String id) {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final DownloadBean bean = new BlogApi().getDownload(id);
				if (bean != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							downloadView.setDownBean(bean);
						}
					});
				}
			}
		});
	}

	/**
	 * Builds the shared text as name, a space, then the id, so a title "Reef" with id "42" is
	 * shared as "Reef 42". The chooser is titled with general_share.
	 */
	final void shareVideo(final String name, final String url) {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, name + " " + url);
				startActivity(Intent.createChooser(intent, getString(R.string.general_share)));
			}
		});
	}

	/**
	 * Does nothing when no entry is chosen. Any praise state other than "0" shows the red icon.
	 * The bean leaves time and theme empty and uses the title as its name. readyFlag is set after
	 * the video is stopped, and the stored-record lookup runs last.
	 */
	final void bindCurrentItem() {
		if (currentItem != null) {
			titleText.setText(currentItem.getTitle());
			nameText.setText(currentItem.getUserName());
			dateText.setText(DateUtils.formatDate(currentItem.getCreateTime(), "yyyy-MM-dd"));
			ImageLoader.load(coverImage, 0,
					currentItem.getCover(), "1");
			// shareId receives the item id. Sharing stays disabled until this has run with a
			// non-empty id.
			shareId = currentItem.getId();
			if (currentItem.getPraiseState().equals("0")) {
				likeButton.setImageResource(R.drawable.ic_praise_grey);
			} else {
				likeButton.setImageResource(R.drawable.ic_praise_red);
			}
			DownloadBean dBean = new DownloadBean();
			dBean.setId(currentItem.getId());
			dBean.setUrl(currentItem.getUrl());
			dBean.setDate(currentItem.getDate());
			dBean.setTime("");
			dBean.setTheme("");
			dBean.setPlace(currentItem.getPlace());
			dBean.setCover(currentItem.getCover());
			dBean.setName(currentItem.getTitle());
			dBean.setSize(currentItem.getSize()+"");
			dBean.setType(2);
			downloadView.setData(currentItem.getDate());
			downloadView.setDownBean(dBean);
			downloadView.stopVideo();
			downloadView.readyFlag = true;
			loadVideoState(currentItem.getId());
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_humidity;
	}
	/**
	 * The same stored-record lookup as loadVideoState, but behind a loading dialog. Only source is
	 * used for the lookup.
	 */
	public void loadVideo(final String type, final String source) {
		TaskExecutor.execute(new LoadingTask(this,
				getString(R.string.loading_default), true) {
			@Override
			protected void doInBackground() {
				final DownloadBean bean = new BlogApi().getDownload(source);
				if (bean != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							downloadView.setDownBean(bean);
						}
					});
				}
			}
		});
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview);
		downloadView = (VideoDownView) findViewById(R.id.video_view);
		coverImage = (ImageView) findViewById(R.id.movie_cover);
		titleText = (TextView) findViewById(R.id.txt_name);
		nameText = (TextView) findViewById(R.id.txt_about_username);
		dateText = (TextView) findViewById(R.id.txt_about_data_user);
		shareButton = (ImageView) findViewById(R.id.img_share_movie);
		likeButton = (ImageView) findViewById(R.id.img_praise);
		refreshLayout = (PullToRefreshRelatives) findViewById(R.id.relatives);
	}

	@Override
	protected void initData() {
		titleView.setViewAlpha(0.0f);
	}

	@Override
	protected void initListeners() {
		titleView.setMoreButton(R.drawable.ic_more_black, new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				shareButton.performClick();
			}
		});

		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (currentItem == null) {
					return;
				}
				if (currentItem.getPraiseState().equals("0")) {
					currentItem.setPraiseState("1");
				} else {
					currentItem.setPraiseState("0");
				}
				bindCurrentItem();
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!TextUtils.isEmpty(shareId))
					shareVideo(currentItem == null ? getString(R.string.general_share)
							: currentItem.getTitle(), shareId);
			}
		});

		// A refresh binds the current entry again; no new data is fetched.
		refreshLayout.setListener(new PullToRefreshRelatives.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reloadCurrentItem();
			}
		});
		refreshLayout.setMoveListener(new PullToRefreshRelatives.OnMoveListener() {

			@Override
			public void handler(float offset, boolean down) {
				// While the user pulls down, the video view shifts by half the drag: an offset of
				// 80 gives a right margin of -40. Any other move resets the margin to 0.
				if (offset > 0f && down) {
					downloadView.setMarginRight(-(int) (offset / 2));
				} else {
					downloadView.setMarginRight(0);
				}
			}
		});
		loadingDialog.setCallBack(new ChatHelper.CallBack() {

			@Override
			public void onExec() {
				bindCurrentItem();
			}
		});
	}

	/**
	 * Runs only when the entry has a non-empty id. It records index as the result position, then
	 * binds again on the UI thread.
	 */
	public void reloadCurrentItem() {
		TaskExecutor.execute(new Runnable() {

			@Override
			public void run() {
				if (currentItem != null
						&& currentItem.getId() != null && !currentItem.getId().equals("")) {
					resultIndex = index;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							bindCurrentItem();
						}
					});
				}
			}
		});
	}

	/**
	 * currentItem is an element of videoList, so a toggled praise state goes back to the caller
	 * inside the list.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				Intent intent = new Intent();
				intent.putExtra(getString(R.string.app_intent_share_obj),
						videoList);
				intent.putExtra(getString(R.string.app_intent_index), resultIndex);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void initExtras() {
		super.initExtras();
        // The dialog is created here, ahead of initListeners, which sets a callback on
        // loadingDialog.
        dialogState = new ActivityBean();
        loadingDialog = new ChatHelper(this, dialogState);
		firstLoad = true;
		if (getIntent().getExtras() != null) {
			// The url and id default to "" and the position defaults to 0. A position outside the
			// list leaves currentItem null, so bindCurrentItem does nothing.
			sourceUrl = getIntent().getExtras().getString(
					getString(R.string.app_intent_url), "");
			videoId = getIntent().getExtras().getString(
					getString(R.string.app_intent_id), "");
			index = getIntent().getExtras().getInt(getString(R.string.app_intent_position), 0);
			if (getIntent().getExtras().containsKey(
					getString(R.string.app_intent_share_obj))) {
				videoList = (ArrayList<VideoInfo>) getIntent().getExtras()
						.getSerializable(getString(R.string.app_intent_share_obj));
				// A stored position of 0 or more but past the end of the list leaves currentItem
				// unchanged.
				if (index != -1 && videoList!= null && videoList.size() > index)
						currentItem = videoList.get(index);
				bindCurrentItem();
			} else {
				// The type extra is split at commas: "a.mp4,clip" gives urlValues "a.mp4" and
				// nameValues "clip". Fewer than two parts leaves both empty.
				String[] temp = getIntent().getExtras()
						.getString(getString(R.string.app_intent_type))
						.split(",");
				String urlValues = "";
				String nameValues = "";
				if(temp.length > 1){
					urlValues = temp[0];
					nameValues = temp[1];
				}
				loadVideoById(urlValues,nameValues);
			}
		}
	}

	/**
	 * Takes the first entry whose cover contains nameValues, sets it as current and binds it on
	 * the UI thread. Without a list it returns at once. An empty nameValues matches the first
	 * entry with any non-null cover.
	 */
	private void loadVideoById(final String urlValues, final String nameValues) {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (videoList == null) {
					return;
				}
				for (VideoInfo videoInfo : videoList) {
					if (videoInfo.getCover() != null && videoInfo.getCover().contains(nameValues)) {
						currentItem = videoInfo;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								bindCurrentItem();
							}
						});
						break;
					}
				}
			}
		});

	}

	/**
	 * 通用分享入口
	 */
	public void onShare() {
		// Delegates to reloadCurrentItem, which rebinds the current item and starts no share.
		reloadCurrentItem();
	}

	@Override
	protected void onDestroy() {
		// The player is released on destroy and only paused on stop.
		downloadView.releaseVideo();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		downloadView.pauseVideo();
		super.onStop();
	}
	
}
