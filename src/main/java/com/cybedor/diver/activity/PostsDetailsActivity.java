/*
 * Shows one post, taken from TApplication.listItems by the index in the launch extras: its text,
 * author, time, picture grid, likes row and comments, plus an input bar for commenting with emoji.
 * Liking, commenting, deleting a comment and deleting the post each run a task object on a plain
 * new thread. The on... methods take a ResponseBean and update both the post's lists and the
 * views. The likes list and the post's attachments are kept in the same order, index for index.
 * The divider between the likes row and the comments is turned on when both parts are present.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ImageUrlAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.EmojiTable;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageLoader2;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CommentListView;
import com.cybedor.diver.view.FaceView;
import com.cybedor.diver.view.PostsDetailsView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class PostsDetailsActivity extends BaseBroadcastActivity {
	private TextView contentText;
	private TextView nameText;
	private TextView timeText;
	private ImageView likeIcon;
	private TextView deleteText;
	private ImageView pictureView;
	private GridView pictureGrid;
	private ImageButton moreButton;
	private CommentListView commentList;
	private GridView likeGrid;
	PopupWindow popupWindow;
	TextView popupText;
	PostsDetailsView postsView;
	private TitleView titleView;
	ImageView avatar;
	private View divider;
	/**
	 * Size handed to the likes adapter: a twelfth of the screen width in pixels, e.g. 1080 / 12 =
	 * 90.
	 */
	private int itemSize;
	private PhotoGridAdapter adapter;
	/**
	 * The post's place in TApplication.listItems; -1 means no post is selected. initExtras loads a
	 * post only when this is >= 0.
	 */
	int postIndex = -1;
	private View commentLayout;
	ImageButton faceButton;
	FaceView faceView;
	private Button sendButton;
	public PostBean postDetail;
	/**
	 * Reply target for the next comment; empty strings mean no target, and resetInput puts both
	 * back to empty.
	 */
	String replyUserId = "";
	String replyUserName = "";
	EditText inputEdit;
	/**
	 * Built in initViews and given to the likes grid adapter; it mirrors
	 * postDetail.getAttachments() by index, and each change to it here is followed by
	 * adapter.notifyDataSetChanged().
	 */
	ArrayList<PraiseBean> likes;
	/**
	 * Picks the branch of onLikeResult: true adds the current user's like, false removes it.
	 */
	boolean isLiked = true;
	Handler handler = new PostsDetailsHandler(this);

	/**
	 * The position is handed to the dialog's PostsReportConfirmListener along with this activity.
	 */
	void confirmDelete(final int position) {
		String title = getString(R.string.chat_delete_tips);
		String message = getString(R.string.login_confirm3);
		Dialogs.showConfirmDialog(this, title, message, new PostsReportConfirmListener(this,position));
	}

	/**
	 * On success the comment at index is dropped from the comment view; on failure nothing changes
	 * and no message is shown. position is not read.
	 */
	void onCommentDeleted(int position, int index, ResponseBean response) {
		if (response.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			CircleActivity.firstLoad = true;
			commentList.removeComment(index);
		}
	}

	/**
	 * The resource bitmap is scaled to 20 dp square and the span covers the whole inserted text,
	 * so the image stands in for it on screen. An alias with no entry in EmojiTable.aliasToEmoji
	 * is inserted as the alias itself, and append always adds at the end of the text, not at the
	 * cursor.
	 */
	void insertFaceImage(int resId, String face) {
		Resources res = getResources();
		Bitmap bp = BitmapFactory.decodeResource(res, resId);
		Bitmap resizeBmp = Bitmap.createScaledBitmap(bp, ScreenUtils.dpToPx(
				this, 20.0F), ScreenUtils.dpToPx(this, 20.0F), true);
		ImageSpan imageSpan = new ImageSpan(this, resizeBmp);
		String emoji = EmojiTable.aliasToEmoji.get(face) == null ? face
				: EmojiTable.aliasToEmoji.get(face);
		SpannableString spannableString = new SpannableString(emoji);
		int length = emoji.length();
		spannableString.setSpan(imageSpan, 0, length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		inputEdit.append(spannableString);
	}

	/**
	 * Runs a PostsReplyTask with these ids on a new thread; nothing here waits for it.
	 */
	void deleteComment(int position, String userId, String commentId) {
		new Thread(new PostsReplyTask(this, userId, commentId, position)).start();
	}

	/**
	 * Runs a PostsAddCommentTask on a new thread; when the comment answers nobody, pass the empty
	 * strings that replyUserId and replyUserName hold by default.
	 */
	final void submitComment(int position, String userId, String postId, String content,
			String replyToId, String replyToName) {
		new Thread(new PostsAddCommentTask(this, userId, postId, content, replyToId,
				replyToName, position)).start();
	}

	void onCommentAdded(ResponseBean response) {
		// The comment area is made visible before the status is checked, so it stays shown after a
		// failure too.
		commentLayout.setVisibility(View.VISIBLE);
		if (response.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			CircleActivity.firstLoad = true;
			CommentBean2 comment = (CommentBean2) response.getObject();
			commentList.setVisibility(View.VISIBLE);
			commentList.addComment(comment);
			// set divider visible
			if (likeIcon.isShown()) {
				// Reached only when the likes row is showing, so the divider appears once likes
				// and comments are both present.
				divider.setVisibility(View.VISIBLE);
			}
		} else {
			ToastUtil.show(this, response.getInfo());
		}
	}

	// focus on the input and show the keyboard
	void focusInput(String nickName) {
		// A null or empty nickName leaves the previous hint in place.
		if (!TextUtils.isEmpty(nickName)) {
			inputEdit.setHint(nickName);
		}
		inputEdit.requestFocus();
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		 // Show soft keyboard
        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with neither SHOW_IMPLICIT nor SHOW_FORCED.
        keyboard.showSoftInput(inputEdit, 0);
	}

	/**
	 * Runs a PostsLoadTask with these ids on a new thread.
	 */
	void startLikeRequest(String userId, String postId) {
		new Thread(new PostsLoadTask(this , userId, postId)).start();
	}

	/*
	 * deal with the like result
	 */
	final void onLikeResult(ResponseBean response) {
		if (response.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			// Unlike: removes every like by the current user, and removes the same index from the
			// attachments, which relies on both lists sharing order. i-- re-checks the slot the
			// next element shifted into; e.g. likes [A, me, B] removes index 1, i drops to 0, and
			// the loop then checks B at index 1.
			if (!isLiked) {
				for (int i = 0; i < likes.size(); i++) {
					if (likes.get(i).getUserId()
							.equals(TApplication.currentUser.getUserId())) {
						likes.remove(i);
						postDetail.getAttachments().remove(i);
						i--;
						
					}
				}
				// With no likes left the likes row and divider go; with no comments as well, the
				// whole area goes.
				if (likes.size() < 1) {
					likeIcon.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
					
				}
				if (likes.size() < 1 && postDetail.getComments().size() < 1) {
					commentLayout.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();

			} else {
				// Like: one PraiseBean built from the current user is added to both the
				// attachments and the grid list, keeping them aligned.
				CircleActivity.firstLoad = true;
				commentLayout.setVisibility(View.VISIBLE);
				likeIcon.setVisibility(View.VISIBLE);
				PraiseBean bean = new PraiseBean();
				bean.setUserId(TApplication.currentUser.getUserId());
				bean.setNickName(TApplication.currentUser.getNickName());
				bean.setPortrait(TApplication.currentUser.getPortrait());
				postDetail.getAttachments().add(bean);
				likes.add(bean);
				adapter.notifyDataSetChanged();
				// The divider appears only when comments are showing under the new like.
				if (commentList.isShown()) {
					divider.setVisibility(View.VISIBLE);
				}
			}
		} else {
			ToastUtil.show(this, response.getInfo());
		}
	}

	/**
	 * Runs a PostsLikeTask with these ids on a new thread.
	 */
	final void deletePostAsync(String userId, String postId) {
		new Thread(new PostsLikeTask(this , userId, postId)).start();
	}

   // deal with the delete result
	final void onPostDeleted(ResponseBean response) {
		if (response.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			// On success the post is removed from the shared list at postIndex, so postIndex must
			// still point at this post.
			CircleActivity.firstLoad = true;
			//update list
			TApplication.listItems.remove(postIndex);
			Bundle extras = new Bundle();
			// The post's getUserId value goes under the nick-name key and getTitle under the
			// user-id key, matching how showPost uses them as display name and owner id.
			extras.putString(getString(R.string.extra_nick_name),
					postDetail.getUserId());
			extras.putString(getString(R.string.extra_user_id),
					postDetail.getTitle());
			extras.putString(getString(R.string.extra_portrait),
					postDetail.getPortrait());
			extras.putString(getString(R.string.extra_address),
					postDetail.getAddress());
			ActivityNavigator.startActivityClearTop(PostsDetailsActivity.this,
					PersonalAlbumActivity.class, extras);

		} else {
			ToastUtil.show(this, response.getInfo());
		}
	}

	/**
	 * Builds the 200 x 65 dp more-menu popup; the background drawable is what lets
	 * setOutsideTouchable dismiss it on an outside touch. Both tabs share one
	 * PostsMoreMenuClickListener, which receives the clicked view.
	 */
	private void initMorePopup() {
		int width = ScreenUtils.dpToPx(this, 200.0F);
		int height = ScreenUtils.dpToPx(this, 65.0F);
		View view = View.inflate(this, R.layout.popup_posts, null);
		popupWindow = new PopupWindow(view, width, height);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.popuAnimation);
		View reportTab = view.findViewById(R.id.rl_pop_report);
		View deleteTab = view.findViewById(R.id.rl_pop_delete);
		popupText = (TextView) view.findViewById(R.id.tv_pop_posts_report);
		PostsMoreMenuClickListener tabClickListener = new PostsMoreMenuClickListener(this);
		deleteTab.setOnClickListener(tabClickListener);
		reportTab.setOnClickListener(tabClickListener);
	}

	private void showPost() {
		// detail
		SpannableString span = EmojiUtils.toEmojiText(this, 17, postDetail.getUserInfoId()+"");
		contentText.setText(span);
		nameText.setText(postDetail.getUserId());
		timeText.setText(DateUtils.formatTime(postDetail.getCategory()));

		// show image
		if (!TextUtils.isEmpty(postDetail.getImages())) {
			// A string of only commas splits into no entries, since split drops trailing empty
			// strings. That leads to the wrap-content case below, with the column count left
			// unchanged.
			String[] ImageUrlAttr = postDetail.getImages().split(",");
			int length = ImageUrlAttr.length;
			pictureView.setVisibility(View.GONE);
			pictureGrid.setVisibility(View.VISIBLE);
			int screenWidth = ScreenUtils.getScreenWidth(this);
			// Several images use three columns, a single image one column.
			if (ImageUrlAttr.length > 1) {
				pictureGrid.setNumColumns(3);
			} else if (ImageUrlAttr.length == 1) {
				pictureGrid.setNumColumns(1);
			}

			// One cell width is the screen width minus 70 dp, divided by three. E.g. a 1080 px
			// screen at density 3 gives (1080 - 210) / 3 = 290. Grid heights are then 435 for one
			// image, 260 for two or three, 550 for four to six and 840 for more, with 10 dp = 30
			// px taken off each multi-image height.
			int realWidth = (screenWidth - ScreenUtils.dpToPx(this, 70.0F)) / 3;
			RelativeLayout.LayoutParams params;
			if (length < 1) {
				params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			} else if (length > 3 && length <= 6) {
				params = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, realWidth * 2
								- ScreenUtils.dpToPx(this, 10.0F));
			} else if (length > 6) {
				params = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, realWidth * 3
								- ScreenUtils.dpToPx(this, 10.0F));
			} else {
				if (length == 1) {
					params = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, realWidth * 3 / 2);
				} else {
					params = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, realWidth
									- ScreenUtils.dpToPx(this, 10.0F));
				}
			}
			pictureGrid.setLayoutParams(params);
			// This local adapter shadows the likes adapter field only inside this block; the
			// notifyDataSetChanged call further down uses the field.
			ImageUrlAdapter adapter = new ImageUrlAdapter(
					PostsDetailsActivity.this, realWidth , ImageUrlAttr); 
			pictureGrid.setAdapter(adapter);

			pictureGrid
					.setOnItemClickListener(new PostImageItemClickListener(this));
		} else {
			pictureGrid.setVisibility(View.GONE);
			pictureView.setVisibility(View.GONE);
		}
		// show comment or like detail
		if (postDetail.getComments().size() > 0
				|| postDetail.getAttachments().size() > 0) {

			// Comments and likes are each shown on their own; the area as a whole is hidden here
			// only when both are empty.
			if (postDetail.getComments().size() > 0) {
				commentList.setVisibility(View.VISIBLE);
				commentList.setCommentList(postDetail.getComments());
			} else {
				commentList.setVisibility(View.GONE);
			}
			if (postDetail.getAttachments().size() > 0) {
				likeIcon.setVisibility(View.VISIBLE);
				// addAll appends to whatever likes already holds, so showPost expects likes to
				// start empty.
				likes.addAll(postDetail.getAttachments());
				adapter.notifyDataSetChanged();
			} else {
				likeIcon.setVisibility(View.GONE);
			}

		} else {
			commentLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			commentList.setVisibility(View.GONE);
			likeIcon.setVisibility(View.GONE);
		}

		if (postDetail.getComments().size() > 0
				&& postDetail.getAttachments().size() > 0) {
			// The divider is set from both parts being present, overriding any earlier change to
			// it in this method.
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}

		// show user image
		ImageLoader2 loader = new ImageLoader2();
		// The image host is a setting (diver.file.url), as for the other images.
		loader.loadImageAtSize(this, System.getProperty("diver.file.url", "http://cdn.app.example")
				+ postDetail.getPortrait(), 10000,
				new PostsImageLoadCallback(this));

		// delete tab
		String userId = TApplication.currentUser.getUserId();
		// Delete is offered when the post's getTitle equals the current user's id; INVISIBLE keeps
		// its space in the layout.
		if (postDetail.getTitle().equals(userId)) {
			deleteText.setVisibility(View.VISIBLE);
			deleteText.setOnClickListener(new PostsDetailsClickListener(this));
		} else {
			deleteText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Clears the typed text and the reply target. The keyboard is only hidden while the comment
	 * layout is showing.
	 */
	final void resetInput() {
		if (commentLayout.isShown()) {
			// Hide soft keyboard
			InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboard.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		}
		if (faceView.isShown()) {
			faceView.setVisibility(View.GONE);
		}

		inputEdit.setText("");
		replyUserId = "";
		replyUserName = "";
	}


	/**
	 * The confirmation has an empty title; PostsDeleteConfirmListener gets the answer.
	 */
	final void showDeleteDialog() {
		Dialogs.showConfirmDialog(PostsDetailsActivity.this, "", getString(R.string.login_confirm3), new PostsDeleteConfirmListener(this));
	}
	

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_posts_details;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.bat_title);
		postsView = (PostsDetailsView) findViewById(R.id.v_posts_detail);
		nameText = (TextView) findViewById(R.id.tv_posts_details_nickname);
		timeText = (TextView) findViewById(R.id.tv_posts_details_time);
		contentText = (TextView) findViewById(R.id.tv_posts_details_text);
		likeIcon = (ImageView) findViewById(R.id.iv_posts_like);
		deleteText = (TextView) findViewById(R.id.tv_posts_details_delete);
		avatar = (ImageView) findViewById(R.id.iv_posts_details_avatar);
		pictureView = (ImageView) findViewById(R.id.iv_posts_details_image);
		moreButton = (ImageButton) findViewById(R.id.ib_posts_details_more);
		commentList = (CommentListView) findViewById(R.id.clv_posts_details_comment);
		pictureGrid = (GridView) findViewById(R.id.gv_posts_details_image);
		likeGrid = (GridView) findViewById(R.id.gd_like);
		commentLayout = findViewById(R.id.ll_comment);
		divider = findViewById(R.id.v_posts_details_seg);
		// A transparent selector hides the grid's press highlight.
		likeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// initials for comment
		faceButton = (ImageButton) findViewById(R.id.ib_input_btn_face);
		sendButton = (Button) findViewById(R.id.btn_input_btn_send);
		inputEdit = (EditText) findViewById(R.id.et_details_comment);
		faceView = (FaceView) findViewById(R.id.v_posts_details_face);
		itemSize = ScreenUtils.getScreenWidth(this) / 12;

		// showPost adds to likes and notifies this adapter, so both must exist before it runs.
		likes = new ArrayList<PraiseBean>();
		adapter = new PhotoGridAdapter(this, likes, itemSize);
		likeGrid.setAdapter(adapter);

	}

	@Override
	protected void initListeners() {
		titleView.setTitle(R.string.setting_tag2);
		initMorePopup();
	}

	@Override
	protected void initData() {
		titleView.setDefaultBackBtn();
		sendButton.setOnClickListener(new PostsSendReplyClickListener(this));
		postsView.setOnSizeChangListener(new PostsLayoutChangeListener(this));
		faceButton.setOnClickListener(new PostsEmojiToggleListener(this));
		faceView.setOnItemClickListener(new PostsCommentItemListener(this));
		faceView.setSelectEnable(false);
		faceView.setOnDeleteListener(new PostsBackspaceListener(this));
		commentList.setOnItemClickListener(new PostsCommentItemClickListener(this));
		moreButton.setOnClickListener(new PostsDetailsClickListener(this));
	}

	@Override
	protected void initExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 when the key is missing, so a bundle without this extra
			// selects the first item rather than -1.
			// The circle browser names the position post_details_pos.
			postIndex = extras.getInt(getString(R.string.extra_position), extras.getInt(getString(R.string.post_details_pos)));
		}
		// With an empty shared list or no chosen index nothing is shown and postDetail stays null.
		if (postIndex >= 0 && TApplication.listItems.size() > 0) {
			postDetail = TApplication.listItems.get(postIndex)
					.getPost();
			showPost();
		}
	}
}
