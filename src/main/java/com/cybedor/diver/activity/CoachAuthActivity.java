/*
 * Collects a coach certification form, checks it and submits it in the background. Text fields,
 * gender radios, a location from LoacationActivity, categories from CategoryActivity and three
 * photos feed a shared AuthInfo and three photo path fields. Each photo goes through the camera or
 * the album, then through ClipPictureActivity, and photoIndex is set before the dialog opens and
 * decides which of the three slots the clipped result fills. The commit button runs validateInput
 * and calls submitAuth only when it returns true; UploadTask uploads the photos, sends the form
 * and closes the screen on success. After a category result, the grid list holds the selection
 * plus one trailing placeholder, and the handler removes entries from both lists at the same
 * index.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.AuthCategoryAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ApiResponse;
import com.cybedor.diver.bean.AuthInfo;
import com.cybedor.diver.bean.ClipConfig;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.config.AppConstants;
import com.cybedor.diver.parser.ResponseParser;
import com.cybedor.diver.task.MyAsyncTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.LogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;

import java.io.File;
import java.util.ArrayList;

public class CoachAuthActivity extends BaseActivity {
	
	private TitleView titleView;
	private EditText nameInput,areaInput,phoneInput;
	private RadioButton genderMaleRadio,genderFemaleRadio;
	private TextView scheduleText;
	private ImageView photoView1,photoView2,photoView3;
	private LinearLayout photoLayout1,photoLayout2,photoLayout3;
	private View photoHint1,photoHint2,photoHint3;
	/**
	 * Absolute path of the clipped image for slot 1. It is empty until a clip result for that slot
	 * arrives, and validateInput refuses to submit while it is empty. Slots 2 and 3 follow the
	 * same rule.
	 */
	String photoPath1 = "";
	String nameText = "";
	String photoPath2 = "";
	String idNumberText = "";
	String photoPath3 = "";
	String addressText = "";
	/**
	 * Filled in stages: region code and name come from the location result, the other fields from
	 * validateInput, and the three photo addresses from UploadTask.
	 */
	AuthInfo authInfo = new AuthInfo();
	private GridView categoryGrid;
	private View addCategoryView;
	/**
	 * Replaced wholesale by the list that CategoryActivity returns, so it can become null.
	 * validateInput treats null the same as an empty selection.
	 */
	ArrayList<Language> selectedCategories;
	private ArrayList<Language> categoryList;
	private AuthCategoryAdapter gridAdapter;
	private ArrayList<Language> gridItems;
	private ActionDialog selectDialog;
	/**
	 * Holds 1, 2 or 3. The photo click listeners set it, and it is read again when the clip result
	 * returns, so it carries the slot across the whole camera or album round trip.
	 */
	int photoIndex;
	boolean fromMain;
	/**
	 * Keeps its last value when neither radio is checked. It starts as "", which fails the gender
	 * check in validateInput.
	 */
	private String gender = "";
	
	/**
	 * Message 1 carries the tapped position as an Integer in obj and removes that position from
	 * selectedCategories and gridItems together. The positions match only because gridItems is the
	 * selection followed by one placeholder.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Unboxing to int makes the remove calls below remove by position rather than by
				// object equality.
				int index = (Integer)msg.obj;
				selectedCategories.remove(index);
				gridItems.remove(index);
				gridAdapter = new AuthCategoryAdapter(CoachAuthActivity.this,gridItems,true,handler);
				categoryGrid.setAdapter(gridAdapter);
				// Once nothing is left selected, the grid is reset to the placeholder alone (id
				// -1), and the adapter is built with false instead of true.
				if(selectedCategories == null || selectedCategories.size() <1){
					if(gridItems != null){
						gridItems.clear();
					}
					Language language = new Language();
                	language.setId(-1);
                	language.setName(getString(R.string.choose));
                	gridItems.add(language);
					gridAdapter = new AuthCategoryAdapter(CoachAuthActivity.this,gridItems,false,handler);
					categoryGrid.setAdapter(gridAdapter);
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 解析返回报文，获取相关返回参数
	 * 
	 * @return 返回的数据，失败时为空字符串
	 */
	private String parseResponse(String response) {
		ResponseParser responseParser = new ResponseParser();
		ApiResponse apiResponse = responseParser
				.parse(response);
		// An empty result cannot be told apart from successful data whose string form is empty.
		if (apiResponse.getCode().equals(ApiClient.RESPONSE_SUCCESS)) { // 成功
			return apiResponse.getData().toString();
		} else {
			return "";
		}
	}
	
	@SuppressLint("InflateParams") 
	private void showSelectDialog(Context context){
		selectDialog = new ActionDialog(context);
		selectDialog.setCancelable(true);
		selectDialog.setCanceledOnTouchOutside(true);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_photo,null);
		Button cameraBtn = (Button)v.findViewById(R.id.btnCamera);
		Button albumBtn = (Button)v.findViewById(R.id.btnAlbum);
		
		// Only the camera button's label changes with the slot. The album button keeps the text
		// from its layout, and an index outside 1..3 leaves both labels unchanged.
		switch (photoIndex) {
		case 1:
			cameraBtn.setText(getString(R.string.id_card_front));
			break;
		case 2:
			cameraBtn.setText(getString(R.string.id_card_other));
			break;
		case 3:
			cameraBtn.setText(getString(R.string.id_card_back));
			break;

		default:
			break;
		}
		
		cameraBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				try {
					// 拍照
					AppConstants.photoName = System.currentTimeMillis() + ".jpg";
					// The camera writes to the fixed AppConstants.cameraPhotoPath. Its result
					// returns as request 10, where that same path is handed to the clipper.
					File imgFile = new File(AppConstants.cameraPhotoPath);
					Uri outImgUri = Uri.fromFile(imgFile);
					Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					it.putExtra(MediaStore.EXTRA_OUTPUT, outImgUri);
					startActivityForResult(it, 10);
				} catch (Exception e) {
					LogUtil.error("camera error=>" + e.getMessage());
					ToastUtil.show(CoachAuthActivity.this, getString(R.string.open_camera_error));
				}				
			}
		});
		
		albumBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				try {
					// 相册
					AppConstants.photoName = System.currentTimeMillis() + ".jpg";
					// The result returns as request 11, with the picked image's Uri in the Intent
					// data.
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					startActivityForResult(intent, 11);
				} catch (Exception e) {
					LogUtil.error("choose error=>" + e.getMessage());
					ToastUtil.show(CoachAuthActivity.this, getString(R.string.open_album_error));
				}
				
			}
		});
		
		selectDialog.setContent(v);
		selectDialog.show();
	}
	
	/**
	 * 发送升级为教练请求
	 */
	final void submitAuth() {
		// The task gets the submitting message and false as its cancelable argument. Its outcome
		// is reported in UploadTask.onPostExecute.
		TaskExecutor.execute(new UploadTask(this, getString(R.string.submititing),
				false));
	}
	
	/**
	 * Reads and writes the activity's authInfo and photo path fields directly. doInBackground does
	 * the uploads and the request, and onPostExecute shows the result.
	 */
	class UploadTask extends MyAsyncTask<Void, Integer, ResponseBean> {

		public UploadTask(Context context, String message, boolean cancelable) {
			super(context, message, cancelable);

		}

		/**
		 * Holds the first failed upload response so doInBackground can return it instead of
		 * sending the form. Later failures do not replace it.
		 */
		private ResponseBean failedUpload;

		/** The uploaded photo's address, or "" when its upload failed. */
		private String upload(String path) {
			// Each call uploads one file and compares its status with the success code. A failure
			// yields "" as the address.
			ResponseBean uploaded = new FriendCircleService().uploadFile(path);
			if (!ApiClient.RESPONSE_SUCCESS.equals(uploaded.getStatus()) && failedUpload == null) {
				failedUpload = uploaded;
			}
			return ApiClient.RESPONSE_SUCCESS.equals(uploaded.getStatus()) ? uploaded.getObject().toString() : "";
		}

		/** The three photos are uploaded, then the form goes out as the user's coach certification. */
		@Override
		protected ResponseBean doInBackground(Void... params) {
			// The type is copied from the auth type that validateInput sets to "2", and the id
			// card field is copied from the birthday text.
			authInfo.setType(authInfo.getAuthType());
			authInfo.setIdCard(authInfo.getBirthday());
			// All three uploads run even after one fails. If slots 1 and 3 both fail, failedUpload
			// holds slot 1's response, and that response is returned without calling
			// updateCoachAuth.
			authInfo.setPermitUrl(upload(photoPath1));
			authInfo.setPermitUpUrl(upload(photoPath2));
			authInfo.setPermitDownUrl(upload(photoPath3));
			if (failedUpload != null) {
				return failedUpload;
			}
			return CourseApi.updateCoachAuth(authInfo);
		}

		@Override
		protected void onPostExecute(ResponseBean result) {
			super.onPostExecute(result);
			// The server's info text is shown for both success and failure. Only success closes
			// the screen, so a failed attempt leaves the form filled for another try.
			ToastUtil.show(CoachAuthActivity.this, result.getInfo());
			if (ApiClient.RESPONSE_SUCCESS.equals(result.getStatus())) {
				finish();
			}
		}
		
	}
	
	/**
	 * 检查用户输入时完整
	 * @return 是否合法
	 */
	final boolean validateInput(){
		// Copies the inputs into authInfo first, then stops at the first failing check and shows
		// that check's message. The order is name, gender, birthday, age, region, categories,
		// schedule text, then photos 1 to 3, and valid stays false unless every check passes.
		boolean valid = false;
		authInfo.setAuthType("2");
		authInfo.setName(nameInput.getText().toString().trim());
		authInfo.setArea(areaInput.getText().toString().trim());
		authInfo.setBirthday(phoneInput.getText().toString().trim());
		if(genderFemaleRadio.isChecked()){
			gender = "0";
		}
		// Male is checked last, so it would win if both radios were checked. If neither is
		// checked, gender keeps whatever value it already had.
		if(genderMaleRadio.isChecked()){
			gender = "1";
		}
		authInfo.setGender(gender);
		if(TextUtils.isEmpty(authInfo.getName())){
			ToastUtil.show(this, getString(R.string.enter_coach_name));
		}else if(TextUtils.isEmpty(authInfo.getGender())){
			ToastUtil.show(this, getString(R.string.please_fill_name));
		}else if(TextUtils.isEmpty(authInfo.getBirthday())){
			ToastUtil.show(this, getString(R.string.input_birth_tip));
		}else if(DateUtil.isUnderAge(authInfo.getBirthday())){
			ToastUtil.show(this, getString(R.string.age_limit));
		}else if(TextUtils.isEmpty(authInfo.getRegion())){
			ToastUtil.show(this, getString(R.string.choose_area_tip));
		}else if(selectedCategories == null || selectedCategories.size() < 1){
			ToastUtil.show(this, getString(R.string.input_category_tip));
		}else{
			// Selected category names, and their ids, are joined with commas, so names A, B, C give
			// "A,B,C". They are stored on authInfo as the coach's specialty (the names the request
			// and the edit screen use) before the schedule and photo checks run.
			String categoryNames = "";
			String categoryCode = "";
			for (int i = 0; i < selectedCategories.size(); i++) {
                if (i == 0) {
                    categoryNames += selectedCategories.get(i).getName();
                    categoryCode += selectedCategories.get(i).getId();
                } else {
                    categoryNames += ("," + selectedCategories.get(i).getName());
                    categoryCode += ("," + selectedCategories.get(i).getId());
                }
            }
			authInfo.setSpecialtyName(categoryNames);
			authInfo.setSpecialtyCode(categoryCode);
			// scheduleText is filled only by the location result (request 18). This check
			// therefore fails until a location has been picked and, for parsed names, has split
			// into exactly three parts.
			if(TextUtils.isEmpty(scheduleText.getText())){
				ToastUtil.show(this, getString(R.string.schedule_limit));
			}else if(TextUtils.isEmpty(photoPath1)){
				ToastUtil.show(this, getString(R.string.upload_card_tip));
			}else if(TextUtils.isEmpty(photoPath2)){
				ToastUtil.show(this, getString(R.string.upload_level_tip));
			}else if(TextUtils.isEmpty(photoPath3)){
				ToastUtil.show(this, getString(R.string.upload_id_card_tip));
			}else{
				valid = true;
			}
		}
		return valid;
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coach_auth;
	}

	@Override
	protected void initView() {
		titleView = (TitleView)findViewById(R.id.titleView);
		nameInput = (EditText)findViewById(R.id.edit_name);
		genderMaleRadio = (RadioButton)findViewById(R.id.rb_male);
		genderFemaleRadio = (RadioButton)findViewById(R.id.rb_female);
		areaInput = (EditText)findViewById(R.id.edit_locate);
		phoneInput = (EditText)findViewById(R.id.edit_phone_number);
		scheduleText = (TextView)findViewById(R.id.edit_schedule);
		categoryGrid = (GridView)findViewById(R.id.category_grid);
		addCategoryView = findViewById(R.id.view_add_category);
		photoView1 = (ImageView)findViewById(R.id.iv_pic1);
		photoView2 = (ImageView)findViewById(R.id.iv_pic2);
		photoView3 = (ImageView)findViewById(R.id.iv_pic3);
		photoLayout1 = (LinearLayout)findViewById(R.id.ll_photo1);
		photoLayout2 = (LinearLayout)findViewById(R.id.ll_photo2);
		photoLayout3 = (LinearLayout)findViewById(R.id.ll_photo3);
		photoHint1 = findViewById(R.id.iv_photo1);
		photoHint2 = findViewById(R.id.iv_photo2);
		photoHint3 = findViewById(R.id.iv_photo3);
	}

	@Override
	protected void initData() {
		// Each photo frame and each image view gets a width of the display width minus
		// DensityUtil.dip2px(this, 30) and a height of 7/10 of that width. For example, if the
		// subtraction leaves 990 px, the height is 990*7/10 = 693 px with integer division. The
		// 10:7 shape matches the 960x672 clip size used in onActivityResult.
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) photoLayout1.getLayoutParams();
		params1.width = this.getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtil.dip2px(this, 30.0F);
		params1.height = params1.width * 7 / 10;
		photoLayout1.setLayoutParams(params1);
		
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) photoLayout2.getLayoutParams();
		params2.width = this.getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtil.dip2px(this, 30.0F);
		params2.height = params2.width * 7 / 10;
		photoLayout2.setLayoutParams(params2);
		
		LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) photoLayout3.getLayoutParams();
		params3.width = this.getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtil.dip2px(this, 30.0F);
		params3.height = params3.width * 7 / 10;
		photoLayout3.setLayoutParams(params3);
		
		FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) photoView1.getLayoutParams();
		params4.width = this.getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtil.dip2px(this, 30.0F);
		params4.height = params4.width * 7 / 10;
		photoView1.setLayoutParams(params4);
		
		FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) photoView2.getLayoutParams();
		params5.width = this.getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtil.dip2px(this, 30.0F);
		params5.height = params5.width * 7 / 10;
		photoView2.setLayoutParams(params5);
		
		FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) photoView3.getLayoutParams();
		params6.width = this.getWindowManager().getDefaultDisplay().getWidth()
				- DensityUtil.dip2px(this, 30.0F);
		params6.height = params6.width * 7 / 10;
		photoView3.setLayoutParams(params6);
		
		titleView.setTitle(getString(R.string.authentication));
		selectedCategories = new ArrayList<Language>();
		categoryList = new ArrayList<Language>();
		gridItems = new ArrayList<Language>();
		
		BlogApi blogApi = new BlogApi();
		// The category list is used as soon as the call returns, before the grid is built.
		categoryList = blogApi.getCategories();
		// 最多显示前4个分类
		for (int i = 0; i < categoryList.size(); i++) {
			if(i < 4){
				gridItems.add(categoryList.get(i));
			}else{
				break;
			}
		}
		// The placeholder (id -1, "choose" text) always closes the grid. With six categories, the
		// grid shows the first four plus the placeholder, five items. None of these count as
		// selected, because selectedCategories stays empty.
		Language language = new Language();
    	language.setId(-1);
    	language.setName(getString(R.string.choose));
    	gridItems.add(language);
		gridAdapter = new AuthCategoryAdapter(this,gridItems,false,handler);
		categoryGrid.setAdapter(gridAdapter);
	}

	@Override
	protected void initListener() {
		// Opens the location picker, whose text and code come back as request 18.
		areaInput.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				final Intent intent = new Intent(CoachAuthActivity.this,LoacationActivity.class);
				startActivityForResult(intent, 18);
			}
		});
		
		addCategoryView.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				final Intent intent = new Intent(CoachAuthActivity.this,CategoryActivity.class);
				final Bundle bundle = new Bundle();
				// The current selection is passed on so CategoryActivity starts from it. The
				// result comes back as request 84.
				bundle.putSerializable(getString(R.string.extra_clip_config), selectedCategories);
				intent.putExtras(bundle);
				
				startActivityForResult(intent, 84);
			}
		});

		// The frame and the hint view of each slot both set photoIndex before opening the dialog,
		// so the later result knows which slot to fill.
		photoLayout1.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				photoIndex = 1;
				showSelectDialog(CoachAuthActivity.this);
			}
		});
		
		photoHint1.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				photoIndex = 1;
				showSelectDialog(CoachAuthActivity.this);
			}
		});
		
		photoLayout2.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				photoIndex = 2;
				showSelectDialog(CoachAuthActivity.this);
			}
		});
		
		photoHint2.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				photoIndex = 2;
				showSelectDialog(CoachAuthActivity.this);
			}
		});
		
		photoLayout3.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				photoIndex = 3;
				showSelectDialog(CoachAuthActivity.this);
			}
		});
		
		photoHint3.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				photoIndex = 3;
				showSelectDialog(CoachAuthActivity.this);
			}
		});
		
		// When opened with fromMain, the title back button opens MainActivity instead of using the
		// default back behaviour.
		if(fromMain){
			titleView.setBackBtn(new TitleView.OnButtonClickListener() {
				
				public void onClick() {
					IntentUtil.open(CoachAuthActivity.this, MainActivity.class);
				}
			});
		}else{
			titleView.setDefaultBackBtn();
		}
		
		
		
		titleView.setRightBtn(getString(R.string.commit), new TitleView.OnButtonClickListener(){

			public void onClick() {
				if(validateInput()){
					submitAuth();
				}
				
			}
			
		});
	}

	@Override
	protected void getIntentData() {
		// fromMain stays false when there are no extras or the key is absent.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			fromMain = bundle.getBoolean(getString(R.string.fromMain));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera result: the clipper gets the fixed camera path, a 960x672 output, a 200x140
		// thumbnail and a fresh photoName as its target. Its result returns as request 15.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			// 拍照
			Bundle b = new Bundle();
			AppConstants.photoName = System.currentTimeMillis() + ".jpg";
			ClipConfig config = new ClipConfig();
			config.setWidth(960);
			config.setHeight(672);
			config.setThumbWidth(200);
			config.setThumbHeight(140);
			config.setImagePath(AppConstants.cameraPhotoPath);
			b.putSerializable(getString(R.string.key_aspect), config);
			b.putString(getString(R.string.key_choice), "1");
			b.putString(getString(R.string.key_target), AppConstants.photoName);
			IntentUtil.openForResult(this, ClipPictureActivity.class, b, 15);
		} else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
			// 相册
			if (data != null) {
				String path = "";
				Uri uri = data.getData();
				if (uri.toString().indexOf("file://") != -1)
					path = uri.toString().replaceAll("file://", "");
				else if (Build.VERSION.SDK_INT >= 19) 
					path = UriUtil.getPath(this, uri);
				else
					path = UriUtil.getDataColumn(this, uri, null, null);
				
				// A new photoName is made before each clip, so request 15 can rebuild the clipped
				// image and thumbnail paths from AppConstants.
				AppConstants.photoName = System.currentTimeMillis()+".jpg";
				Bundle b = new Bundle();
				ClipConfig config = new ClipConfig();
				config.setWidth(960);
				config.setHeight(672);
				config.setThumbWidth(200);
				config.setThumbHeight(140);
				config.setImagePath(path);
				b.putSerializable(getString(R.string.key_aspect), config);
				b.putString(getString(R.string.key_choice), "1");
				b.putString(getString(R.string.key_target), AppConstants.photoName);
				IntentUtil.openForResult(this, ClipPictureActivity.class, b, 15);
			}
		}else if(requestCode == 15 && resultCode == Activity.RESULT_OK){
			if(data != null){
				LogUtil.debug("imagePath=>" + data.getExtras().getString(getString(R.string.key_image_path)) + "\nthumpath=>" + data.getExtras().getString(getString(R.string.key_thum_path)));
				// The returned extras are only logged. The file is found by rebuilding imageDir +
				// photoName, which works only if photoName has not changed since the clip was
				// requested.
				File file = new File(AppConstants.imageDir + AppConstants.photoName);
				if(file.exists()){
					// The slot's view shows the thumbnail from thumbDir, its frame is hidden and
					// its hint view is shown. A photoIndex outside 1..3 changes nothing.
					switch (photoIndex) {
					case 1:
						photoPath1 = file.getAbsolutePath();
						photoView1.setImageBitmap(BitmapFactory.decodeFile(AppConstants.thumbDir + AppConstants.photoName));
						photoLayout1.setVisibility(View.GONE);
						photoHint1.setVisibility(View.VISIBLE);
						break;
					case 2:
						photoPath2 = file.getAbsolutePath();
						photoView2.setImageBitmap(BitmapFactory.decodeFile(AppConstants.thumbDir + AppConstants.photoName));
						photoLayout2.setVisibility(View.GONE);
						photoHint2.setVisibility(View.VISIBLE);
						break;
					case 3:
						photoPath3 = file.getAbsolutePath();
						photoView3.setImageBitmap(BitmapFactory.decodeFile(AppConstants.thumbDir + AppConstants.photoName));
						photoLayout3.setVisibility(View.GONE);
						photoHint3.setVisibility(View.VISIBLE);
						break;

					default:
						break;
					}
				}else{
					ToastUtil.show(this, getString(R.string.get_photo_error));
				}
			}
		}else if(requestCode == 18 && resultCode == Activity.RESULT_OK){
			if(data != null){
				// The name is read from the text extra and the code from the code extra.
				String locationName = data.getExtras().getString(getString(R.string.text));
				String locationCode = data.getExtras().getString(getString(R.string.code));
				// authInfo always gets the full name and code, whatever text ends up on screen.
				authInfo.setRegionCode(locationCode);
				authInfo.setRegionName(locationName);
				if(data.getExtras().getBoolean(getString(R.string.parseText),false)){
					// With parseText set, a name of exactly three space-separated parts keeps the
					// first and third, so "A B C" shows as "A C". Any other count leaves the text
					// view unchanged.
					if(locationName.indexOf(" ") != -1){
						String[] tags = locationName.split(" ");
						if(tags.length == 3){
							locationName = tags[0] + " " + tags[2];
							scheduleText.setText(locationName);
						}
					}
				}else{
					scheduleText.setText(locationName);
				}
			}
		}else if(requestCode == 84 && resultCode == Activity.RESULT_OK){
			if(data != null){
				selectedCategories = (ArrayList<Language>)data.getSerializableExtra(getString(R.string.extra_clip_config));
				if(selectedCategories != null && selectedCategories.size() > 0){
					// gridItems is rebuilt as the selection plus one placeholder, so the positions
					// the handler receives line up with selectedCategories.
					if(gridItems != null && gridItems.size() > 0){
						gridItems.clear();
					}
					gridItems.addAll(selectedCategories);
					Language language = new Language();
                	language.setId(-1);
                	language.setName(getString(R.string.choose));
                	gridItems.add(language);
					gridAdapter = new AuthCategoryAdapter(CoachAuthActivity.this,gridItems,true,handler);
					categoryGrid.setAdapter(gridAdapter);
				}else{
					// An empty or null result keeps the current grid items and switches the
					// adapter to false.
					gridAdapter = new AuthCategoryAdapter(CoachAuthActivity.this,gridItems,false,handler);
					categoryGrid.setAdapter(gridAdapter);
				}
			}
		}
		// Any result, even a cancelled one, closes the photo dialog if it is still open.
		if(selectDialog != null && selectDialog.isShowing()){
			selectDialog.dismiss();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With fromMain, back opens MainActivity and then still lets the default key handling run.
		if(keyCode == KeyEvent.KEYCODE_BACK && fromMain){
			IntentUtil.open(CoachAuthActivity.this, MainActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	

}
