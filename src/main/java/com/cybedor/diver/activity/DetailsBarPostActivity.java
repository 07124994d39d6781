/*
 * Shows one post with its video or images, its author, view count and two tabbed lists, and lets
 * the viewer reply with text, emoji and photos, collect, like, add the author as a friend or
 * delete. Data enters through initExtras, either as a whole QuestionBean that is bound at once or
 * as an id that LoadPostTask loads. Network work goes to task objects run by TaskExecutor or
 * SerialTaskExecutor. The many listener classes receive this activity and act on its
 * package-visible fields, so those fields are shared state. Friend actions go out as broadcasts to
 * ChatService actions, and leaving with back returns the possibly changed post and its position.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.chat.XmppConnectionManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FeedAdapter;
import com.cybedor.diver.adapter.PhotoGridAdapter3;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.EmojiTable;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ImageGridLayout;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.view.VideoPlayerBase;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.PullToRefreshView;

import java.io.File;
import java.util.ArrayList;

/**
 * 问题详情，可编辑
 * 
 */
public class DetailsBarPostActivity extends BaseBroadcastActivity {

	static String MODE_COLLECT = "1";
	static String MODE_LIKE = "2";
	
	static String FLAG_ENABLED = "1";
	static String FLAG_DISABLED = "0";
	
	private TextView editView;
	//表情视图
	FaceView faceView;
	//图片选择视图
	GetPhotosView photosView;
	/**
	 * Reply text held apart from the input box; openReplyInput resets it to empty each time the
	 * input opens.
	 */
	String draftText;
	/**
	 * Heights for the input panels, kept as package state for the listener classes.
	 */
	int panelHeight,panelMinHeight;
	//列表容器的最小高度
	int listHeightLimit;
	/**
	 * Non-null only once a video post has been bound, so the lifecycle methods below check it
	 * before forwarding pause, resume and release.
	 */
	VideoPlayerBase mediaView;
	RelativeLayout headerLayout;
	//当前查看索引
	int itemPosition;
	//提示界面
	ConfirmDialog actionSheet;
	/**
	 * Preferences file named by the logged-in user, opened in bindPost so each account reads its
	 * own settings.
	 */
	SharedPreferences prefs;
	//标签按钮组
	RadioGroup tabGroup;
	//评论标签按钮
	RadioButton commentTabButton;
	//点赞标签按钮
	RadioButton likeTabButton;
	//标签按钮下方的指示条
	ImageView tabIndicator;
	//弹出窗口中的标签按钮组
	RadioGroup tabGroupPopup;
	//弹出窗口中的评论标签按钮
	RadioButton commentTabButtonPopup;
	//弹出窗口中的点赞标签按钮
	RadioButton likeTabButtonPopup;
	//弹出窗口中标签按钮下方的指示条
	ImageView tabIndicatorPopup;
	LinearLayout contentContainer;
	//滚动视图
	CustomScrollView scrollView;
	/**
	 * View whose post() queues the layout runnables, so they run after the current layout pass
	 * instead of during it.
	 */
	RelativeLayout rootLayout;
	//评论列表容器
	private RelativeLayout listContainer;
	/**
	 * Scroll states kept between callbacks of the scroll listeners, so a change can be found by
	 * comparing the two.
	 */
	int scrollState,lastScrollState;
	//弹出视图
	public PopupWindow popupWindow;
	/**
	 * 下拉刷新列表
	 */
	PullToRefreshView pullRefreshView;
	/**
	 * The post on screen. bindPostDetails reads its type, addFriend and onActivityResult rewrite
	 * its roster id, and dispatchKeyEvent hands it back to the caller as the result.
	 */
	QuestionBean currentPost;
	/**
	 * 标题视图
	 */
	TitleView titleView = null;
	/**
	 * 评论列表
	 */
	ListView commentList = null;
	private LinearLayout likeLayout = null;
	private LinearLayout shareLayout = null;
	private LinearLayout collectLayout = null;
	/**
	 * 评论列表适配器
	 */
	FeedAdapter commentAdapter = null;
	/**
	 * 评论列表数据源
	 */
	ArrayList<AnswerBean> commentItems = null;
	/**
	 * 分页页码
	 */
	int currentPage = 1, initialPage = 1;
	/**
	 * Header views filled by bindPostDetails; which of them show depends on the post's type,
	 * privacy and roster id.
	 */
	private ImageView verifiedBadge = null;
	private ImageView avatarView = null;
	private TextView nameText = null;
	private TextView distanceText = null;
	private TextView timeText = null;
	private TextView viewCountText = null;
	private ImageView ownerBadge = null;
	//加好友按钮
	private ImageView addFriendButton = null;
	private TextView friendStatusText = null;
	//正文
	TextView contentText = null;
	//图片区域
	private RelativeLayout thumbnailLayout = null;
	private RelativeLayout mediaLayout = null;
	private TextView descriptionText = null;
	
