/*
 * Shows one player's details page: a header with cover, name, nationality, intro, venue and video
 * count, a downloadable interview video, a two-tab pager of video lists, and a comment box with
 * emoji input. readIntentExtras reads the player id, initViews finds the views, and initData sizes
 * the video, tab indicator and pager, builds two CoachVideoFragment pages for that id, and starts
 * the comment load. bindPlayerInfo fills the header and download data once playerInfo has been
 * set. The reply fields are shared: showReplyBox fills them, and a later send can pass them to
 * sendComment. finish detaches the video's download listener before closing.
 */
package com.cybedor.diver.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.DownloadBean;
import com.cybedor.diver.bean.PlayerInfo;
import com.cybedor.diver.fragment.coach.CoachVideoFragment;
import com.cybedor.diver.adapter.FragmentTabAdapter;
import com.cybedor.diver.interf.ActivityListener;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.EmojiMap;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.HorizontalInnerViewPager;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.VideoDownView;

import java.util.ArrayList;

public class DiverPlayerDetailsActivity extends BaseActivity2 {

	/** 标题 **/
	TitleView titleView;
	/** 自定义滚动视图 **/
	CustomScrollView scrollView;
	/** 视频View **/
	private VideoDownView videoView;

	/** 教练基本信息布局 **/
	private RelativeLayout headerLayout;
	/** 封面 **/
	private ImageView coverImage;
	/** 教练名称 **/
	private TextView titleText;
	/** 教练国籍 **/
	private TextView nameText;
	/** 教练简介 **/
	private TextView timeText;
	/** 教练场馆 **/
	private TextView venueText;
	/** 视频数量 **/
	private TextView countText;
	/** 视频简介提示点击显示**/
	private TextView tipText;

	/** 上方选项卡 **/
	RadioGroup tabGroup;
	/**
	 * The two buttons inside tabGroup, one for each pager page.
	 */
	private RadioButton firstTab, secondTab;

	private LinearLayout toolLayout;

	/** TAB下的横线指示器 **/
	ImageView indicatorImage;

	/** 滑动页面 **/
	HorizontalInnerViewPager viewPager;

	/**
	 * Set to a ReplyListener in initListeners and handed to both video fragments in initData.
	 */
	protected ActivityListener sortListener;

	/** 评论区 **/
	LinearLayout commentLayout;

	/** 评论外的回复框 **/
	private RelativeLayout replyContainer;

	/** 评论框 **/
	EditText commentEdit;

	/** 评论表情 **/
	FaceView faceView;

	/** 评论提交按钮 **/
	ImageButton sendButton;

	/** 评论框头像 **/
	private ImageView avatarView;

	/** 评论提交文字 **/
	private TextView submitText;
	/** 表情框 **/
	private RelativeLayout emojiContainer;

	/**
	 * The activity itself, assigned in initViews, and used for dp conversion and for the
	 * background tasks.
	 */
	Context context;

	/** 键盘控制 **/
	InputMethodManager inputMethodManager = null;

	/** 是否正在回复 **/
	boolean replying = false;

	/** 选手ID **/
	String playerId;

	/** 选手信息 **/
	PlayerInfo playerInfo;

	/** Fragment 集合 **/
	private ArrayList<Fragment> fragments;

	/** 教练的视频Fragment **/
	CoachVideoFragment coachFragment;
	/** 教练视频评论Fragment **/
	CoachVideoFragment videoFragment;

	/** 视图高度 **/
	private int listHeight;

	/** 页数 **/
	int pageIndex = 0;

	/** 动态Bean **/
	protected ActivityBean dataBean;

	/** 动态处理类 **/
	protected ChatHelper presenter;

