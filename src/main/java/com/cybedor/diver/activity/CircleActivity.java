/*
 * Shows the current member's circle feed: a header with name, avatar and cover above a list of
 * posts, a reply panel with an emoji picker, and buttons that open the publishing screens. Posts
 * load on background threads or the SerialTaskExecutor, and their results reach handleListResult,
 * which merges them into the shared items list the CircleFeedAdapter draws, stores them through
 * LocalDataDao and puts cached posts first. The header and the per-user prefs are built before the
 * adapter, since it is created with both. Results from the camera, picker, preview and edit
 * screens arrive in onActivityResult, and broadcasts update or fetch posts.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CircleFeedAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.comparator.FriendMessageTimeComparator;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.EmojiTable;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.BaseListView;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CircleActivity extends BaseBroadcastActivity {
	
	private TitleView titleView;
	private LoadingView loadingView;
	private ImageView coverView;
	private TextView nameText;
	private ImageView avatarView;
	private Button publishButton;
	
	public LinearLayout emptyLayout;
	
	BaseListView listView;
	CircleFeedAdapter adapter;
	
	/**
	 * Item count at the previous list result; a page counter advances only when the count has
	 * changed since then.
	 */
	private int lastCount;
	
	private View inputPanel;
	
	ImageButton faceButton;
	EditText inputEdit;
	private Button sendButton;
	
	FaceView faceView;
   
    SharedPreferences prefs;
 
	/**
	 * Static, so the header built by the latest initHeader call is shared by every instance of
	 * this screen.
	 */
	public static View headerView;
	
	HashMap<String, Integer> indexMap = new HashMap<String, Integer>();	
	/**
	 * Position of the post being replied to; -1 means none and hideInput restores it.
	 */
	int selectedIndex = -1;

	Handler handler = new CircleHandler(this);
	
	/**
	 * Both are cleared back to the empty string by hideInput.
	 */
	String replyName = "";
	String replyId = "";
	
	/**
	 * Static flag so onResume calls loadPosts once; initListeners sets it back to true for each
	 * new instance.
	 */
	public static boolean firstLoad = true;
	
	/**
	 * Zero-based page counter; the dynamic broadcast sends (pageIndex + 1) * 10 as its offset.
	 */
	int pageIndex;
	/**
	 * When true, the next successful result replaces items instead of merging into them.
	 */
	boolean refreshing;
	
	
	/**
	 * The adapter is built with this list; handleListResult reassigns it, but mergeItems returns
	 * the same object, so the adapter's reference stays valid.
	 */
	ArrayList<PostBean> items = new ArrayList<PostBean>();
	
	// Items with the same nick name replace earlier ones; the result is sorted
	private ArrayList<PostBean> mergeItems(ArrayList<PostBean> items,ArrayList<PostBean> tempItems) {
		
		
		// A HashMap keeps no order, which is why the merged list is sorted afterwards. Example:
		// items [A with nick x, B with nick y] and tempItems [C with nick x] leave C and B. The
		// caller's list is cleared and refilled in place, so the return value is the argument
		// itself.
		Map<String, PostBean> map = new HashMap<String, PostBean>();
		
		for (PostBean item : items) {
			map.put(item.getNickName(), item);
		}
		
		for (PostBean item : tempItems) {
			map.put(item.getNickName(), item);
		}

		items.clear();
		items.addAll(map.values());
		
		Collections.sort(items, new FriendMessageTimeComparator());
		
		return items;
	}
		
	/**
	 * Appends the comment returned by the server to the post at position in items, then redraws
	 * and closes the reply panel, which also clears the reply state; any other status shows the
	 * server's info text as a toast.
	 */
	void handleCommentResult(int position, ResponseBean data) {
		if(data.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			CommentBean2 cb = (CommentBean2) data.getObject();
			items.get(position).getComments().add(cb);
			adapter.notifyDataSetChanged();
			hideInput();
		} else {
			ToastUtil.show(this, data.getInfo());
		}
	}
    
	void insertEmoji(int resid, String alias) {
		// The emoji resource is decoded and scaled, with filtering, to a square 20 dp on a side in
		// this screen's pixels.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resid);
		bitmap = Bitmap.createScaledBitmap(bitmap, ScreenUtils.dpToPx(this, 20.0F), ScreenUtils.dpToPx(this, 20.0F), true);
		ImageSpan span = new ImageSpan(this, bitmap);

		// The inserted text is the alias unless EmojiTable maps it to another string, which is
		// then used instead.
		String spanText = alias;
		if (EmojiTable.aliasToEmoji.get(alias) != null) {
			spanText = EmojiTable.aliasToEmoji.get(alias);
		}

		SpannableString spannable = new SpannableString(spanText);
		// The span covers the whole string, so the picture is drawn in its place while getText
		// still returns spanText.
		spannable.setSpan(span, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		inputEdit.append(spannable);
	}	
	
	final void sendPost(int status,String imagePath,String messageTitle,String messageContent,String categoryName,String categoryID) {
		// The post is submitted on a new thread, so sendPost returns before the submission has any
		// result.
		Thread thread = new Thread(new SubmitPostRunnable(this, imagePath,messageTitle, messageContent,categoryName,categoryID,status));
		thread.start();
	}
	
	void handleListResult(ResponseBean data, int what) {

		// The loading dialog is dismissed on every result, success or failure.
		DialogUtil.dismissDialog();
		ArrayList<PostBean> tempItems;
		
		// The cache key is the CACHE_KEY_POST_LIST string followed by "1", read from the per-user
		// prefs.
		ArrayList<PostBean> dynamicItems = CacheStore.readList(prefs, new StringBuilder(String.valueOf(getString(R.string.CACHE_KEY_POST_LIST))).append(1).toString());
		
		if(data.getStatus().equals(ApiClient.RESPONSE_SUCCESS)){
			tempItems = (ArrayList<PostBean>) data.getObject();
			// On the first page, or when what is 2, an empty response (an empty ArrayList prints
			// as "[]") detaches the adapter's scroll listener and a non-empty one attaches it
			// again.
			if (what == 2 || pageIndex == 0) {
				if (((ArrayList<PostBean>) data.getObject()).toString().equals("[]")) {
					adapter.listView.setOnScrollListener(null);
				} else {
					adapter.listView.setOnScrollListener(adapter.scrollListener);
				}
			}
			// For what 3 the adapter's page counter moves on only if items changed size since the
			// last result and this response holds posts. Example: lastCount 10 and 20 items with 5
			// new posts advance it; a later result with items still at 20 does not.
			if (what == 3) {

				if (lastCount != items.size()) {
					if ((((ArrayList<PostBean>) data.getObject()).size()) > 0) {
						adapter.pageIndex++;
					}
				}

				lastCount = items.size();

				if (((ArrayList<PostBean>) data.getObject()).toString().equals("[]")) {
					adapter.listView.setOnScrollListener(null);
				}
			}
			adapter.refresh();
			// When refreshing is set, the old posts are dropped so only this page is merged; the
			// flag is cleared for the next call.
			if (refreshing) {
				items.clear();
			}
			refreshing = false;
			items = mergeItems(items,tempItems);
			
			// Every merged post, its comments and its attachments are written through
			// LocalDataDao; nothing is written when the list is empty.
			if (items.size() > 0) {
				new LocalDataDao().saveFriendMessages(items);
				for(PostBean bean:items){
					new LocalDataDao().saveReviews(bean.getComments());
					new LocalDataDao().savePraises(bean.getAttachments());
				}
			}
			// Cached posts are put in front of the merged list in their cached order, since
			// inserting each at index i keeps their sequence.
			if (what == 2 || pageIndex == 0) {
				if (dynamicItems != null && dynamicItems.size() > 0) {
					for (int i = 0; i < dynamicItems.size(); i++) {
						items.add(i, dynamicItems.get(i));
					}
				}
			}
			adapter.notifyDataSetChanged();
			adapter.hideLoading();
			// The header's empty view shows only when nothing, fetched or cached, is left in the
			// list.
			if (items.toString().equals("[]")) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}else{
			// On failure the page counter still advances when the list changed since the last
			// result, and LoadMorePostsRunnable is queued on the serial executor.
			adapter.hideLoading();
			if (lastCount != items.size()) {
				pageIndex++;
			}
			lastCount = items.size();
			adapter.refresh();
			SerialTaskExecutor.execute(new LoadMorePostsRunnable(this));
		}
	}
	
	final void showInput(String name) {
		inputPanel.setVisibility(View.VISIBLE);
		// An empty name keeps whatever hint the field already had.
		if (!TextUtils.isEmpty(name)) {
			inputEdit.setHint(name);
		}
		// The field is focused before the keyboard is requested for it.
		inputEdit.requestFocus();
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(inputEdit, 0);
	}	
	
	private void saveCoverUrl() {
		SharedPreferences prefs = getSharedPreferences("CoverPhotoUrl",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// An empty cover keeps the URL saved earlier instead of overwriting it; commit writes
		// synchronously, before onResume reads the value back.
		if(!TextUtils.isEmpty(TApplication.currentUser.getCoverPhoto()))
			editor.putString("CoverPhoto", TApplication.currentUser.getCoverPhoto());
		editor.commit();
	}
	
	private String loadCoverUrl() {
		SharedPreferences prefs = getSharedPreferences("CoverPhotoUrl", Context.MODE_PRIVATE);
		// Returns the empty string when no cover has been saved.
		return prefs.getString("CoverPhoto", "");
	}
	
	private void initHeader() {
		// Inflated without a parent; initListeners hands this view to the adapter.
		headerView = View.inflate(this, R.layout.listview_cirlce_header, null);
		nameText = (TextView)headerView.findViewById(R.id.tv_name);
		avatarView = (ImageView)headerView.findViewById(R.id.image_portrait);
		coverView = (ImageView)headerView.findViewById(R.id.image_cover);
		// These replace the emptyLayout and publishButton found in initViews, so the header's
		// views are the ones used afterwards.
		emptyLayout = (LinearLayout) headerView.findViewById(R.id.ll_dynamic_empty);
		publishButton = (Button) headerView.findViewById(R.id.btn_publish_post);
		// The loading view comes from the activity layout, not from the header.
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)coverView.getLayoutParams();
		params.width = ScreenUtils.getScreenWidth(this);
		// Cover height is four fifths of the screen width with the integer division done first: a
		// 1080 px screen gives 1080 / 5 * 4 = 864.
		params.height = (ScreenUtils.getScreenWidth(this) / 5) * 4;

		nameText.setText(TApplication.currentUser.getNickName());
		avatarView.setTag(0);
		ImageDisplay.displayThumbnail(avatarView, 0, TApplication.currentUser.getPortrait(), "2");
	}

	final void refreshList() {
		// The loading view is shown first; LoadCircleRunnable then runs on a new thread.
		loadingView.setVisibility(View.VISIBLE);
		Thread thread = new Thread(new LoadCircleRunnable(this));
		thread.start();
	}
	
	final void hideInput() {
		// The keyboard is hidden only when the panel was shown, but the reset below runs every
		// time, so the next showInput starts with no text and no reply target.
		if (inputPanel.isShown()) {
			inputPanel.setVisibility(View.GONE);
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		}
		if (faceView.isShown()) {
			faceView.setVisibility(View.GONE);
		}
		inputEdit.setText("");
		selectedIndex = -1;
		replyName = "";
		replyId = "";
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_circle;
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (intent.getAction().equals("com.cybedor.diver.activity.dynamic")) {
			// Pages are counted in tens here: pageIndex 0 gives the offset "10" and pageIndex 2
			// gives "30".
			String from = new StringBuilder(String.valueOf((pageIndex + 1) * Integer.parseInt("10"))).toString();
			Thread thread = new Thread(new LoadPostsByUserRunnable(this,from));
			thread.start();
		} else if (intent.getAction().equals("com.cybedor.diver.activity.circle") && takeSentPost(this, intent, items)) {
			adapter.notifyDataSetChanged();
		}
		// The base class receives every broadcast after the handling above.
		super.onBroadcastReceived(context, intent);
	}

	/**
	 * The sender's broadcast for a post sent from the post screen (the circle's and the album's):
	 * only the first post matching the activity_sendbar_eventid nick name (SendBarTask's mark of a
	 * post being sent), status "1" and the sent text is updated in place; later matches are left
	 * unchanged. True when one was updated.
	 */
	static boolean takeSentPost(Activity screen, Intent intent, ArrayList<PostBean> items) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getNickName().equals(screen.getString(R.string.activity_sendbar_eventid))&& items.get(i).getStatus().equals("1") && items.get(i).getUserInfoIdAlias().equals(intent.getStringExtra(screen.getString(R.string.activity_guide_prompt)))) {
				// These four fields are overwritten from the broadcast's extras; an extra that is
				// absent sets null.
				items.get(i).setNickName(intent.getStringExtra(screen.getString(R.string.activity_guide_eventid)));
				items.get(i).setStatus(intent.getStringExtra(screen.getString(R.string.activity_guide_status)));
				items.get(i).setImages(intent.getStringExtra(screen.getString(R.string.activity_guide_posted)));
				items.get(i).setExtra(intent.getStringExtra(screen.getString(R.string.activity_finish_article_id)));
				return true;
			}
		}
		return false;
	}

	/** The post the post screen hands back (request 38 of the circle and the album), put first as the member's own. */
	static void addSentPost(Activity screen, Intent data, ArrayList<PostBean> items) {
		PostBean pb = (PostBean) data.getSerializableExtra(screen.getString(R.string.source_cache_notify));
		// The title field gets the current user's id, as on the request 19 path.
		pb.setTitle(TApplication.currentUser.getUserId());
		items.add(0, pb);
	}

	@Override
	protected void initViews() {
		titleView = (TitleView)findViewById(R.id.title_view);
		listView = (BaseListView)findViewById(R.id.listview_base);
		
		inputPanel = (View)findViewById(R.id.ll_input_panel);
		
		faceButton = (ImageButton)findViewById(R.id.ib_send_face);
		sendButton = (Button)findViewById(R.id.btn_send);
		inputEdit = (EditText)findViewById(R.id.et_content);
		
		faceView = (FaceView)findViewById(R.id.fv_expression);
		
		// Looked up here and again in initHeader, which replaces both with the header's views.
		emptyLayout = (LinearLayout) findViewById(R.id.ll_dynamic_empty);
		publishButton = (Button) findViewById(R.id.btn_publish_post);
		
		// Runs last because it also finds loadingView, which initListeners passes to the adapter.
		initHeader();
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.str_dynamic_name);
		// The prefs file name is the circle file string plus the user number, so every user gets a
		// separate cache.
		prefs = getSharedPreferences(new StringBuilder(String.valueOf(TApplication.appContext.getString(R.string.shared_preferences_circle))).append(TApplication.currentUser.getUserNo()).toString(),Context.MODE_PRIVATE);
		
		// The adapter is created with items, listView, handler, headerView, loadingView and prefs,
		// so all of them must be set before this line.
		adapter = new CircleFeedAdapter(this, items, listView, handler, headerView, loadingView, prefs);
		listView.setAdapter(adapter);
		pageIndex = 0;
		refreshing = false;

		firstLoad = true;
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		// The camera button gets separate tap and long-press handlers.
		titleView.setRightButton(R.drawable.icon_camera, new OpenSendBarClickListener(this));
		titleView.setRightLongClick(R.drawable.icon_camera,new EditPostsLongClickListener(this));
		publishButton.setOnClickListener(new SendBarClickListener(this));
		avatarView.setOnClickListener(new CircleAlbumClickListener(this));
		sendButton.setOnClickListener(new CirclePostClickListener(this));
		inputEdit.setOnClickListener(new CircleEmojiHideListener(this));
		faceView.setSelectEnable(false);
		faceButton.setOnClickListener(new CircleInputToggleListener(this));
		faceView.setOnItemClickListener(new CircleItemCallback(this));
		faceView.setOnDeleteListener(new DeleteMentionClickListener(this));
		coverView.setOnClickListener(new ShowOptionsClickListener(this));
	}
	
	@Override
	protected void initExtras() {
		if(getIntent().getExtras()!=null){
			// A missing flag counts as false, so the login check runs only when the opener set it.
			boolean isToLogin = getIntent().getExtras().getBoolean(getString(R.string.source_push_login_and_send), false);
			if(isToLogin){
				ActivityNavigator.startLoginIfNeeded(this);
			}
		}
	}
	
	public void loadPosts() {
		// Unlike refreshList, this queues the load on SerialTaskExecutor and does not show the
		// loading view.
		SerialTaskExecutor.execute(new LoadPostsRunnable(this));		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 19: a post is built from the returned extras and the current user's details and
		// put at position 0; as with request 38, the empty view is hidden and the scroll listener
		// attached again because the list now holds a post.
		if(requestCode == 19 && resultCode == Activity.RESULT_OK) {
			if(data != null) {
				PostBean pb = new PostBean();
				pb.setNickName(data.getExtras().getString(getString(R.string.source_post_name)));
				pb.setUserInfoId(data.getExtras().getString(getString(R.string.source_cache_id)));
				pb.setImages(data.getExtras().getString(getString(R.string.source_post_images)));
				pb.setCategory(data.getExtras().getString(getString(R.string.source_cache_category)));
				pb.setStatus(data.getExtras().getString(getString(R.string.source_post_status)));
				pb.setTitle(TApplication.currentUser.getUserId());
				pb.setSummary(TApplication.currentUser.getSummary());
				pb.setUserId(TApplication.currentUser.getNickName());
				pb.setPortrait(TApplication.currentUser.getPortrait());
				items.add(0,pb);
				adapter.notifyDataSetChanged();
				emptyLayout.setVisibility(View.GONE);
				adapter.listView.setOnScrollListener(adapter.scrollListener);
			}
		} else if (requestCode == 38 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				addSentPost(this, data, items);
				adapter.notifyDataSetChanged();
				emptyLayout.setVisibility(View.GONE);
				adapter.listView.setOnScrollListener(adapter.scrollListener);
			}
		} else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			Bundle bundle = new Bundle();
			// A new photo name is made from the current time in milliseconds plus ".jpg", e.g.
			// 1234567.jpg, and the preview opens on the temp image; its result returns as request
			// 15.
			AppConfig.photoName = new StringBuilder(String.valueOf(System.currentTimeMillis())).append(".jpg").toString();
			bundle.putString(getString(R.string.pamars_key_imageurl), AppConfig.tempImagePath);
			bundle.putString(getString(R.string.pamars_key_imageid), AppConfig.photoName);
			ActivityNavigator.startActivityForResultWithExtras(this, ImagePreviewActivity.class, bundle, 15);
		} else if(requestCode == 29 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// the photos and the note under the names the photo picker returns them
				String filePath = data.getExtras().getString(getString(R.string.key_img_path));
				String uuid = data.getExtras().getString(getString(R.string.key_notice));
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.source_pick_mode), filePath);
				bundle.putString(getString(R.string.source_cache_id), uuid);
				// Both the picker result and the preview result open EditPostsActivity with
				// request code 20.
				ActivityNavigator.startActivityForResultWithExtras(this, EditPostsActivity.class, bundle, 20);
			}
		} else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String filePath = data.getExtras().getString(getString(R.string.pamars_key_objectid));
				// The previewed file is checked first; a missing file shows a toast and opens
				// nothing.
				File file = new File(filePath);
				if (file.exists()) {
					Bundle bundle = new Bundle();
					bundle.putString(getString(R.string.source_edit_image), filePath);
					bundle.putString(getString(R.string.source_cache_id), "");
					ActivityNavigator.startActivityForResultWithExtras(this, EditPostsActivity.class, bundle, 20);
				} else {
					ToastUtil.show(this, getString(R.string.str_not_exists));
				}
			}
		}  else if (requestCode == 31 && resultCode == Activity.RESULT_OK) {
			// Request 31 reloads the whole list.
			refreshList();
		}
		// The base class sees every result, handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    public void onResume() {
    	// Posts load on the first resume only; later resumes skip this until initListeners sets
    	// the static flag again.
    	if(firstLoad) {
			loadPosts();
    		firstLoad = false;
    	}
    	
    	// The current cover is saved, then read back: a user with no cover still shows the last
    	// saved one, and the default album cover shows only when none was ever saved.
    	saveCoverUrl();
    	
    	if(!TextUtils.isEmpty(loadCoverUrl())) {
    		TApplication.currentUser.setCoverPhoto(loadCoverUrl());
    		ImageDisplay.displayWithFlag(coverView, 0, TApplication.currentUser.getCoverPhoto(), ImageView.ScaleType.CENTER_CROP, false);
    	} else {
    		ImageDisplay.displayWithFlag(coverView, 0, AlbumCoverActivity.defaultCoverPath, ImageView.ScaleType.CENTER_CROP, false);
    	}
    	super.onResume();
    }
}