	/**
	 * 收藏和点赞图标
	 */
	ImageView genderIcon = null;
	/**
	 * Shows the like state: thumb_btn_on when getIsLove is 1, otherwise thumb_btn_off.
	 */
	ImageView favoriteIcon = null;
	/**
	 * 列表下面的输入框区域
	 */
	LinearLayout inputPanel = null;
	private ImageButton faceButton = null;
	ImageButton photoButton = null;
	private TextView photoCountText = null;
	EditText inputEditText = null;
	private Button sendButton = null;
	//列表底部的工具条
	LinearLayout bottomBar = null;

	/**
	 * Reply targets set by openReplyInput; each is reset to an empty string before a new reply
	 * starts, so an old target never carries over.
	 */
	String pendingDraft = null, replyTargetId = null;
	public String currentUserId = null, replyTargetNick = null;
	String replyTargetName = null;
	/**
	 * Taken from the input box's context when the reply input opens, then passed on to submitForm.
	 */
	InputMethodManager inputMethodManager = null;
	public AnswerBean selectedComment = null;
	//图片列表
	GridView photoGrid = null;
	//图片列表适配器
	PhotoGridAdapter3 photoAdapter = null;
	//图片列表数据源
	ArrayList<LoveBean> photoItems = null;
	//底部栏中的评论文字
	TextView commentCountText = null;
	//是否从通知界面跳转过来
	boolean fromNotification = false;
	int currentTab = 0;
	/**
	 * Summed item height written by computeListHeight and read right after by adjustListHeight;
	 * the two calls must run in that order for a given list.
	 */
	private int contentHeight = 0;
	/**
	 * True when the comment list is taller than listHeightLimit and its container wraps content;
	 * listExpandedPopup holds the same for the other list.
	 */
	boolean listExpanded = false;
	boolean listExpandedPopup = false;
	
	/**
	 * 移动标签指示条
	 */
	void slideViews(int oldX,int newX) {
		//为控件设置移动动画
		TranslateAnimation animation = new TranslateAnimation(oldX,newX, 0.0F, 0.0F);
		animation.setDuration(200);
		animation.setFillAfter(true);
		//启动动画
		tabIndicator.startAnimation(animation);
		tabIndicatorPopup.startAnimation(animation);
	}

	/**
	 * 在输入框中添加表情
	 * 
	 * @param emojiImg
	 *            表情图片资源
	 * @param alias
	 *            表情的别名
	 */
	void appendEmoji(int emojiImg, String alias) {
		Bitmap bitmap = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(getResources(), emojiImg),
				ScreenUtils.dpToPx(this, 20.0F), ScreenUtils.dpToPx(this, 20.0F), true);
		ImageSpan imageSpan = new ImageSpan(this, bitmap);
		String emoji;
		if ((EmojiTable.aliasToEmoji.get(alias) != null)) {
			emoji = EmojiTable.aliasToEmoji.get(alias);
		} else {
			emoji = alias;
		}
		SpannableString spannableString = new SpannableString(emoji);
		// The span covers the whole inserted string so it draws as one image; EXCLUSIVE_EXCLUSIVE
		// keeps text typed next to it outside the span.
		spannableString.setSpan(imageSpan, 0, emoji.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		inputEditText.append(spannableString);
	}

	/**
	 * 加载评论
	 */
	final void loadComments(int currentPage, String offset, boolean isPopup, boolean isComment, String isValid) {
		TaskExecutor.execute(new BarListTask(this, currentPage, offset,
				isValid, isComment, isPopup));
	}

