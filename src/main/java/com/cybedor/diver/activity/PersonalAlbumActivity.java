/*
 * Shows one user's posts as a feed under a header that carries the album title, a cover thumbnail
 * and a background image. initExtras reads the owner id and header fields from the extras, and
 * each load of posts runs as a task on SerialTaskExecutor and lands in onPostsLoaded.
 * onPostsLoaded fills the posts list that FeedAdapter2 displays. When the viewer owns the album,
 * the title bar gets add and settings buttons, and the cover and background become tappable.
 * Results from the picker, preview and edit screens, and the circle broadcast, insert new posts
 * near the top of that list.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.FeedAdapter2;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.AlbumDetailsBean;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.io.File;
import java.util.ArrayList;

// 个人相册Activity
public class PersonalAlbumActivity extends BaseBroadcastActivity {
	private TitleView titleView;

	private ListView listView;

	/**
	 * Backing list handed to FeedAdapter2; every change made here is followed by
	 * notifyDataSetChanged so the feed matches it.
	 */
	ArrayList<PostBean> posts = new ArrayList<PostBean>();

	FeedAdapter2 adapter;

	private String albumTitle;

	private String coverUrl;

	/**
	 * Starts empty and is replaced in initExtras; it can become null when none of the keys is
	 * present, which the TextUtils.isEmpty checks treat as empty.
	 */
	String ownerId = "";

	int page;

	/**
	 * While true, the next successful load replaces posts instead of appending to them;
	 * onPostsLoaded clears it after every success.
	 */
	boolean reloading;

	int listType;

	private String backgroundUrl;

	private View headerView;

	private TextView headerTitle;

	private ImageView coverImage;

	private ImageView backgroundImage;

	Handler handler = new PersonalAlbumHandler(PersonalAlbumActivity.this);

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_personal_album;
	}

	@Override
	@SuppressLint("InflateParams")
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title_view);
		listView = (ListView) findViewById(R.id.list_personal_album);
		headerView = LayoutInflater.from(PersonalAlbumActivity.this).inflate(R.layout.header_personal_album, null);
		headerTitle = (TextView) headerView.findViewById(R.id.txt_header_personal_album);
		coverImage = (ImageView) headerView.findViewById(R.id.img_header_personal_album);
		backgroundImage = (ImageView) headerView.findViewById(R.id.img_background_personal_album);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
		layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
		// The integer division runs before the multiply, so a width of 1082 gives 1082 / 5 = 216,
		// then 216 * 4 = 864, the same height as a width of 1080.
		layoutParams.height = getWindowManager().getDefaultDisplay().getWidth() / 5 * 4;
		coverImage.setTag(0);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.album);
		showHeader();
		listView.addHeaderView(headerView);
		adapter = new FeedAdapter2(PersonalAlbumActivity.this, posts, listView, handler, ownerId);
		listView.setAdapter(adapter);
		page = 0;
		reloading = false;
		// Only loads when an owner is known; initExtras has already queued loadUserPosts for the
		// same owner, so both tasks run one after another on the serial executor.
		if (!TextUtils.isEmpty(ownerId)) {
			loadAlbum(ownerId);
		}
	}

	@Override
	protected void initData() {
		titleView.setBackBtn(new BackButtonListener(PersonalAlbumActivity.this));
		// Owner-only controls appear when the signed-in user's id equals ownerId; a null ownerId
		// never matches, so the viewer branch is taken.
		if (TApplication.currentUser.getUserId().equals(ownerId)) {
			titleView.setRightSecondButton(R.drawable.head_mark_plus, new AddPostListener(PersonalAlbumActivity.this));
			titleView.setRightButton(R.drawable.head_mark_plus, new SettingsListener(PersonalAlbumActivity.this));
			coverImage.setOnClickListener(new CoverClickListener(PersonalAlbumActivity.this));
			backgroundImage.setOnClickListener(new BackgroundClickListener(PersonalAlbumActivity.this));
		} else {
			coverImage.setOnClickListener(new AvatarClickListener(PersonalAlbumActivity.this));
		}
		listView.setOnItemClickListener(new PostItemClickListener(PersonalAlbumActivity.this));
	}

	/**
	 * Checks the resource keys in the order given and returns the value of the first one present.
	 * A key that is present but holds null still wins and yields null. The method returns null
	 * when no key is present at all.
	 */
	private String firstExtra(Bundle extras, int... keys) {
		for (int key : keys) {
			if (extras.containsKey(getString(key))) {
				return extras.getString(getString(key));
			}
		}
		return null;
	}

	@Override
	protected void initExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Keys are read through string resources, so the caller must put them with the same
			// resources. A missing key leaves the field null.
			// The screens that open this one name the owner, the name, the avatar and the background
			// differently; the first name present is used.
			ownerId = firstExtra(extras, R.string.owner_id, R.string.extra_user_id, R.string.intent_key_username,
					R.string.intent_user_number, R.string.Userids, R.string.personal_intent_useridflag,
					R.string.intent_userId, R.string.hall_userid, R.string.intent_av_name);
			albumTitle = firstExtra(extras, R.string.title, R.string.extra_nick_name, R.string.userHead,
					R.string.user_nickname, R.string.personal_intent_nickname, R.string.intent_nickname,
					R.string.hall_userno);
			coverUrl = firstExtra(extras, R.string.cover_url, R.string.extra_portrait, R.string.intent_key_portrait,
					R.string.intent_diver_chat_portrait, R.string.user_avatar_url, R.string.personal_intent_userportrait,
					R.string.trans_album_photo);
			backgroundUrl = firstExtra(extras, R.string.background_url, R.string.intent_key_url,
					R.string.intent_user_background);
			if (!TextUtils.isEmpty(ownerId)) {
				loadUserPosts(ownerId);
			}
		}
	}

	private void showHeader() {
		headerTitle.setText(albumTitle);
		ImageDisplay.displayThumbnail(coverImage, 0, coverUrl, "2");
	}

	private void loadUserPosts(String ownerId) {
		SerialTaskExecutor.execute(new LoadUserPostsTask(PersonalAlbumActivity.this, ownerId));
	}

	void loadAlbum(String ownerId) {
		SerialTaskExecutor.execute(new LoadAlbumTask(PersonalAlbumActivity.this, ownerId));
	}

	private void confirmDelete(String postId) {
		DialogUtil.showDialog(PersonalAlbumActivity.this, getString(R.string.toast_submitting), new ConfirmDeleteListener(PersonalAlbumActivity.this, postId));
	}

	/**
	 * Dismisses the progress dialog before anything else, so it closes on both success and
	 * failure.
	 */
	void onPostsLoaded(ResponseBean responseBean) {
		DialogUtil.dismissDialog();
		if (responseBean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			// When listType is not 2 and the viewer is not the owner, the footer always shows.
			// Otherwise page size decides: 7 posts means the last page, so the footer shows; 10 or
			// more advances adapter.page and hides the footer for further loading.
			if (2 != listType && ! TApplication.currentUser.getUserId().equals(ownerId)) {
				adapter.showFooter();
			} else {
				if (responseBean.getObject() != null && ((ArrayList<PostBean>) responseBean.getObject()).size() < 10) {
					adapter.showFooter();
				} else {
					adapter.page++;
					adapter.hideFooter();
				}
			}
			// The reload clear happens after the footer decision but before appending, so a
			// refresh replaces the old posts instead of duplicating them.
			if (reloading) {
				posts.clear();
			}
			reloading = false;
			if (responseBean.getObject() != null) {
				posts.addAll((ArrayList<PostBean>) responseBean.getObject());
			}
			if (posts.size() > 0) {
				new LocalDataDao().saveFriendMessages(posts);
			}
			// The date index is rebuilt before the refresh so section dates match the new list.
			adapter.buildDateIndex();
			adapter.notifyDataSetChanged();
		} else {
			// On failure the footer is hidden and the error handling is queued behind any pending
			// tasks.
			adapter.hideFooter();
			SerialTaskExecutor.execute(new PersonalAlbumErrorCallback(PersonalAlbumActivity.this));
		}
	}

	/**
	 * position indexes posts directly. On success the returned comment is appended to that post's
	 * comment list. On failure the server's info text is shown instead.
	 */
	void addCommentResult(int position, ResponseBean responseBean) {
		if (responseBean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			CommentBean2 commentBean = (CommentBean2) responseBean.getObject();
			posts.get(position).getComments().add(commentBean);
			adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(PersonalAlbumActivity.this, responseBean.getInfo());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 19 puts the new post at the very top of the list. Request 20 puts it just below
		// the first post.
		if (requestCode == 19 && resultCode == RESULT_OK) {
			if (data != null) {
				PostBean postBean = new PostBean();
				postBean.setNickName(data.getExtras().getString(getString(R.string.owner_id)));
				postBean.setUserInfoId(data.getExtras().getString(getString(R.string.user_info_id)));
				postBean.setImages(data.getExtras().getString(getString(R.string.images)));
				postBean.setCategory(data.getExtras().getString(getString(R.string.category)));
				postBean.setTitle(TApplication.currentUser.getUserId());
				postBean.setSummary(TApplication.currentUser.getSummary());
				postBean.setUserId(TApplication.currentUser.getNickName());
				postBean.setPortrait(TApplication.currentUser.getPortrait());
				posts.add(0, postBean);
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 20 && resultCode == RESULT_OK) {
			if (data != null) {
				PostBean postBean = new PostBean();
				postBean.setNickName(data.getExtras().getString(getString(R.string.owner_id)));
				postBean.setUserInfoId(data.getExtras().getString(getString(R.string.user_info_id)));
				postBean.setImages(data.getExtras().getString(getString(R.string.images)));
				postBean.setCategory(data.getExtras().getString(getString(R.string.category)));
				postBean.setTitle(TApplication.currentUser.getUserId());
				postBean.setSummary(TApplication.currentUser.getSummary());
				postBean.setUserId(TApplication.currentUser.getNickName());
				postBean.setPortrait(TApplication.currentUser.getPortrait());
				// On an empty list the post goes at index 0, because add(1, ...) would
				// throw IndexOutOfBoundsException there.
				posts.add(Math.min(1, posts.size()), postBean);
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 38 && resultCode == RESULT_OK) {
			if (data != null) {
				CircleActivity.addSentPost(this, data, posts);
				adapter.buildDateIndex();
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			Bundle extras = new Bundle();
			// The name is the current time in milliseconds plus .jpg and is kept in the shared
			// AppConfig.currentImageName. The preview gets the full path under AppConfig.imageDir
			// and the bare name as its id, and returns under request 15.
			AppConfig.currentImageName = System.currentTimeMillis() + ".jpg";
			extras.putString(getString(R.string.pamars_key_imageurl), AppConfig.imageDir + AppConfig.currentImageName);
			extras.putString(getString(R.string.pamars_key_imageid), AppConfig.currentImageName);
			ActivityNavigator.startActivityForResultWithExtras(PersonalAlbumActivity.this, ImagePreviewActivity.class, extras,
					15);
		} else if (requestCode == 29 && resultCode == RESULT_OK) {
			if (data != null) {
				// the photos and the note under the names the photo picker returns them
				String imagePath = data.getExtras().getString(getString(R.string.key_img_path));
				String category = data.getExtras().getString(getString(R.string.key_notice));
				Bundle extras = new Bundle();
				extras.putString(getString(R.string.image_directory), imagePath);
				extras.putString(getString(R.string.user_info_id), category);
				// The edit screen answers with request 20, which inserts the post handled above.
				ActivityNavigator.startActivityForResultWithExtras(PersonalAlbumActivity.this, EditPostsActivity.class, extras,
						20);
			}
		} else if (requestCode == 15 && resultCode == RESULT_OK) {
			if (data != null) {
				final String imagePath = data.getExtras().getString(getString(R.string.pamars_key_objectid));
				final String content = data.getExtras().getString(getString(R.string.pamars_key_desc));
				// The edit screen opens only if the preview's kept file exists. Otherwise a
				// read-failure toast is shown.
				File file = new File(imagePath);
				if (file.exists()) {
					Bundle extras = new Bundle();
					extras.putString(getString(R.string.photo_temp), imagePath);
					extras.putString(getString(R.string.photo_content), content);
					ActivityNavigator.startActivityForResultWithExtras(PersonalAlbumActivity.this, EditPostsActivity.class, extras,
							20);
				} else {
					ToastUtil.showToast(PersonalAlbumActivity.this, getString(R.string.toast_read_failed));
				}
			}
		}
		// super runs after every branch, including unmatched codes and cancelled results.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		// the post sent from the plus (request 38) takes its article id and pictures once sent
		if ("com.cybedor.diver.activity.circle".equals(intent.getAction()) && CircleActivity.takeSentPost(this, intent, posts)) {
			// Refreshes only when takeSentPost reports that it updated a post in the list.
			adapter.notifyDataSetChanged();
		}
		super.onBroadcastReceived(context, intent);
	}

	/**
	 * Flattens the comma-separated images of every post into TApplication.listItems, one entry per
	 * image, and sets activeCount to the first entry of the tapped post. For example, with posts
	 * of 3 and 2 images, tapping position 1 gives activeCount 3. The entries are labelled 1/3,
	 * 2/3, 3/3, 1/2 and 2/2. If the tapped post has no images, activeCount points at the next
	 * post's first image.
	 */
	void openBrowser(int position) {
		TApplication.listItems.clear();
		TApplication.activeCount = 0;
		for (int j = 0; j < posts.size(); j++) {
			PostBean postBean = posts.get(j);
			if (position == j) {
				TApplication.activeCount = TApplication.listItems.size();
			}
			if (!TextUtils.isEmpty(postBean.getImages())) {
				String[] imageUrls = postBean.getImages().split(",");
				for (int i = 0; i < imageUrls.length; i++) {
					AlbumDetailsBean albumDetailsBean = new AlbumDetailsBean();
					albumDetailsBean.setBean(postBean);
					albumDetailsBean.setImgPath(imageUrls[i]);
					// Reformats the post's category value, read as yyyy-MM-dd HH:mm:ss, into the
					// short month, day and time label.
					albumDetailsBean.setDate(DateUtils.formatDate(postBean.getCategory(),
							"yyyy-MM-dd HH:mm:ss", "MM\u6708dd\u65e5  HH:mm", false));
					albumDetailsBean.setPosition((i + 1) + "/" + imageUrls.length);
					albumDetailsBean.setThumPath(DateUtils.getFileDate(imageUrls[i]));
					TApplication.listItems.add(albumDetailsBean);
				}
			}
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean(getString(R.string.preview), true);
		ActivityNavigator.startActivityWithExtras(PersonalAlbumActivity.this, ImageBrowseCircleActivity.class, bundle);
	}

	@Override
	protected void onStart() {
		// The background is chosen in order: the signed-in user's avatar when viewing one's own
		// album, then backgroundUrl, then AlbumCoverActivity.defaultCoverPath. This runs on every
		// start, so the image is redrawn whenever the screen comes back.
		if (!TextUtils.isEmpty(TApplication.currentUser.getAvatarUrl()) && ! TextUtils.isEmpty(ownerId)
				&& TApplication.currentUser.getUserId().equals(ownerId)) {
			ImageDisplay.displayWithFlag(backgroundImage, 0, TApplication.currentUser.getAvatarUrl(), ImageView.ScaleType.CENTER_CROP, false);
		} else {
			if (!TextUtils.isEmpty(backgroundUrl)) {
				ImageDisplay.displayWithFlag(backgroundImage, 0, backgroundUrl, ImageView.ScaleType.CENTER_CROP, false);
			} else {
				ImageDisplay.displayWithFlag(backgroundImage, 0, AlbumCoverActivity.defaultCoverPath, ImageView.ScaleType.CENTER_CROP, false);
			}
		}
		super.onStart();
	}
}
