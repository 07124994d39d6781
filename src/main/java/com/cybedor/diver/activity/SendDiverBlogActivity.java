/*
 * Lets the user compose a blog from a cover picture, a title typed into contentInput, and a list
 * of BlogItem blocks that each hold text, a background picture, or both. initExtras reads an
 * optional BlogDraft and flags from the intent and touches coverLayout, so initViews must have run
 * before it. initData then restores the passed draft, offers the stored draft through
 * showDraftDialog, or starts with one empty block. Every change to blogItems has to be followed by
 * refreshBlogViews, because the rows are rebuilt from the list rather than updated in place.
 * Pictures come back through onActivityResult, and buildBlog copies the cover, title and blocks
 * into blogDraft as JSON.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.BlogDraft;
import com.cybedor.diver.bean.BlogItem;
import com.cybedor.diver.data.BlogApi;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.HashUtils;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendDiverBlogActivity extends BaseActivity {

	private TitleView titleView;
	ImageView coverImage;
	EditText contentInput;
	ImageView coverDeleteView;
	public LinearLayout contentLayout;
	public Button sendButton;
	TextView coverHint;
	
	/**
	 * Stays null until initExtras supplies a draft or initData loads the stored one; buildBlog
	 * writes into it, so it must be non-null before buildBlog runs.
	 */
	BlogDraft blogDraft = null;
	/**
	 * Path or address of the cover; empty or null means no cover, which makes validateInput and
	 * canSubmit fail.
	 */
	public String coverUrl;
	/**
	 * Title text, used by restoreBlog and overwritten by validateInput and canSubmit when they
	 * reach the block check.
	 */
	public String contentText;
	public ArrayList<BlogItem> blogItems;
	/**
	 * JSON array of objects with optional blog_content and blog_content_bg keys, in the shape
	 * buildBlog writes and restoreBlog reads.
	 */
	String contentJson;
	/** The block whose picture is being picked; -1 for the cover. */
	int pickIndex = -1;
	boolean fromDraft = false;
	private LinearLayout coverLayout;
	/**
	 * When true, initExtras hides coverLayout.
	 */
	private boolean hideCover = false;
	
	
	/**
	 * Asks about the stored draft found by initData; what confirm and cancel do is decided by
	 * DraftConfirmListener and DraftCancelListener, which each receive the activity and this
	 * dialog.
	 */
	private void showDraftDialog() {
		ActionDialog readDraftDialog = new ActionDialog(this);
		readDraftDialog.setMessage(getString(R.string.string_draft_del_sure));
		readDraftDialog.setConfirmListener(new DraftConfirmListener(this, readDraftDialog));
		readDraftDialog.setCancelListener(new DraftCancelListener(this, readDraftDialog));
		readDraftDialog.show();
		
	}
	/**
	 * Rebuilds the screen from coverUrl, contentText and contentJson. It appends to blogItems
	 * instead of replacing it, so it expects the empty list that initData creates. It ends by
	 * enabling the send button in red.
	 */
	void restoreBlog() {
		if (!TextUtils.isEmpty(coverUrl)) {// 有封面
			coverDeleteView.setVisibility(View.VISIBLE);
			coverHint.setVisibility(View.GONE);
			// Addresses containing "upload" go through loadUploadImage and all others through
			// loadImage; refreshBlogViews makes the same choice for block pictures.
			if (coverUrl.contains("upload")) {
				ImageLoader.loadUploadImage(coverImage, 0, coverUrl,
						ScaleType.CENTER_CROP, "4", null);
			} else {
				ImageLoader.loadImage(coverImage, 0, coverUrl,
						ScaleType.CENTER_CROP, "4");
			}
			
		}else {
			coverDeleteView.setVisibility(View.GONE);
			coverHint.setVisibility(View.VISIBLE);
		}
		//恢复blog的内容
		contentInput.setText(""+contentText);
		
		// An empty, "[]" or "[{}]" value counts as no blocks, so the editor still shows one blank
		// block. For example, buildBlog run over a single blank block stores "[]", which ends up
		// here.
		if (TextUtils.isEmpty(contentJson) || contentJson.toString().equals("[]") 
				|| contentJson.toString().equals("[{}]")) {
			blogItems.add(new BlogItem());//显示一个空的内容块
			refreshBlogViews();

		} else {//有内容
			try {
				// Each array element becomes one BlogItem; optString gives an empty string for a
				// missing key, so an object with only blog_content_bg becomes a picture-only
				// block. A malformed string throws here, so no blocks are added and no rows are
				// built.
				JSONArray jsonArray = new JSONArray(contentJson);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					BlogItem item = new BlogItem();
					
					item.setContent(object.optString("blog_content"));
					item.setBgImage(object.optString("blog_content_bg"));
					blogItems.add(item);
				}
				refreshBlogViews();

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		this.sendButton.setEnabled(true);
		this.sendButton.setTextColor(getResources().getColor(R.color.red));
		
	}

	
	/**
	 * 刷新blog展示
	 */
	final void refreshBlogViews() {
		// Drops every row and inflates one per BlogItem in list order. Index i is stored as the
		// tag of the delete icon, text field and picture, so listeners can map a click back to
		// blogItems.get(i).
		contentLayout.removeAllViews();
		for (int i = 0; i < blogItems.size(); i++) {	
			View contentView = LayoutInflater.from(this).inflate(
					R.layout.view_diver_addblog_item, null);
			EditText contentInput = (EditText) contentView.findViewById(R.id.diver_blog_item_content);
			ImageView blockImage = (ImageView) contentView.findViewById(R.id.diver_blog_item_img);
			ImageView btnDelete = (ImageView) contentView.findViewById(R.id.icon_delete);
			ImageView btnsAdd = (ImageView) contentView.findViewById(R.id.icon_add);
			btnDelete.setTag(i);
			contentInput.setTag(i);
			blockImage.setTag(i);
		
			// A block with a background shows the delete icon and hides the add icon; a block
			// without one has its bitmap cleared and shows the add drawable instead.
			if(!TextUtils.isEmpty(blogItems.get(i).getBgImage())) {//有背景
				btnDelete.setVisibility(View.VISIBLE);
				btnsAdd.setVisibility(View.GONE);
				
				if (blogItems.get(i).getBgImage().contains("upload")) {
					ImageLoader.loadUploadImage(blockImage, i, blogItems.get(i).getBgImage(), ScaleType.CENTER_CROP,"4", null);
				} else {
					ImageLoader.loadImage(blockImage, i, blogItems.get(i).getBgImage(), ScaleType.CENTER_CROP,"4");
				}			
			} else {//没有背景
				blockImage.setImageBitmap(null);
				blockImage.setBackgroundResource(R.drawable.icon_comment_add);
				btnDelete.setVisibility(View.GONE);
				btnsAdd.setVisibility(View.VISIBLE);
				
			}
			btnDelete.setOnClickListener(new RemoveImageListener(this));
			// The watcher is attached before setText, so filling in the stored text below fires it
			// once for every row.
			contentInput.addTextChangedListener(new BlogContentTextWatcher(this, contentInput));
			if(!TextUtils.isEmpty(blogItems.get(i).getContent())) {
				contentInput.setText(blogItems.get(i).getContent());
			} else {
				contentInput.setText("");
			}
			blockImage.setOnClickListener(new PickImageListener(this, blockImage));
			contentLayout.addView(contentView);
		}
	}
	
	/**
	 * 显示浮层
	 */
	ActionDialog tipDialog;
	/**
	 * Only one chooser dialog exists at a time: one that is still showing is dismissed before
	 * tipDialog is replaced. The camera and album choices are handled by CameraPickListener and
	 * GalleryPickListener.
	 */
	final void showPhotoDialog() {
		if(tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
    	tipDialog = new ActionDialog(this);
    	tipDialog.setCancelable(true);
    	tipDialog.setCanceledOnTouchOutside(true);
    	tipDialog.hideButtons();
    	View contentView = View.inflate(this, R.layout.view_userinfo_photo_dialog, null);
    	ImageView photoView = (ImageView) contentView.findViewById(R.id.userinfo_photo_dialog_photo);
    	ImageView cameraView = (ImageView) contentView.findViewById(R.id.userinfo_photo_dialog_camera);
    	TextView tipstextView = (TextView) contentView.findViewById(R.id.icon_icon);
    	tipstextView.setText(getString(R.string.string_edit_blog_topic));
    	
        cameraView.setOnClickListener(new CameraPickListener(this));
        photoView.setOnClickListener(new GalleryPickListener(this));	
        tipDialog.setCustomView(contentView);
        tipDialog.show();
	}
	
	/**
	 * 校验用户输入
	 * @return true:正常;false:存在问题
	 */
	final boolean validateInput() {
		// Checks the cover, then the title, then the blocks, and shows a toast only for the first
		// failure. A block counts if it has text or a picture, so blocks [empty, picture-only]
		// pass because the second one sets contentFlag to "true".
		boolean flag = true;
		if(TextUtils.isEmpty(coverUrl)) {// 无封面
			flag = false;
			ToastUtil.show(this, getString(R.string.string_blog_cover_no));
		} else if (TextUtils.isEmpty(contentInput.getText().toString())) {// 无标题
			flag = false;
			ToastUtil.show(this, getString(R.string.string_blog_title_no));
		} else {
			this.contentText = contentInput.getText().toString();
			String contentFlag = "";
			for (int i = 0; i < blogItems.size(); i++) {
				contentFlag = fillBlogContentIsNull(contentFlag,i);
			}
			if(TextUtils.isEmpty(contentFlag)) {//内容为空
				flag = false;
				ToastUtil.show(this, getString(R.string.string_blog_content_no));
			}
			
			
			
		}
		return flag;
	}
	
	final void handleBack() {
		// If anything was entered, a dialog offers to save or discard; otherwise the keyboard is
		// hidden and the screen closes.
		if (hasContent()) {// 存在内容
			ActionDialog infoDialog = new ActionDialog(this);
			infoDialog.setMessage(getString(R.string.string_blog_save_or_not));
			infoDialog.setConfirmListener(new ExitConfirmListener(this,infoDialog));
			infoDialog.setCancelButton(getString(R.string.string_no)
					, new ExitDiscardListener(this,infoDialog));
			
			infoDialog.show();
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()   
	            .getApplicationWindowToken(),0);
			finish();// 无内容则直接退出
		}
	}
	
	/**
	 * 是否存在正文内容，存在返回true，否则返回false
	 * 存在封面图片、标题、段落替其中之一
	 */
	private boolean hasContent() {
		// True if there is a cover, a title, or any block with text or a picture; the block loop
		// stops at the first such block.
		boolean result = false;
		if (!TextUtils.isEmpty(coverUrl)) {// 存在封面
			result = true;
		} else if (!TextUtils.isEmpty(contentInput.getText().toString())) {// 存在标题
			result = true;
		} else {
			for (int i = 0; i < blogItems.size(); i++) {
				if(!TextUtils.isEmpty(blogItems.get(i).getBgImage()) || !TextUtils.isEmpty(blogItems.get(i).getContent())) {
					result = true;
					break;
				}
			}
		}		
		return result;
	}
	
	
	private final String fillBlogContentIsNull(String contentFlag,int position){
		// Returns "true" when the block at position has text or a picture, and otherwise returns
		// contentFlag unchanged. Once any block sets the flag, later empty blocks cannot clear it.
		if (TextUtils.isEmpty(blogItems.get(position).getBgImage()) && TextUtils.isEmpty(blogItems.get(position).getContent())) {
				
		} else {
			contentFlag = "true";
		}
		return contentFlag;
		
	}
	
	
/**
 * 是否具备发布条件
 */
	private boolean canSubmit() {
		// Runs the same three checks as validateInput but shows no toasts; showPublishPopup uses
		// the result to enable or grey out its send button.
		boolean flag = true;
		if(TextUtils.isEmpty(coverUrl)) {// 无封面
			flag = false;
		} else if (TextUtils.isEmpty(contentInput.getText().toString())) {// 无标题
			flag = false;
		} else {
			this.contentText = contentInput.getText().toString();
			String contentFlag = "";
			for (int i = 0; i < blogItems.size(); i++) {
				contentFlag = fillBlogContentIsNull(contentFlag, i);
			}
			if(TextUtils.isEmpty(contentFlag)) {//无正文内容
				flag = false;
			}

		}
		return flag;
	}
	
	
	
	
	/**
	 * 构造草稿，有标题时保存，返回是否已保存
	 */
	final boolean buildBlog() {
		// Blocks with neither text nor image are dropped from the JSON. If every block is dropped,
		// the draft's content is set to an empty array.
		boolean result = false;
		// 封面
		if (TextUtils.isEmpty(coverUrl)) {
			// A null and an empty cover are both stored as an empty string.
			blogDraft.setCover("");
		} else {
			blogDraft.setCover(coverUrl);
		}
        //标题
		if (TextUtils.isEmpty(contentInput.getText().toString())) {
			blogDraft.setTitle("");
		} else {
			blogDraft.setTitle(contentInput.getText().toString());
		}
		
		//内容块  由blogitem转换成json
		JSONArray blogJson = new JSONArray();
		// Each block becomes an object holding only its non-empty keys. For example, blocks [text
		// "a", empty, picture p] give [{"blog_content":"a"},{"blog_content_bg":"p"}], which
		// restoreBlog reads back as two blocks.
		for (int i = 0; i < blogItems.size(); i++) {
			try {
				JSONObject jsonObject = new JSONObject();
				if (!TextUtils.isEmpty(blogItems.get(i).getContent())) {
					jsonObject.put("blog_content", blogItems.get(i).getContent());				
				}
				if (!TextUtils.isEmpty(blogItems.get(i).getBgImage())) {
					jsonObject.put("blog_content_bg", blogItems.get(i).getBgImage());
				}
		
				if (!jsonObject.toString().equals("{}")) {
					blogJson.put(jsonObject);
				}		
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		if (!TextUtils.isEmpty(blogJson.toString()) && !blogJson.toString().equals("[]")) {
			blogDraft.setContentJson(blogJson.toString());
		} else {
			blogDraft.setContentJson("[]");
		}
	
		// The id is derived from the draft's toString hash only when none exists, so a restored
		// draft keeps its id across saves.
		if (TextUtils.isEmpty(blogDraft.getId())) {// 生成本地索引
			blogDraft.setId(HashUtils.hash(blogDraft.toString()));
		}
		// Without a title nothing is saved and the method returns false, even when a cover or
		// blocks are present.
		if (!TextUtils.isEmpty(blogDraft.getTitle())) {//有标题才保存草稿
			blogDraft.setTime(DateUtil.getCurrentTime());
			new BlogApi().saveDraft(blogDraft);//保存为草稿
			result = true;
		}
		return result;
	}

	
	
	
	final void submitBlog() {
		// Both this task and SaveDraftTask run through TaskExecutor and receive the activity twice
		// along with the string_publish_submitting progress text.
		TaskExecutor.execute(new SubmitBlogTask(this, this,
				getString(R.string.string_publish_submitting), true));
	}	


	
	final void saveDraft() {
		TaskExecutor.execute(new SaveDraftTask(this, this,
				getString(R.string.string_publish_submitting), true));
	}

	
	
	final void showPublishPopup() {
		// Hides the keyboard, then shows a full-screen PopupWindow over root_layout. The local
		// sendButton shadows the field, and its enabled state comes from canSubmit.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView()
		.getApplicationWindowToken(), 0);
		PopupWindow popupWindow = new PopupWindow();
		View contentView = LayoutInflater.from(this).inflate(R.layout.menu_topic_publish, null);
		Button sendButton = (Button) contentView.findViewById(R.id.mulite_topic_preview_send);
		Button backButton = (Button) contentView.findViewById(R.id.mulite_topic_preview_back);
		if (canSubmit()) {//可以发送
			sendButton.setTextColor(getResources().getColor(R.color.black));
			sendButton.setEnabled(true);
		} else {
			sendButton.setTextColor(getResources().getColor(R.color.grey));//置灰
			sendButton.setEnabled(false);
		}
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new PublishMenuCancelListener(this,popupWindow));
		contentView.findViewById(R.id.mulite_topic_preview_bg).setOnClickListener(new PublishMenuDismissListener(this,popupWindow));
		sendButton.setOnClickListener(new PublishMenuSendListener(this));
		
		contentView.findViewById(R.id.mulite_topic_preview_next).setOnClickListener(new PublishMenuCloseListener(this,popupWindow));
		
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		// Being focusable lets the popup take key input while it is shown.
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_bg)));
		
		popupWindow.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}
	


	@Override
	protected int getLayoutId() {
		return R.layout.activity_diver_add_blog;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		coverImage = (ImageView) findViewById(R.id.diver_blog_cover_iv);
		contentInput = (EditText) findViewById(R.id.diver_blog_content_iv);
		coverDeleteView = (ImageView) findViewById(R.id.diver_blog_cover_delete);
		sendButton = (Button) findViewById(R.id.diver_blog_send);
		coverHint = (TextView) findViewById(R.id.diver_blog_cover_iv_hint);
		coverLayout = (LinearLayout) findViewById(R.id.diver_blog_cover_gallay);
		contentLayout = (LinearLayout) findViewById(R.id.diver_blog_layout_content);

	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.string_blog_title));
		
		this.blogItems = new ArrayList<BlogItem>();
		// Send starts disabled; restoreBlog or a picked block picture enables it.
		this.sendButton.setEnabled(false);
		this.sendButton.setTextColor(getResources().getColor(
				R.color.red_normal));
		// With no draft passed in, the stored draft is checked. One with a title opens
		// showDraftDialog and leaves blogItems empty until a dialog listener acts; otherwise a
		// fresh draft with one empty block is shown.
		if (blogDraft == null) {// 未传入草稿
			BlogApi blogApi = new BlogApi();
			blogDraft = blogApi.getDraft();
			if(!TextUtils.isEmpty(blogDraft.getTitle())) {
				showDraftDialog();//有草稿
			} else {
				this.blogDraft = new BlogDraft();
				blogItems.add(new BlogItem());
				refreshBlogViews();
			}
		} else {// 有草稿

			this.coverUrl = blogDraft.getCover();//草稿的封面
			this.contentText = blogDraft.getTitle();
			this.contentJson = blogDraft.getContentJson();
			restoreBlog();
		}
		
	}

	@Override
	protected void initListeners() {
		titleView.setBackBtn(new BlogEditBackClickListener(this));
		titleView.setRightButton(getString(R.string.string_blog_save), new TitleRightClickListener(this));
		titleView.setRightIcon(R.drawable.icon_shared_activity, new TitleIconClickListener(this));
		coverImage.setOnClickListener(new BlogCoverClickListener(this));
		
		coverDeleteView.setOnClickListener(new CoverDeleteListener(this));
		sendButton.setOnClickListener(new SendClickListener2(this));
		coverLayout.setOnClickListener(new CoverLayoutClickListener(this));
		contentInput.addTextChangedListener(new TitleTextWatcher(this));
	
		
		
	}	
	
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed on both press and release. Only the first press (repeat count 0) runs
		// handleBack, so holding the key does not stack dialogs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {	
				handleBack();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}

	}

	
	