	/**
	 * 计算列表高度
	 * @param listAdapter 列表适配器
	 * @param isComment 是否为评论列表
	 * @param rootView 列表的父视图
	 */
	void computeListHeight(BaseAdapter listAdapter, boolean isComment, ViewGroup rootView) {
		try {
			contentHeight = 0;
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i++) {
				View temp = listAdapter.getView(i, null, rootView);
				// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
				// even though it is not attached.
				temp.measure(0, 0);
				contentHeight += temp.getMeasuredHeight();
			}
			// 当列表是图片列表时，需要根据每行4个来计算行数
			if (!isComment && listAdapter.getCount() > 0) {
				if (listAdapter.getCount() % 4 > 0) {
					contentHeight /= listAdapter.getCount();
					contentHeight *= listAdapter.getCount() / 4 + 1;
					contentHeight += ScreenUtils.dpToPx(this, (listAdapter.getCount() / 4 + 1) * 15);
				}else{
					contentHeight /= listAdapter.getCount();
					contentHeight *= listAdapter.getCount() / 4;
					contentHeight += ScreenUtils.dpToPx(this, listAdapter.getCount() / 4 * 15);
				}
			}
			// A limit of zero or less means it has not been measured yet, so sizing waits for a
			// runnable posted on rootLayout.
			if (listHeightLimit <= 0) {
				rootLayout.post(new LayoutMeasureRunnable(this, isComment));
			} else {
				adjustListHeight(isComment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据测量的数据调整列表容器高度
	 */
	void adjustListHeight(boolean isComment) {
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) listContainer
				.getLayoutParams();
		if (contentHeight > listHeightLimit) {
			if (isComment) {
				listExpanded = true;
			}else{
				listExpandedPopup = true;
			}
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		} else {
			if (isComment) {
				listExpanded = false;
			}else{
				listExpandedPopup = false;
			}
			params.height = listHeightLimit;
		}
		listContainer.setLayoutParams(params);
	}

	/**
	 * 填充主页面数据
	 * 
	 */
	void bindPost(QuestionBean post) {
		//阅读加1
		new Thread(new ViewCountRunnable(this, post)).start();
		// The edit view shows only when the post's user number matches the logged-in user; an
		// empty user number hides it.
		if (!TextUtils.isEmpty(post.getUserNo()) && post.getUserNo().equals(TApplication.currentUser.getUserNo())) {
			editView.setVisibility(View.VISIBLE);
		}else{
			editView.setVisibility(View.GONE);
		}
		//设置答案数
		prefs = getSharedPreferences(TApplication.currentUser.getPrefsName(), Context.MODE_PRIVATE);
		commentCountText.setText(getResources().getString(R.string.BarPostActivity_answer));
		commentTabButton.setText(getResources().getString(R.string.BarPostActivity_answer) + "(" + post.getAnswerNum() + ")");
		commentTabButtonPopup.setText(getResources().getString(R.string.BarPostActivity_answer) + "(" + post.getAnswerNum() + ")");
		//查看是否收藏
		if (post.getIsCollect() == 1) {
			genderIcon.setImageResource(R.drawable.like_btn_on);
		}
		//设置点赞数
		likeTabButton.setText(getString(R.string.BarPostActivity_thumbup) + "(" + post.getPraiseNum() + ")");
		likeTabButtonPopup.setText(getString(R.string.BarPostActivity_thumbup) + "(" + post.getPraiseNum() + ")");
		//查看点赞状态
		if (post.getIsLove() == 1) {
			favoriteIcon.setImageResource(R.drawable.thumb_btn_on);
		}else{
			favoriteIcon.setImageResource(R.drawable.thumb_btn_off);
		}
		bindPostDetails(post);
	}

	/**
	 * 填充帖子的内容、发布者和好友状态
	 */
	private void bindPostDetails(QuestionBean post) {
		if (!TextUtils.isEmpty(post.getIsVideo()) && post.getIsVideo().equals("1")) {
			//视频帖子
			mediaLayout.setVisibility(View.VISIBLE);
			// The player is a square the width of the screen less 30dp, plus the video bar.
			// Example: a 1080px screen at density 3 gives 1080 - 90 = 990px wide and 990px plus
			// the bar high.
			int playerHeight = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 30.0F)
					+ ScreenUtils.getVideoBarHeight(this);
			mediaView = new VideoPlayerBase(this, post.getVideoPath(), post.getImages(),
					post.getVideoSize(), post.getVideoCover(), playerHeight);
			// Each call adds another player view to mediaLayout.
			mediaLayout.addView(mediaView);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mediaLayout.getLayoutParams();
			layoutParams.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 30.0F);
			layoutParams.height = layoutParams.width + ScreenUtils.getVideoBarHeight(this);
			mediaLayout.setLayoutParams(layoutParams);
			mediaLayout.setOnClickListener(mediaView.clickListener);
		} else {
			mediaLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(post.getImages())) {
				thumbnailLayout.setVisibility(View.VISIBLE);
				new ImageGridLayout(this, thumbnailLayout).showImages(post.getImages(), true);
			} else {
				thumbnailLayout.setVisibility(View.GONE);
			}
		}
		SpannableString spannableString = EmojiUtils.getEmojiSpannable(this, 17, String.valueOf(post.getPostText()));
		contentText.setText(spannableString);
		photoGrid.setSelector(new ColorDrawable(0));
		// The post screen asks for likes in pages of 20 starting at the current page, while
		// loadComments is called with "10".
		loadLoves(post.getQuestionId(), String.valueOf(currentPage), "20");
		if (TextUtils.isEmpty(post.getDescription())) {
			descriptionText.setVisibility(View.GONE);
		} else {
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(post.getDescription());
		}
		if ("1".equals(post.getIsVerified())) {
			verifiedBadge.setVisibility(View.VISIBLE);
			if (LocaleUtil.getLanguage().equals("zh")) {
				verifiedBadge.setImageResource(R.drawable.verified_zh);
			} else {
				verifiedBadge.setImageResource(R.drawable.verified_en);
			}
		} else {
			verifiedBadge.setVisibility(View.GONE);
		}
		// The tag records the position this avatar was loaded for, which ImageDisplay receives
		// along with the portrait URL.
		avatarView.setTag(Integer.valueOf(itemPosition));
		ImageDisplay.displayAvatar(avatarView, itemPosition, post.getUserPortrait(), "2");
		nameText.setText(String.valueOf(post.getContent()));
		// The location reads "name: address" unless both parts are empty, in which case the
		// hidden-location text is shown.
		if (TextUtils.isEmpty(post.getSiteName()) && TextUtils.isEmpty(post.getSiteAddress())) {
			distanceText.setText(R.string.location_hidden);
		} else {
			distanceText.setText(post.getSiteName() + ": " + post.getSiteAddress());
		}
		// Type "2" hides location and badge whatever the privacy. Otherwise privacy "3" shows the
		// badge, "2" and "0" replace the location with the hidden text, and "1" leaves the
		// location as set above. Any other value leaves both as they are.
		if (!TextUtils.isEmpty(currentPost.getType()) && currentPost.getType().equals("2")) {
			distanceText.setVisibility(View.GONE);
			ownerBadge.setVisibility(View.GONE);
		} else if (post.getPrivacy().equals("3")) {
			ownerBadge.setVisibility(View.VISIBLE);
		} else if (post.getPrivacy().equals("2")) {
			distanceText.setText(R.string.location_hidden);
			ownerBadge.setVisibility(View.GONE);
		} else if (post.getPrivacy().equals("1")) {
			ownerBadge.setVisibility(View.GONE);
		} else if (post.getPrivacy().equals("0")) {
			distanceText.setText(R.string.location_hidden);
			ownerBadge.setVisibility(View.GONE);
		}
		timeText.setText(String.valueOf(DateUtils.formatTime(post.getCreateTime())));
		viewCountText.setText(String.valueOf(post.getViewCount()));
		//好友状态
		if (!TextUtils.isEmpty(currentPost.getType()) && currentPost.getType().equals("2")) {
			addFriendButton.setVisibility(View.INVISIBLE);
			friendStatusText.setVisibility(View.GONE);
			distanceText.setVisibility(View.GONE);
			ownerBadge.setVisibility(View.GONE);
		} else if (String.valueOf(post.getUserNo()).equals(TApplication.currentUser.getUserNo())) {
			addFriendButton.setVisibility(View.INVISIBLE);
			friendStatusText.setVisibility(View.GONE);
		} else if (String.valueOf(post.getRosterId()).equals("0")) {
			addFriendButton.setVisibility(View.VISIBLE);
			friendStatusText.setVisibility(View.GONE);
		} else if (String.valueOf(post.getRosterId()).equals("2")) {
			friendStatusText.setVisibility(View.VISIBLE);
			addFriendButton.setVisibility(View.GONE);
		} else {
			friendStatusText.setVisibility(View.GONE);
			addFriendButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 读取动态详情
	 */
	private void loadDynamicDetail(String relId, String articleId) {
		TaskExecutor.execute(new SingleRequestTask(this, relId));
	}

	/**
	 * 请求答案列表
	 */
	void loadLoves(String currentId, String currentPage, String pageSize) {
		TaskExecutor.execute(new AnswerListTask(this, currentId, currentPage, pageSize));
	}
	
	/**
	 * 上传图片，只保留上传成功的图片
	 */
	void filterValidPhotos(ArrayList<UploadImageBean> photos) {
		ArrayList<UploadImageBean> newPhotos = new ArrayList<UploadImageBean>();
		FriendCircleService fs = new FriendCircleService();
		for (int j = 0; j < photos.size(); j++) {
			ResponseBean response = fs.uploadFile(photos.get(j).getImagePath());
			if (response.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
				photos.get(j).setImageUrl((String) response.getObject());
				newPhotos.add(photos.get(j));
			}
		}
		photos.clear();
		photos.addAll(newPhotos);
	}

	/**
	 * 提交回答
	 */
	final void submitForm(String currentId, String currentPage, String pageSize, String content, String isValid, InputMethodManager imm) {
		TaskExecutor.execute(new SubmitAnswerTask(this, this, getString(R.string.Msg_submitting),
								true, currentId, currentPage, pageSize, content, isValid, imm));
	}
	
	/**
	 * 加载相册界面
	 */
	private void loadAlbum() {
		SerialTaskExecutor.execute(new CheckStateTask(this));
	}
	
	/**
	 * 添加相册中选择的图片
	 */
	private void addPhotosFromPaths(String photoUrls, String content) {
		// Only non-empty content overwrites the input text, so a result without text keeps what
		// was typed.
		if(!TextUtils.isEmpty(content)){
			inputEditText.setText(content);
		}
		String localUrl = "";
		String[] localPhotos = photoUrls.split(",");
		for(int i = 0;i<localPhotos.length;i++){
			localUrl = localPhotos[i];
			UploadImageBean uploadImageBean = new UploadImageBean();
			uploadImageBean.setImagePath(localUrl);
			uploadImageBean.setThumPath(localUrl.replace(AppConfig.localImageDir, AppConfig.remoteImageUrl));
			uploadImageBean.setImageUrl(localUrl.replace(AppConfig.localImageDir, AppConfig.remoteImageUrl));
			uploadImageBean.setChecked(true);
			photosView.photos.add(uploadImageBean);
		}
		photosView.refreshLayout();
		updatePhotoCount();
	}
	
	/**
	 * 添加发布者为好友
	 */
	 final void addFriend(QuestionBean postBean) {
		try {
			ConfigBean config = new ConfigBean();
			config.setLastLoginTime("4");
			config.setLanguage("1");
			config.setCookie("1");
			config.setUserKey(ConfigBean.TYPE_ONE);
			config.setAccount(postBean.getUserNo());
			config.setPassword(postBean.getUserNo() + "@" + XmppConnectionManager.domain());
			config.setAddress(postBean.getContent());
			config.setSessionKey(postBean.getContent());
			config.setDeviceToken(postBean.getUserPortrait());
			
			config.setVersion("1");
			config.setSecret("");
			config.setPhone(postBean.getUserNo());
			config.setEmail(postBean.getUserNo());
			LocalDataDao localDataDao = new LocalDataDao();
			String type = localDataDao.getNewFriendTypeByJid(postBean.getUserNo()
					+ "@" + XmppConnectionManager.domain(), postBean.getUserNo());
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("4")) {
					//交给服务，在服务里发送添加请求
					Intent intent = new Intent();
					intent.setAction("com.cybedor.diver.service.ChatService.addfriend");
					intent.putExtra(TApplication.appContext.getString(R.string.jid), postBean.getUserNo());
					TApplication.appContext.sendBroadcast(intent);
					// 添加统计
					OperaSubmitter.submit("01_04");
					ToastUtil.show(this, getString(R.string.new_friend_pend_confirm_request));
					addFriendButton.setVisibility(View.GONE);
					friendStatusText.setVisibility(View.VISIBLE);
					// Roster id "2" marks a pending request, matching what bindPostDetails shows
					// for "2".
					currentPost.setRosterId("2");
				}
				if (type.equals("2")) {
					// 通知服务通过好友验证
					Intent intent = new Intent();
					intent.setAction("com.cybedor.diver.service.ChatService.verifyfriend");
					intent.putExtra(getString(R.string.verify_jid),postBean.getUserNo() + "@" + XmppConnectionManager.domain());
					intent.putExtra(getString(R.string.password),postBean.getContent());
					intent.putExtra(getString(R.string.item_position),itemPosition);
					TApplication.appContext.sendBroadcast(intent);
					// 显示结果
					ToastUtil.show(this, getString(R.string.isAdd_friend_suc));
					addFriendButton.setVisibility(View.INVISIBLE);
					friendStatusText.setVisibility(View.GONE);
					// Roster id "1" after accepting, which bindPostDetails shows with both the add
					// button and the status text hidden.
					currentPost.setRosterId("1");
				}

			} else {
				// Only this branch stores the config, so a known type never writes a second
				// record.
				LocalDataDao newfriend = new LocalDataDao();
				newfriend.saveNewFriend(config);
				// 存储本地数据后通知服务发送添加请求
				Intent intent = new Intent();
				intent.setAction("com.cybedor.diver.service.ChatService.addfriend");
				intent.putExtra(TApplication.appContext.getString(R.string.jid), postBean.getUserNo());
				TApplication.appContext.sendBroadcast(intent);
				// 添加统计
				OperaSubmitter.submit("01_04");
				ToastUtil.show(this, getString(R.string.new_friend_pend_confirm_request));
				addFriendButton.setVisibility(View.GONE);
				friendStatusText.setVisibility(View.VISIBLE);
				currentPost.setRosterId("2");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 提交操作请求
	 */
	final void toggleCollectOrLike(String actionType, String questionId, String extra, String mode) {
		TaskExecutor.execute(new ToggleLikeTask(this, this, getString(R.string.Msg_sent),
									true, mode, actionType, extra));
	}
	
	/**
	 * 更新选中图片的数量
	 */
	final void updatePhotoCount() {
		if (photosView.photos.size() <= 0) {
			photoCountText.setVisibility(View.GONE);
		} else {
			photoCountText.setVisibility(View.VISIBLE);
			photoCountText.setText(photosView.photos.size() + "");
		}
	}
	
	/**
	 * 初始化弹出的标签栏
	 */
	private void initPopupMenu() {
		View popupView = View.inflate(this, R.layout.popuplayout_tab, null);
		popupView.setFocusableInTouchMode(true);
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		
		tabGroupPopup = (RadioGroup)popupView.findViewById(R.id.tab_group);
		commentTabButtonPopup = (RadioButton)popupView.findViewById(R.id.comment_tab);
		likeTabButtonPopup = (RadioButton)popupView.findViewById(R.id.like_tab);
		tabIndicatorPopup = (ImageView)popupView.findViewById(R.id.indicator);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabIndicatorPopup
				.getLayoutParams();
		// Half the screen width, because each bar has two tabs.
		layoutParams.width = ScreenUtils.getScreenWidth(this) / 2;
	}
	
	/**
	 * 加载布局资源ID
	 */
	@Override
	protected int getLayoutResId() {
		return (R.layout.activity_postdetails_3);
	}
	
	/**
	 * 广播接收动作
	 */
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		try {
			if ("com.cybedor.diver.service.ChatService.sendresult".equals(intent.getAction())) {
				DialogUtil.dismissDialog();
				ToastUtil.show(this, intent.getBooleanExtra(getString(R.string.result), false) ? getString(R.string.Msg_publish_success)
						: getString(R.string.Msg_publish_fail));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBroadcastReceived(context, intent);
	}
	
	/**
	 * 开启回复输入框
	 * @param post 帖子对象
	 * @param answerBean 评论对象
	 */
	public void openReplyInput(QuestionBean post,AnswerBean answerBean) {
		try {
			faceView.setVisibility(View.GONE);
			photosView.setVisibility(View.GONE);
			replyTargetName = "";
			replyTargetNick = "";
			replyTargetId = "";
			draftText = "";
			inputEditText.setText("");
			photosView.photos.clear();
			updatePhotoCount();
			inputPanel.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			inputEditText.setFocusable(true);
			inputEditText.setFocusableInTouchMode(true);
			inputEditText.requestFocus();
			currentUserId = TApplication.getUserInfo().getUserNo();
			if (answerBean == null) {
				// 回复整个帖子
				inputEditText.setHint("");
				replyTargetId = post.getQuestionId();
			} else if (post == null) {
				// 回复单独的评论
				inputEditText.setHint("@" + answerBean.getContent() + "：");
				replyTargetId = answerBean.getQuestionId();
				// replyTargetName receives the answer id and replyTargetNick the answer's user
				// number, and the send listener reads them under those field names.
				replyTargetName = answerBean.getAnswerId();
				replyTargetNick = answerBean.getAnswerUserNo();
			}
			inputMethodManager = (InputMethodManager) inputEditText.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(inputEditText, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 加载帖子详细
	 */
	public void loadPostContent(String id) {
		TaskExecutor.execute(new LoadPostTask(this, id));
	}

	/**
	 * 对指定id执行帖子相关的后台任务
	 */
	void deletePost(String id) {
		TaskExecutor.execute(new DeletePostTask(this, id));
	}

	/**
	 * 对列表中的条目执行请求
	 * @param id 条目id
	 * @param position 列表中的位置
	 */
	public void deleteAnswer(String id,int position) {
		TaskExecutor.execute(new DeleteItemTask(this, this, getString(R.string.Msg_sent), true, id, position));
	}
	
	/**
	 * 加载视图
	 */
	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.main_titlebar);
		//评论列表
		commentList = (CaculSizeListView) findViewById(R.id.bar_post_rows);
		//图片列表
		photoGrid = (GridView) findViewById(R.id.bar_photos);
		headerLayout = (RelativeLayout) findViewById(R.id.title_layout);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar_v3);
		commentCountText = (TextView) findViewById(R.id.reply_text_v3);
		likeLayout = (LinearLayout) findViewById(R.id.favorite);
		shareLayout = (LinearLayout) findViewById(R.id.share);
		collectLayout = (LinearLayout) findViewById(R.id.like);
		genderIcon = (ImageView) findViewById(R.id.gender_icon);
		favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
		inputPanel = (LinearLayout) findViewById(R.id.panel_input);
		faceButton = (ImageButton) findViewById(R.id.emoji);	
		photoButton = (ImageButton) findViewById(R.id.photo);
		faceView = (FaceView) findViewById(R.id.facePanel);
		photosView = (GetPhotosView) findViewById(R.id.photosPanel);
		//输入框
		inputEditText = (EditText) findViewById(R.id.send_text);
		//发送按钮
		sendButton = (Button) findViewById(R.id.send_submit);
		//照片数量
		photoCountText = (TextView) findViewById(R.id.photoCount);
		verifiedBadge = (ImageView) findViewById(R.id.from_verified);
		//头像
		avatarView = (ImageView) findViewById(R.id.avatar);
		//姓名
		nameText = (TextView) findViewById(R.id.reply_name);
		distanceText = (TextView) findViewById(R.id.apply_site);
		timeText = (TextView) findViewById(R.id.apply_time);
		viewCountText = (TextView) findViewById(R.id.thrown_number);
		ownerBadge = (ImageView) findViewById(R.id.is_follow);
		addFriendButton = (ImageView) findViewById(R.id.add_friend);	
		friendStatusText = (TextView) findViewById(R.id.friend);
		descriptionText = (TextView) findViewById(R.id.apply_gropu);
		editView = (TextView) findViewById(R.id.blogs_edit);
		//正文
		contentText = (TextView) findViewById(R.id.content_text);
		//图片区域
		thumbnailLayout = (RelativeLayout) findViewById(R.id.content_images);
		//视频区域
		mediaLayout = (RelativeLayout) findViewById(R.id.video_images);
		//tab界面
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		commentTabButton = (RadioButton) findViewById(R.id.comment_tab);
		likeTabButton = (RadioButton) findViewById(R.id.like_tab);
		tabIndicator = (ImageView) findViewById(R.id.indicator);
		//设置指针的宽度为屏幕的一半
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabIndicator
				.getLayoutParams();
		layoutParams.width = ScreenUtils.getScreenWidth(this) / 2;
		//滚动布局
		scrollView = (CustomScrollView) findViewById(R.id.scrollview);
		contentContainer = (LinearLayout) findViewById(R.id.scrollview_container);
		//下拉刷新布局
		pullRefreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		// setTextIsSelectable exists only from API 11, so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			contentText.setTextIsSelectable(true);
		}
		rootLayout = (RelativeLayout) findViewById(R.id.statistic);
		listContainer = (RelativeLayout) findViewById(R.id.listcontainer);		
		faceView.setSelectEnable(false);
		initPopupMenu();
		
	}

	/**
	 * 初始化标题和列表适配器
	 */
	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.common_active);
		// Queued on rootLayout so PostLayoutRunnable runs after the first layout pass.
		rootLayout.post(new PostLayoutRunnable(this));
		//初始化评论列表
		commentItems = new ArrayList<AnswerBean>();
		commentAdapter = new FeedAdapter(this, commentItems);
		commentList.setAdapter(commentAdapter);
		// 初始化图片列表
		photoItems = new ArrayList<LoveBean>();
		photoAdapter = new PhotoGridAdapter3(this, photoItems);
		photoGrid.setAdapter(photoAdapter);
	}

