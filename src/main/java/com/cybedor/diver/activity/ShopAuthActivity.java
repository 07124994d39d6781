/*
 * Collects a shop's verification details (name, shop type, contact, chosen categories and one
 * cropped photo) and uploads them in a background task. A photo click sets mode and opens a
 * dialog. The camera (request 10) or gallery (request 11) result goes to ClipPictureActivity
 * (request 15), and a successful crop fills imagePath and shows the thumbnail. The category grid
 * posts to handler, which opens CategoryActivity (request 84), and the returned list is shown in
 * the grid. The title's right button runs validateInput, which fills shopInfo, and then
 * submitAuth.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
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
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.adapter.AuthCategoryAdapter;
import com.cybedor.diver.bean.ApiResponse;
import com.cybedor.diver.bean.AuthInfo;
import com.cybedor.diver.bean.ClipConfig;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.parser.ResponseParser;
import com.cybedor.diver.constant.AppConstants;
import com.cybedor.diver.data.BlogApi;
import com.cybedor.diver.task.ProgressTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.LogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.widget.ActionDialog;

import java.io.File;
import java.util.ArrayList;

public class ShopAuthActivity extends BaseActivity {

	private TitleView titleView;
	private EditText nameInput;//商户名称
	private RadioButton typeRadioOne;//商户类型
	private RadioButton typeRadioZero;//商户类型
	private EditText contactInput;//电话
	private TextView timeText;//时间
	private GridView categoryGrid;//分类
	private View addPhotoView;
	private ImageView photoImage; //选择的相册图片
	private LinearLayout addPhotoLayout;//添加照片按钮
	private View changePhotoView;

	private ActionDialog photoDialog;
	private AuthCategoryAdapter gridAdapter;//分类

	/**
	 * Absolute path of the cropped full-size photo; set only on a successful request-15 result,
	 * and validateInput refuses to submit while it is empty.
	 */
	String imagePath= "";
	String thumbPath= "";
	/**
	 * Filled by validateInput (type, name, contact, category ids) and by the request-18 result
	 * (area, time), then sent as a whole by submitAuth.
	 */
	AuthInfo shopInfo = new AuthInfo();
	//分类
	ArrayList<Language> selectedCategories;//选中的分类
	private ArrayList<Language> loadedCategories;//load的分类所有
	/**
	 * Backing list of the grid; after initData and after a non-empty request-84 result its last
	 * entry is the id -1 "add category" item.
	 */
	private ArrayList<Language> adapterCategories;//最新分类
	/**
	 * Empty until a type radio is checked; it keeps the last checked value across validations.
	 */
	private String shopType ="";
	/**
	 * 1 for the main photo and change buttons, 3 for the second add view; both lead to the same
	 * camera/gallery flow and the same imagePath, while 2 only changes a label and does nothing on
	 * click.
	 */
	int mode;//图片种类
	/**
	 * False unless the launching intent carries the from-main extra; initListeners reads it, so it
	 * only takes effect if initExtras has run before that.
	 */
	boolean fromMain;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_auth;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.activity_shop_auth_title);
		nameInput = (EditText) findViewById(R.id.activity_shop_auth_name);
		typeRadioOne = (RadioButton) findViewById(R.id.shop_item_company);
		typeRadioZero = (RadioButton) findViewById(R.id.shop_item_sole_proprietorship);
		contactInput = (EditText) findViewById(R.id.shop_item_phone_number);
		timeText = (TextView) findViewById(R.id.activity_shop_auth_time);
		categoryGrid  =(GridView) findViewById(R.id.categoryGridView);
		addPhotoView = findViewById(R.id.activity_shop_auth_shop_pic_2_layout);


		photoImage = (ImageView) findViewById(R.id.headImage);
		addPhotoLayout = (LinearLayout) findViewById(R.id.activity_shop_auth_shop_pic_1_layout);
		changePhotoView = findViewById(R.id.changePhotoLayout);




	}

	@Override
	protected void initData() {
		//动态设置相册框大小 
		LinearLayout.LayoutParams addPhotoParams = (LinearLayout.LayoutParams) addPhotoLayout.getLayoutParams();
		// Frame width is the screen width minus 30dp of margins, and height is 7/10 of it in
		// integer math, e.g. 1080 - 90 = 990 wide gives 693 high; 7:10 matches the 960x672 crop
		// size used later.
		addPhotoParams.width =  getWindowManager().getDefaultDisplay().getWidth()-DensityUtil.dip2px(this, 30.0F);
		addPhotoParams.height = addPhotoParams.width * 7/10;
		addPhotoLayout.setLayoutParams(addPhotoParams);

		FrameLayout.LayoutParams editPhotoParams = (FrameLayout.LayoutParams) photoImage.getLayoutParams();
		editPhotoParams.width = getWindowManager().getDefaultDisplay().getWidth()-DensityUtil.dip2px(this, 30.0F);
		editPhotoParams.height = editPhotoParams.width * 7/10;
		photoImage.setLayoutParams(editPhotoParams);

		titleView.setTitle(getString(R.string.shop_auth_title));
		//添加分类按钮 初始化
		selectedCategories = new ArrayList<>();

		loadedCategories = new ArrayList<>();
		adapterCategories = new ArrayList<>();
		// Replaces the empty list created just above with the stored categories.
		loadedCategories = new BlogApi().getCategories();
		// Only the first four loaded categories are shown before any selection is made.
		for (int i = 0;i<loadedCategories.size();i++ ){
			if (i >= 4){
				break;
			}
			adapterCategories.add(loadedCategories.get(i));
		}
		//添加分类按钮
		Language category = new Language();
		category.setId(-1);
		category.setName(getString(R.string.blog_write_add_category));
		adapterCategories.add(category);
		// Built with false here and whenever request 84 returns nothing; true only after a
		// non-empty selection came back.
		gridAdapter = new AuthCategoryAdapter(this,adapterCategories,false,handler);
		categoryGrid.setAdapter(gridAdapter);

	}

	@Override
	protected void initListeners() {
		addPhotoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mode = 3;

				showPhotoDialog(ShopAuthActivity.this);
			}
		});
		addPhotoLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mode = 1;

				showPhotoDialog(ShopAuthActivity.this);
			}
		});

		changePhotoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mode = 1;

				showPhotoDialog(ShopAuthActivity.this);
			}
		});
		// From main, back goes to MainActivity; otherwise the back button is hidden and a
		// successful submit closes this screen.
		if (fromMain){
			titleView.setBackBtn(new OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentUtil.startWithoutResult(ShopAuthActivity.this,MainActivity.class);
				}
			});
		}else {
			titleView.hideBackBtn();
		}
		titleView.setRightText(getString(R.string.shop_auth_btn_hello), new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(validateInput()){
					submitAuth();
				}
			}
		});

	}

	/**
	 * 输入检查
	 */
	final boolean validateInput(){

		// Checks run in order (type, name, categories, photo); the first failure shows its toast
		// and false is returned, and contact may be empty.
		boolean res= false;

		shopInfo.setAuthType("3");
		shopInfo.setName(nameInput.getText().toString().trim());
		shopInfo.setContact(contactInput.getText().toString().trim());


		// If both radios report checked, "1" wins because it is tested second.
		if (typeRadioZero.isChecked()){
			shopType = "0";

		}
		if (typeRadioOne.isChecked()){
			shopType = "1";
		}

		shopInfo.setShopType(shopType);


		if(TextUtils.isEmpty(shopInfo.getShopType()))
			ToastUtil.show(this,getString(R.string.shop_auth_shop_type_null));

		else if(TextUtils.isEmpty(shopInfo.getName()))
			ToastUtil.show(this,getString(R.string.shop_auth_shop_name_null));

		else if (selectedCategories == null || selectedCategories.size() < 1){
			ToastUtil.show(this,getString(R.string.shop_auth_shop_category_null_toast));

		}
		else {
			//拼接分类id
			String categoryIds = "";
			// Joins ids with commas and no trailing separator, e.g. ids 3, 7, 12 give "3,7,12".
			for (int i = 0 ;i < selectedCategories.size(); i++){
				if (i == 0){
					categoryIds = selectedCategories.get(i).getId()+"";
				}
				else {
					categoryIds = categoryIds + "," + selectedCategories.get(i).getId();
				}
			}
			shopInfo.setCategoryIds(categoryIds);

			if (TextUtils.isEmpty(shopInfo.getCategoryIds())) {
				ToastUtil.show(this, getString(R.string.shop_auth_shop_category_null));
			}
			else if (TextUtils.isEmpty(imagePath)){
				ToastUtil.show(this, getString(R.string.shop_auth_shop_pic_null));
			}
			else {
				// Reached only with a type, a name, at least one category and a cropped photo.
				res = true;
			}
		}
		return res;
	}

	/**
	 * 解析返回结果，成功（10000）时返回数据，否则返回空串
	 */
	private String parseResult(String json){
		// The data is returned as a string only when the code equals ApiClient.RESPONSE_SUCCESS;
		// any other code gives "", which callers treat as failure.
		ApiResponse response = new ResponseParser().parse(json);
		return response.getCode().equals(ApiClient.RESPONSE_SUCCESS) ? response.getData().toString() : "";
	}


	void submitAuth(){
		TaskExecutor.execute(new ProgressTask<Object, Integer, String>(this, getString(R.string.loading), false) {

			@Override
			protected String doInBackground(Object... params) {
				// Runs off the main thread and uploads shopInfo with the photo at imagePath.
				return	new BlogApi().shopAuth(shopInfo,imagePath);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Success needs a non-null reply with non-empty parsed data; from main the screen
				// stays open, and on failure nothing further happens here.
				if(result!=null && !TextUtils.isEmpty(parseResult(result))){
					if (!fromMain){
						finish();
					}
				}
			}

		});

	}

	@Override
	protected void initExtras() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){

			// A missing key reads as false.
			fromMain = bundle.getBoolean(getString(R.string.extra_from_main));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent it){

		// Camera finished: a new target name is current millis plus ".jpg", and the crop config
		// asks for at most 960x672 with a 200x140 thumbnail (both 7:10) from the picture the
		// camera wrote to originalDir; the crop answers with request 15.
		if(requestCode == 10 && resultCode == RESULT_OK){

			//保存base参数
			Bundle bundle = new Bundle();
			AppConstants.photoFileName = System.currentTimeMillis() + ".jpg";
			ClipConfig clipConfig=new ClipConfig();
			clipConfig.setMaxWidth(960);
			clipConfig.setMaxHeight(672);
			clipConfig.setThumbWidth(200);
			clipConfig.setThumbHeight(140);
			clipConfig.setImagePath(AppConstants.originalDir );
			bundle.putSerializable(getString(R.string.key_aspect), clipConfig);
			bundle.putString(getString(R.string.key_choice),"1");
			bundle.putString(getString(R.string.key_target), AppConstants.photoFileName);
			IntentUtil.start(ShopAuthActivity.this, ClipPictureActivity.class, bundle, 15);


		}else if(requestCode == 11 && resultCode == RESULT_OK){

			if(it != null){
				Uri uri = it.getData();

				// This local shadows the field, so the field keeps its old value until the crop
				// succeeds.
				String imagePath ="";
				// A file URI just loses its scheme; other URIs are resolved through UriUtil, using
				// the four-argument form below KitKat.
				if(uri.toString().contains("file://")){
					imagePath =  uri.toString().replaceAll("file://", "");
				}else{
					if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT){
						imagePath =  UriUtil.getPath(this, uri);
					}else{
						imagePath = UriUtil.getPath(this, uri, null, null);
					}
				}

				//保存base参数
				AppConstants.photoFileName = System.currentTimeMillis() + ".jpg";
				Bundle bundle = new Bundle();
				ClipConfig clipConfig = new ClipConfig();
				clipConfig.setMaxWidth(960);
				clipConfig.setMaxHeight(672);
				clipConfig.setThumbWidth(200);
				clipConfig.setThumbHeight(140);
				clipConfig.setImagePath(imagePath);
				bundle.putSerializable(getString(R.string.key_aspect), clipConfig);
				bundle.putString(getString(R.string.key_choice), "1");
				bundle.putString(getString(R.string.key_target), AppConstants.photoFileName);
				IntentUtil.start(this, ClipPictureActivity.class, bundle, 15);

			}

		}else if(requestCode == 15 && resultCode == RESULT_OK){

			if(it != null){

				// These extras are only logged; the stored path is rebuilt from photoDir and the
				// current file name below.
				String image = it.getExtras().getString(getString(R.string.key_image_path));
				String photo = it.getExtras().getString(getString(R.string.key_thum_path));
				LogUtil.debug("imagePath=>" + image + "\nthumpath=>" + photo);

				// The crop result counts only if a file with the current name exists in the photo
				// directory. Modes 1 and 3 (both photo buttons) store the path and show the
				// thumbnail.
				File file = new File(AppConstants.photoDir +AppConstants.photoFileName);
				if(file.exists()){
					switch (mode) {
						case 3:
						case 1:
							imagePath = file.getAbsolutePath();
							// The preview uses the thumbnail saved under the same name in
							// thumbDir, and the add frame is swapped for the change-photo view.
							photoImage.setImageBitmap(BitmapFactory.decodeFile(AppConstants.thumbDir + AppConstants.photoFileName));
							addPhotoLayout.setVisibility(View.GONE);
							changePhotoView.setVisibility(View.VISIBLE);
							break;
					}

				}else{
					ToastUtil.show(this, getString(R.string.main_crop_failed));
				}
			}
		} else if (requestCode == 18 && resultCode == RESULT_OK) {
			if (it != null) {
				String dateFormat = it.getExtras().getString(getString(R.string.extra_date_time));
				String cityCode = it.getExtras().getString(getString(R.string.extra_city_Id));
				// Area and time are stored as returned, whatever the display branch below shows.
				shopInfo.setArea(cityCode);
				shopInfo.setTime(dateFormat);
				// With the flag, a value of three space-separated parts shows the first and third,
				// e.g. "a b c" shows "a c"; other shapes leave the label unchanged.
				if(it.getExtras().getBoolean(getString(R.string.extra_is_add_diver_string),false)){
					if (dateFormat.contains(" ")) {
						String[] strings = dateFormat.split(" ");
						if (strings.length ==3 ){
							timeText.setText(strings[0] + " " + strings[2]);
						}
					}
				}else {
					timeText.setText(dateFormat);
				}
			}
		}else if(requestCode == 84 && resultCode == RESULT_OK) {
			if (it != null) {
				// The selected categories come back under the clip-config key, the same key used
				// to send them in the handler below.
				selectedCategories = (ArrayList<Language>) it.getSerializableExtra(getString(R.string.extra_clip_config));
				// A non-empty selection replaces the grid with the chosen items plus the sentinel;
				// a null or empty one rebuilds the adapter on the current list, and validateInput
				// then reports no categories.
				if (selectedCategories != null && selectedCategories.size()>0){
					if (adapterCategories != null && adapterCategories.size() > 0){
						adapterCategories.clear();
					}
					adapterCategories.addAll(selectedCategories);
					Language category = new Language();
					category.setId(-1);
					category.setName(getString(R.string.blog_write_add_category));
					adapterCategories.add(category);
					gridAdapter = new AuthCategoryAdapter(this,adapterCategories,true,handler);
					categoryGrid.setAdapter(gridAdapter);

				} else {
					gridAdapter = new AuthCategoryAdapter(this,adapterCategories,false,handler);
					categoryGrid.setAdapter(gridAdapter);
				}

			}
		}
		// Every result, including a cancel, closes the photo dialog if it is still showing.
		if(photoDialog!=null && photoDialog.isShowing()){
			photoDialog.dismiss();
		}

		super.onActivityResult(requestCode, resultCode, it);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MainActivity is started and the key still goes to the default handling, so the usual
		// back behaviour also runs.
		if(keyCode == KeyEvent.KEYCODE_BACK&& fromMain){
			IntentUtil.startWithoutResult(this,MainActivity.class);
		}

		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Messages from the grid adapter; only ones whose data holds a non-null "add" string act,
	 * opening CategoryActivity with the current selection under the same key that request 84 reads
	 * back.
	 */
	Handler handler = new Handler(){


		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			if (bundle.getString("add") != null){

				Bundle extra = new Bundle();
				extra.putSerializable(getString(R.string.extra_clip_config), selectedCategories);
				IntentUtil.start(ShopAuthActivity.this, CategoryActivity.class, extra, 84);

			}

		}
	};

	@SuppressLint("InflateParams")
	private void showPhotoDialog(Context context){


		// A new dialog is made on each call and replaces the reference, so onActivityResult
		// dismisses the latest one.
		photoDialog = new ActionDialog(context);
		photoDialog.setCancelable(true);
		photoDialog.setCanceledOnTouchOutside(true);

		View photoLayout= LayoutInflater.from(context).inflate(R.layout.pop_clip_shop_pic_layout, null);

		Button recordBtn = (Button)photoLayout.findViewById(R.id.recordBtn);
		Button photoBtn = (Button)photoLayout.findViewById(R.id.photoBtn);
		// Only the camera button's label depends on mode; mode 2 keeps its label but neither
		// button does anything for it.
		switch (mode) {
			case 1:
				recordBtn.setText(getString(R.string.first_shop_pic_camera));
				break;

			case 2:
				recordBtn.setText(getString(R.string.shop_auth_record));
				break;

			case 3:
				recordBtn.setText(getString(R.string.shop_auth_camara));
				break;
		}

		recordBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (mode) {

					case 2:

						break;

					case 3:
					case 1:

						Intent it = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes the original picture (originalDir), the file handed to
						// the cropper under request 10.
						it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConstants.originalDir)));
						// Asks the camera not to return a bitmap in the result, since the picture
						// is read from the output file.
						it.putExtra("return-data", false);
						startActivityForResult(it, 10);

						break;

				}

			}
		});

		photoBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent;
				switch (mode) {

					case 2:

						break;

					case 3:
					case 1:
						// Gallery pick; the chosen image URI comes back as request 11 and is
						// resolved to a file path there.
						intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, 11);
						break;


				}

			}
		});


		photoDialog.setContent(photoLayout);
		photoDialog.show();

	}


}
