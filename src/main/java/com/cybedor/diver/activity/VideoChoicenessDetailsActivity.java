/*
 * Shows one video's details and drives its VideoDownView. A VideoBean from the intent is bound at
 * once; with only an id, the stored download record is looked up instead. Binding builds a type 1
 * DownloadBean for the view, and a background BlogApi lookup may then replace it with the stored
 * record. initData checks any running download task to set the percentage label or the downloaded
 * state. Leaving through the back button or the back key returns the possibly edited bean and its
 * list position to the caller.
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
import com.cybedor.diver.bean.VideoBean;
import com.cybedor.diver.config.AppConstants;
import com.cybedor.diver.db.BlogApi;
import com.cybedor.diver.task.LoadingTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DownloadManager;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.ParseUtils;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.VideoDownView;

import java.io.File;

public class VideoChoicenessDetailsActivity extends BaseActivity {
	TitleView titleView;
	TextView progressText;
	ImageView downloadButton;
	VideoBean videoBean;
	String videoId;
	/**
	 * The list position the caller passed in, sent back unchanged in the result.
	 */
	int position;
	ImageView likeButton;
	ImageView shareButton;
	VideoDownView downloadView;
	TextView titleText;
	
	protected ActivityBean dialogState;
	protected ChatHelper loadingDialog;

	private ImageView coverImage;
	private TextView nameText;
	private TextView countText;
	private TextView tagText;
	private TextView sizeText;
	private TextView durationText;
	private CustomScrollView scrollView;
	private ImageView backButton;

	/**
	 * Looks up the stored download record on a worker thread. Only a record that is found replaces
	 * the view's bean, and that happens on the UI thread.
	 */
	private void loadDownloadState(final String id) {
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
	 * Does nothing without a bean. The share and praise icons turn red only when their state is
	 * exactly "1"; null or any other value gives the plain icon.
	 */
	final void bindVideo() {
		if (videoBean != null) {
			durationText.setText(videoBean.getTime() + "");
			titleText.setText("" + videoBean.getTitle());
			ImageLoader.load(coverImage, 0, videoBean.getCover(), "1");
			nameText.setText("" + videoBean.getUserName());
			countText.setText("" + videoBean.getPraiseCount());
			if(!TextUtils.isEmpty(videoBean.getTheme())){		
				tagText.setText("# "+videoBean.getTheme());
			}
			sizeText.setText("" + ParseUtils.formatSize(videoBean.getSize()));
			if(videoBean.getShareState()!= null && videoBean.getShareState().equals("1")){
				shareButton.setImageResource(R.drawable.ic_sherr_red);
			}else{
				shareButton.setImageResource(R.drawable.ic_share_sign);
			}
			if(videoBean.getPraiseState()!= null && videoBean.getPraiseState().equals("1")){
				likeButton.setImageResource(R.drawable.ic_praise_red);
			}else{
				likeButton.setImageResource(R.drawable.ic_praise_grey);
			}
			// A bean built from the video's own fields gives the view something to work with at
			// once. loadDownloadState may later swap it for the stored record.
			DownloadBean dBean = new DownloadBean();
			dBean.setId(videoBean.getId());
			dBean.setUrl(videoBean.getUrl());
			dBean.setDate(videoBean.getDate());
			dBean.setTime(videoBean.getTime());
			dBean.setTheme(videoBean.getTheme());
			dBean.setPlace(videoBean.getPlace());
			dBean.setCover(videoBean.getCover());
			dBean.setName(videoBean.getUserName());
			dBean.setSize(videoBean.getSize()+"");
			dBean.setType(1);
			downloadView.setDownBean(dBean);			
			downloadView.setData(videoBean.getDate());
			downloadView.stopVideo();
			loadDownloadState(videoBean.getId());
		}

	}

	/**
	 * Used when only an id came in. No VideoBean is set, so none of the text fields are bound;
	 * only a stored record, if one exists, reaches the view.
	 */
	private void fetchVideo() {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final DownloadBean bean = new BlogApi().getDownload(videoId);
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
	protected int getLayoutId() {
		return R.layout.activity_videochoicenessdatails;
	}
	/**
	 * Under a LoadingTask that shows the loading_default message, looks up the stored record for
	 * source and passes it to the view if found. The download button passes the video id as
	 * source.
	 */
	public void downloadVideo(final String type ,final String source, final int method,final String name) {
		TaskExecutor.execute(new LoadingTask(this, getString(R.string.loading_default), true) {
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
		titleView = (TitleView)findViewById(R.id.titleview);
		scrollView = (CustomScrollView)findViewById(R.id.scrollview);
		downloadView = (VideoDownView)findViewById(R.id.lay_videoview);
		durationText = (TextView)findViewById(R.id.txt_video_time);
		tagText = (TextView)findViewById(R.id.txt_video_theme);
		sizeText = (TextView)findViewById(R.id.txt_video_size);
		titleText = (TextView)findViewById(R.id.txt_video_title);
		coverImage = (ImageView)findViewById(R.id.img_cover);
		nameText = (TextView)findViewById(R.id.txt_video_frendname);
		countText = (TextView)findViewById(R.id.txt_video_pointpraise);
		progressText = (TextView)findViewById(R.id.txt_videodownload_percent);
		downloadButton = (ImageView)findViewById(R.id.img_video_down_details);
		likeButton = (ImageView)findViewById(R.id.img_video_dianzan);
		shareButton = (ImageView)findViewById(R.id.img_video_share);
		backButton = (ImageView)findViewById(R.id.img_video_back); 
	}

	@Override
	protected void initData() {
		titleView.setViewAlpha(0);
		dialogState = new ActivityBean();
		loadingDialog = new ChatHelper(this, dialogState);
		DownloadManager downloadManager = DownloadManager.getInstance(VideoChoicenessDetailsActivity.this);
		BlogApi api = new BlogApi();
        // Unlike the other lookups, this one runs on the calling thread.
        DownloadBean download = api.getDownload(videoId);
		if (download != null){
			int taskId = download.getTaskId();
			// A task id of zero or less skips the task query.
			if(taskId>0){
				com.golshadi.majid.d.a_2 task = downloadManager.getTask(taskId);
				if(task != null){
					// The value read from the task is cast to int before it is stored as a double,
					// so any fraction is dropped.
					download.setProgress((double) (int) task.i);
					// When task.c is 3 the percentage label is shown. When it is 5 and the file
					// exists under the download directory, the button is disabled and shows the
					// downloaded icon.
					if(task.c == 3){
						progressText.setVisibility(View.VISIBLE);
						progressText.setText(download.getProgress()+"%");
					}else if(task.c == 5){
						String uriPath = DateUtils.getFilePath(AppConstants.DOWNLOAD_DIR, task.d);
						if(new File(uriPath).exists()){
							downloadButton.setEnabled(false);
							downloadButton.setImageResource(R.drawable.ic_downloaded_05);
						}
					}
				}
			}
		}
	}

	@Override
	protected void initListeners() {

		// The title fades in over the first half of the video view's height. With a height of 400,
		// half is 200, so scrollY 50 gives alpha 0.25, and 200 or more gives 1. The half uses
		// integer division, so a height of 401 also gives 200.
		scrollView.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {

			@Override
			public void onScrollChanged(int scrollY) {
				int height = downloadView.getHeight();
				if (scrollY <= 0) {
					titleView.setViewAlpha(0f);
				} else if (scrollY < height / 2) {
					titleView.setViewAlpha((float) scrollY / (float) (height / 2));
				} else {
					titleView.setViewAlpha(1f);
				}
			}
		});
		titleView.setMoreButton(R.drawable.ic_more_black, new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				shareButton.performClick();
			}
		});
		downloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) 
			{
				if (videoBean != null) {
					downloadVideo(videoBean.getCover(), videoBean.getId(), 0, videoBean.getTitle());
				}
			}			
		});
		// Messages 1 and 2 both hide the label and lock the button with the downloaded icon.
		// Message 0 shows the percent, for example "37%". Message 3 hides the label and locks the
		// button with the download icon. Other values are ignored.
		downloadView.setListenner(new VideoDownView.OnListener() {

			@Override
			public void handler(int percent, int msgType) {
				if (msgType == 1) {
					progressText.setVisibility(View.GONE);
					downloadButton.setEnabled(false);
					downloadButton.setImageResource(R.drawable.ic_downloaded_05);
				} else if (msgType == 2) {
					downloadButton.setEnabled(false);
					downloadButton.setImageResource(R.drawable.ic_downloaded_05);
					progressText.setVisibility(View.GONE);
				}else if (msgType == 0) {
					progressText.setVisibility(View.VISIBLE);
					progressText.setText(percent+"%");	
					
				}else if(msgType == 3){
					progressText.setVisibility(View.GONE);
					downloadButton.setEnabled(false);
					downloadButton.setImageResource(R.drawable.ic_download_video_details);
				}
			}

		});
		// The toggle needs a non-null state. Redrawing goes through bindVideo, so it also rebuilds
		// the DownloadBean, stops the video and repeats the stored-record lookup.
		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(videoBean != null && videoBean.getPraiseState()!=null){			
					if (videoBean.getPraiseState().equals("1")) {
						videoBean.setPraiseState("0");
					} else {
						videoBean.setPraiseState("1");
					}
					bindVideo();
				}
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (videoBean != null) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, videoBean.getTitle());
					startActivity(Intent.createChooser(intent, null));
				}
			}
		});
		
		// Returns the edited bean and its position with RESULT_OK, detaching the download listener
		// before finishing.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra(getString(R.string.app_intent_share_obj), videoBean);
				intent.putExtra(getString(R.string.app_intent_position), position);
				setResult(Activity.RESULT_OK, intent);
				downloadView.detachDownloadListener();
				finish();
			}
		});
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every back event is consumed, but only the first key-down without repeats returns the
		// result and finishes. Key-up and repeat events stop here.
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {    	 
				Intent intent = new Intent();
				intent.putExtra(getString(R.string.app_intent_share_obj), videoBean);
				intent.putExtra(getString(R.string.app_intent_position), position);
				setResult(Activity.RESULT_OK, intent);
				downloadView.detachDownloadListener();
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * With a bean, its id and position are taken and the page is bound. Without one, the id extra
	 * is read and only the stored record is fetched.
	 */
	@Override
	protected void initExtras() {
		super.initExtras();
		if (getIntent().getExtras() != null) {
			if(getIntent().getExtras().containsKey(getString(R.string.app_intent_share_obj))){
				videoBean = (VideoBean) getIntent().getExtras().getSerializable(getString(R.string.app_intent_share_obj));
				videoId = videoBean.getId();
				position = getIntent().getExtras().getInt(getString(R.string.app_intent_position));
				bindVideo();
			}else{
				videoId = getIntent().getExtras().getString(getString(R.string.app_intent_id));
				fetchVideo();
			}
		}
	}
	@Override
	protected void onDestroy() {
		// onDestroy releases the player, while onStop only pauses it so playback can continue
		// later.
		downloadView.releaseVideo();
		super.onDestroy();
	}
	@Override
	protected void onStop() {
		downloadView.pauseVideo();
		super.onStop();
	}
}