	/**
	 * 设置监听器
	 */
	@Override
	protected void initData() {
		//返回按钮
		titleView.setBackBtn(new BackClickListener3(this));
		// Share is offered only when a post is already bound and it is not the create-blog
		// placeholder id.
		if (currentPost != null
				&& !currentPost.getQuestionId().equals(getString(R.string.create_moment_blog_tag))) {
			titleView.setRightButton(getString(R.string.common_share_btn),new ShareQuestionClickListener(this));
		}
		//添加好友
		addFriendButton.setOnClickListener(new ValidateClickListener(this));
		likeLayout.setOnClickListener(new FollowClickListener(this));
		shareLayout.setOnClickListener(new ResetClickListener(this));
		collectLayout.setOnClickListener(new LikeClickListener(this));
		pullRefreshView.setOnHeaderRefreshListener(new PullRefreshListener(this));
		pullRefreshView.setOnFooterRefreshListener(new PostListRefreshListener(this));
		//评论列表的滑动监听
		commentList.setOnScrollListener(new PostListScrollListener(this));
		//发送
		sendButton.setOnClickListener(new PostSendClickListener(this));
		inputEditText.setOnClickListener(new PanelHideClickListener(this));
		faceButton.setOnClickListener(new PhotoPickClickListener2(this));
		photoButton.setOnClickListener(new KeyboardToggleClickListener(this));
		//表情
		faceView.setOnItemClickListener(new PostImageSelectListener(this));
		faceView.setOnItemLongClickListener(new PostAttachmentSelectListener(this));
		faceView.setOnDeleteListener(new BackspaceClickListener(this));
		photosView.setOnDeleteListener(new AttachmentRemoveListener(this));
		//头像的点击事件
		avatarView.setOnClickListener(new UserHomeClickListener(this));
		editView.setOnClickListener(new MoreMenuClickListener(this));
		PostLongClickListener longClickListener = new PostLongClickListener(this);
		// The long-click handler is attached only if the content text is non-empty at this moment;
		// text set later does not attach it.
		if (!TextUtils.isEmpty(contentText.getText().toString())) {
			contentText.setOnLongClickListener(longClickListener);
		}
		scrollView.setOnScrollChangeListener(new BarScrollListener(this));
		// One listener serves both tab groups, so a tab change in either bar reaches the same
		// handler.
		TabCheckedListener checkedListener = new TabCheckedListener(this);
		tabGroup.setOnCheckedChangeListener(checkedListener);
		tabGroupPopup.setOnCheckedChangeListener(checkedListener);
	}