/**
 * 获取intent参数
 */

	@Override
	protected void initExtras() {
		super.initExtras();
		if(getIntent().getExtras() != null) {
			blogDraft = (BlogDraft) getIntent().
					getExtras().getSerializable(getString(R.string.intent_brand_id));
			hideCover = getIntent().getExtras().
					getBoolean(getString(R.string.intent_blog_hide_cover), false);
			fromDraft = getIntent().
					getExtras().getBoolean(getString(R.string.intent_from_draft), false);
		}
		
		if(hideCover) {
			coverLayout.setVisibility(View.GONE);
		} else {
			coverLayout.setVisibility(View.VISIBLE); 
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 103 returns the cover picture, 104 a block picture, 106 a publish result, and 92
		// only finishes the screen; other codes and results that are not OK are ignored.
		if(requestCode == 103 && resultCode == RESULT_OK) {
			
			if(data != null) {
				coverUrl = pickedPath(data);
				// The cover goes through loadImage without the "upload" check that restoreBlog
				// makes.
				ImageLoader.loadImage(coverImage, 0, coverUrl,
						ScaleType.CENTER_CROP, "4");
				coverDeleteView.setVisibility(View.VISIBLE);
				coverHint.setVisibility(View.GONE);
			}			
			
		} else if (requestCode == 104 && resultCode == RESULT_OK) {//段落
			if(data != null) {
				String url = pickedPath(data);
				// The index extra wins; without it, pickIndex is used, so pickIndex must then hold
				// a valid block index or get throws.
				int position = data.getIntExtra(getString(R.string.intent_blog_item_index), pickIndex);
				blogItems.get(position).setBgImage(url);
				refreshBlogViews();  
				
				sendButton.setEnabled(true);
				sendButton.setTextColor(getResources().getColor(
						R.color.red));
			}
			
		} else if (requestCode == 106 && resultCode == RESULT_OK) {
			// Finishes with RESULT_OK only when the result carries intent_blog_send set to true.
			if(data != null && data.getExtras().getBoolean(getString(R.string.intent_blog_send), false)) {
				setResult(RESULT_OK);
				finish();
			}
		} else if (requestCode == 92 && resultCode == RESULT_OK) {
			
			finish();
			
			
			
		}
		
	}

	/**
	 * The picture a chooser returned: the path it names, else the album's picked photo, else the
	 * camera's photo, kept as a file.
	 */
	private String pickedPath(Intent data) {
		String path = data.getStringExtra(getString(R.string.persist_recent_photo_path));
		// A Uri takes precedence over a Bitmap extra; neither is consulted once the path extra is
		// non-empty.
		if (TextUtils.isEmpty(path) && data.getData() != null) {
			path = UriUtil.getPath(this, data.getData());
		} else if (TextUtils.isEmpty(path) && data.getParcelableExtra("data") instanceof Bitmap) {
			// A camera Bitmap is written as a JPEG at quality 90 to the cache directory, named by
			// the current milliseconds. If the write fails, the original empty or null extra is
			// returned.
			File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				path = file.getPath();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}
}