	/**
	 * The target of the current reply; initData resets all three to empty strings and showReplyBox
	 * fills them.
	 */
	public String replyUserId;
	public String replyParentId;
	public String replyUserName;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_player_details;
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			// The id is read under the key held in R.string.id. It stays null when there are no
			// extras, and it is passed unchanged to both fragments.
			playerId = bundle.getString(getString(R.string.id));
		}
	}

	@Override
	protected void initViews() {
		context = this;
		titleView = (TitleView) findViewById(R.id.title);
		scrollView = (CustomScrollView) findViewById(R.id.scrollview);
		videoView = (VideoDownView) findViewById(R.id.video_view);
		headerLayout = (RelativeLayout) findViewById(R.id.head_layout);
		coverImage = (ImageView) findViewById(R.id.cover);
		titleText = (TextView) findViewById(R.id.tv_1);
		nameText = (TextView) findViewById(R.id.tv_2);
		timeText = (TextView) findViewById(R.id.tv_3);
		venueText = (TextView) findViewById(R.id.tv_4);
		countText = (TextView) findViewById(R.id.tv_5);
		tipText = (TextView) findViewById(R.id.tv_6);
		tabGroup = (RadioGroup) findViewById(R.id.radio_group);
		firstTab = (RadioButton) findViewById(R.id.radio_btn1);
		secondTab = (RadioButton) findViewById(R.id.radio_btn2);
		toolLayout = (LinearLayout) findViewById(R.id.tool_layout);
		indicatorImage = (ImageView) findViewById(R.id.line);
		viewPager = (HorizontalInnerViewPager) findViewById(R.id.pager);
		commentLayout = (LinearLayout) findViewById(R.id.comment_list);
		replyContainer = (RelativeLayout) findViewById(R.id.reply_container);
		commentEdit = (EditText) findViewById(R.id.reply_edit);
		emojiContainer = (RelativeLayout) findViewById(R.id.emoji_container);
		sendButton = (ImageButton) findViewById(R.id.reply_submit);
		avatarView = (ImageView) findViewById(R.id.reply_avatar);
		submitText = (TextView) findViewById(R.id.submit_text);
		faceView = (FaceView) findViewById(R.id.emoji_view);

	}

	/**
	 * Does nothing while playerInfo is null. Otherwise it fills the header text and builds a
	 * DownloadBean of type 3 with a fixed duration, a title made of the player name plus a fixed
	 * suffix, and a fixed description. The video is stopped after it is given its new data.
	 */
	final void bindPlayerInfo() {
		if (null != playerInfo) {
			ImageLoader.displayImage(coverImage, 0, playerInfo.getCoverUrl(), "1");
			titleText.setText(playerInfo.getName());
			nameText.setText(playerInfo.getNationality());
			timeText.setText(playerInfo.getIntro());
			venueText.setText(playerInfo.getVenue());
			countText.setText(playerInfo.getVideoCount());
			videoView.setData(playerInfo.getDate());
			DownloadBean downBean = new DownloadBean();
			downBean.setVideoUrl(playerInfo.getVideoUrl());
			downBean.setThumbnail(playerInfo.getThumbnail());
			downBean.setUserId(playerInfo.getUserId());
			downBean.setTitle(playerInfo.getName() + "访谈视频");
			downBean.setDescription("潜水大赛访谈视频");
			downBean.setAddress(playerInfo.getAddress());
			downBean.setImageUrl(playerInfo.getCoverUrl());
			downBean.setName(playerInfo.getName());
			downBean.setDuration("5000");
			downBean.setType(3);
			videoView.setDownBean(downBean);// 为下载View赋值
			videoView.stopVideo();
		}
	}

	@Override
	protected void initData() {
		replyUserId = "";
		replyParentId = "";
		replyUserName = "";

		dataBean = new ActivityBean();
		presenter = new ChatHelper(this, dataBean);
		// The title bar starts fully transparent over the header.
		titleView.setViewAlpha(0f);
		tipText.setText(Html.fromHtml(getString(R.string.submit_html)));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoView.getLayoutParams();
		params.width = DensityUtil.getScreenWidth(this);
		// Keeps a 856:480 frame across the full screen width; for example, a 1080 px width gives
		// 1080 * 480 / 856 = 605.6, cast down to 605 px.
		params.height = (int) ((params.width * 480.0d) / 856.0d);
		LinearLayout.LayoutParams linesParams = (LinearLayout.LayoutParams) indicatorImage.getLayoutParams();
		// Half the screen width, so the indicator spans exactly one of the two tabs.
		linesParams.width = DensityUtil.getScreenWidth(this) / 2;
		// The cast means the pager must sit in a LinearLayout; otherwise a ClassCastException is
		// thrown.
		params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
		// The pager gets the screen height minus 116 dp of fixed chrome; at density 3 that is 348
		// px, which leaves 1572 on a 1920 px screen.
		listHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 88.5f + 27.5f);
		params.height = listHeight;
		faceView.setSelectEnable(false);

		// The two fragments differ only in extra_type (0 and 1). Their order in fragments sets the
		// pager page index, so tab 0 is the type-0 list.
		coachFragment = new CoachVideoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(getString(R.string.extra_type), 0);
		bundle.putString(getString(R.string.extra_user_id), playerId);
		coachFragment.setArguments(bundle);
		coachFragment.setActivityListener(sortListener);

		videoFragment = new CoachVideoFragment();
		bundle = new Bundle();
		bundle.putInt(getString(R.string.extra_type), 1);
		bundle.putString(getString(R.string.extra_user_id), playerId);
		videoFragment.setArguments(bundle);
		videoFragment.setActivityListener(sortListener);

		fragments = new ArrayList<Fragment>();
		fragments.add(coachFragment);
		fragments.add(videoFragment);

		viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));

		// Runs last, after the presenter and all views are ready.
		loadComments();
	}

	/**
	 * Decodes the drawable and scales it to 20 dp square. It maps the emotion through
	 * EmojiMap.tagMap when a mapping exists and otherwise keeps the text as given. The image span
	 * covers the whole text, so the edit box shows the picture while its text holds the tag.
	 */
	void appendEmoji(int res, String emotion) {
		Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), res), DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20), true);
		ImageSpan span = new ImageSpan(this, bmp);
		emotion = EmojiMap.tagMap.get(emotion) == null ? emotion : EmojiMap.tagMap.get(emotion);
		SpannableString spanString = new SpannableString(emotion);
		spanString.setSpan(span, 0, emotion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		commentEdit.append(spanString);
	}

	/** 解析编号 **/
	protected String getNumberLabel(String num) {
		// Uses constant.equals(num), so a null num falls through safely. Only the nine listed ids
		// get a label, from 1号 to 9号, and every other value returns an empty string.
		if ("57152".equals(num)) {
			return "1号";
		} else if ("55797".equals(num)) {
			return "2号";
		} else if ("55482".equals(num)) {
			return "3号";
		} else if ("57118".equals(num)) {
			return "4号";
		} else if ("56152".equals(num)) {
			return "5号";
		} else if ("57076".equals(num)) {
			return "6号";
		} else if ("55790".equals(num)) {
			return "7号";
		} else if ("55500".equals(num)) {
			return "8号";
		} else if ("57126".equals(num)) {
			return "9号";
		} else {
			return "";
		}
	}

	private void loadComments() {
		TaskExecutor.execute(new CommentLoadTask(this, context, getString(R.string.please_wait), true));
	}

	/**
	 * The animator runs from 0 to the distance between the positions. For example, from 0 to 540
	 * produces values 0 through 540, and the listener adds them to the starting offset from.
	 */
	protected void animateIndicator(int from, int to) {
		ValueAnimator transX = ValueAnimator.ofFloat(0, to - from);
		transX.setTarget(indicatorImage);
		transX.setDuration(200).start();
		transX.addUpdateListener(new IndicatorUpdateListener(this, from));
	}

	/**
	 * Estimates the list's scroll offset by assuming every row is as tall as the first visible
	 * one. For example, position 3 with rows 200 px tall and a top at -50 gives 3 * 200 + 50 =
	 * 650. An empty list returns 0.
	 */
	public int getScrollY(AbsListView listview) {
		View child = listview.getChildAt(0);
		if (child == null) {
			return 0;
		}
		return listview.getFirstVisiblePosition() * child.getHeight() - child.getTop();
	}

	/** 提交评论 **/
	public void sendComment(String comment, String userId, String parentId) {
		// userId and parentId identify the reply target; both are passed to CommentSendTask
		// together with the text.
		TaskExecutor.execute(new CommentSendTask(this, context, getString(R.string.please_wait), true, userId, comment, parentId));
	}

	// 点击回复
	public void showReplyBox(String name, String userId, String parentId) {
		// Any exception is only printed, so a failure partway through can leave the reply fields
		// set while the keyboard never opens.
		try {
			replying = true;
			replyUserId = userId;
			replyParentId = parentId;
			replyUserName = name;
			// Hides the emoji panel, so the soft keyboard takes over the input area.
			faceView.setVisibility(View.GONE);

			commentEdit.setText("");
			commentEdit.setFocusable(true);
			commentEdit.setFocusableInTouchMode(true);
			commentEdit.requestFocus();
			commentEdit.setHint("@" + name + "：");
			inputMethodManager = (InputMethodManager) (commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
			inputMethodManager.showSoftInput(commentEdit, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void initListeners() {
		scrollView.setOnScrollChangeListener(new PlayerScrollListener(this));
		coverImage.setOnClickListener(new CoverClickListener2(this));
		titleView.addMenuButton(R.drawable.title_menu_share, new ShareMenuListener(this), DensityUtil.dip2px(context, 10));
		titleView.addMenuButton(R.drawable.title_menu_back, new BackMenuListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		viewPager.setOnPageChangeListener(new PagerChangeListener(this));

		// sortListener only exists from this point on. The fragments read it in initData as it
		// stood at that time.
		sortListener = new ReplyListener(this);
		commentEdit.setOnClickListener(new CommentEditClickListener(this));
		sendButton.setOnClickListener(new SendClickListener4(this));
		faceView.setOnItemClickListener(new EmojiItemClickListener(this));
		faceView.setOnItemLongClickListener(new EmojiItemLongClickListener(this));
		faceView.setOnDeleteListener(new EmojiDeleteListener(this));
		submitText.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	public void finish() {
		// The null check covers a finish that happens before initViews has found the video view.
		if (videoView != null) {
			videoView.detachDownloadListener();
		}
		super.finish();
	}

}