	/**
	 * 拦截返回键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (bottomBar.getVisibility() == View.GONE && inputPanel.isShown()) {
				inputPanel.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				titleView.setEditMode(false);
				return true;
			}
			Intent intent = new Intent();
			intent.putExtra(getString(R.string.Question), currentPost);
			intent.putExtra(getString(R.string.position), itemPosition);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	/** Copies the first present of the other names to name, unless name is already present. */
	private void alias(Bundle bundle, int name, int... others) {
		if (bundle.containsKey(getString(name))) {
			return;
		}
		for (int other : others) {
			if (bundle.containsKey(getString(other))) {
				bundle.putSerializable(getString(name), bundle.getSerializable(getString(other)));
				return;
			}
		}
	}

	/**
	 * 根据启动时附加的数据初始化页面
	 */
	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The screens that open this one name the post, its id and its position differently;
			// each is read under the name used below.
			alias(bundle, R.string.Question, R.string.intent_key_serializable, R.string.extra_object, R.string.post_bean);
			alias(bundle, R.string.articleId, R.string.tag_post, R.string.intent_extra_data_id);
			alias(bundle, R.string.position, R.string.tag_user_index, R.string.post_position, R.string.intent_key_position);
			if (bundle.containsKey(getString(R.string.photo_list))){
				loadAlbum();
			}
			// Boolean.valueOf only boxes isEdit; the test is the same as testing isEdit itself.
			boolean isEdit = getIntent().getExtras().getBoolean(getString(R.string.isEGroupEdit), false);
			if (Boolean.valueOf(isEdit)) {
				ActivityNavigator.startLoginIfNeeded(this);
			}
			if (bundle.containsKey(getString(R.string.position))) {
				itemPosition = bundle.getInt(getString(R.string.position));
			}
			// The id path loads the post by id, and it loads comments, with isPopup true, only
			// when a "dynamicId" key is also present. The placeholder blog id never loads
			// comments.
			if (bundle.containsKey(getString(R.string.articleId))) {
				String articleId = bundle.getString(getString(R.string.articleId));
				loadPostContent(articleId);
				if (bundle.containsKey("dynamicId")) {
					String relId = bundle.getString("dynamicId");
					if (!TextUtils.isEmpty(relId)){
						loadDynamicDetail(relId,articleId);
					}
					if (!articleId.equals(getString(R.string.create_moment_blog_tag))) {
						loadComments(initialPage, "10", true, true, articleId);
					}
				}
			}else{
				// The object path binds at once, so currentPost is set before bindPostDetails
				// reads it.
				if (bundle.containsKey(getString(R.string.Question))){
					currentPost = (QuestionBean) bundle.getSerializable(getString(R.string.Question));
					bindPost(currentPost);
					if(!currentPost.getQuestionId().equals(getString(R.string.create_moment_blog_tag))){
						loadComments(initialPage, "10", false, true, currentPost.getQuestionId());
					}
				}
			}		
			fromNotification = bundle.getBoolean(getString(R.string.isFromnotification), false);
		}
		super.initExtras();
	}
	
	/**
	 * 页面返回结果的处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			switch (requestCode) {
			case 10:
				if (resultCode == RESULT_OK) {
					Bundle bundle = new Bundle();
					// The new file name is the current time in milliseconds followed by ".jpg",
					// and it is stored in AppConfig as well as passed to the preview.
					AppConfig.photoFileName = System.currentTimeMillis() + ".jpg";
					bundle.putString(getString(R.string.pamars_key_imageurl),
							AppConfig.tempImagePath);
					bundle.putString(getString(R.string.pamars_key_imageid),
							AppConfig.photoFileName);
					ActivityNavigator.startActivityForResultWithExtras(DetailsBarPostActivity.this,
							ImagePreviewActivity.class, bundle,
							15);

				}
				break;
			case 29:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						// The picker returns the photos and the search text under its own names.
						Bundle picked = data.getExtras();
						// The picker's own key names are copied under imagePath and
						// message_content before addPhotosFromPaths reads them.
						alias(picked, R.string.imagePath, R.string.photo_image_result_key, R.string.extra_url);
						alias(picked, R.string.message_content, R.string.photo_result_find_key);
						addPhotosFromPaths(picked.getString(getString(R.string.imagePath)),
								picked.getString(getString(R.string.message_content)));
						photosView.setVisibility(View.VISIBLE);
					} else {
						photosView.setVisibility(View.GONE);
					}
				}
				break;
			case 15:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						String imagePath = data.getExtras().getString(getString(R.string.pamars_key_objectid));
						String thumPath = data.getExtras().getString(getString(R.string.pamars_key_objecttype));
						// The preview result is kept only if its image file exists; otherwise the
						// user gets a failure message.
						File imageFile = new File(imagePath);
						if (imageFile.exists()) {
							UploadImageBean imageBean = new UploadImageBean();
							imageBean.setImagePath(imagePath);
							imageBean.setThumPath(thumPath);
							imageBean.setImageUrl(thumPath);
							photosView.setVisibility(View.VISIBLE);
							photosView.photos.add(imageBean);
							photosView.refreshLayout();
							updatePhotoCount();
						} else {
							photosView.setVisibility(View.GONE);
							ToastUtil.show(DetailsBarPostActivity.this,
									getString(R.string.Msg_fail_create_image));
						}
					} else {
						photosView.setVisibility(View.GONE);
					}
				}
				break;
			case 61:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						// Same pending state as a request sent from addFriend: roster id "2" with
						// the status text shown.
						currentPost.setRosterId("2");
						friendStatusText.setVisibility(View.VISIBLE);
						addFriendButton.setVisibility(View.GONE);
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 释放播放资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mediaView is set only for video posts; release frees its player when the activity ends.
		if (mediaView != null) {
			mediaView.release();
		}
	}

	/**
	 * 停止播放
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Forwards pause to the player so playback stops while the activity is hidden.
		if (mediaView != null) {
			mediaView.onHostPause();
		}
	}
	
	/**
	 * 继续播放
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Forwards resume to the player, which mediaView handles through onHostResume.
		if (mediaView != null) {
			mediaView.onHostResume();
		}
	}
}
