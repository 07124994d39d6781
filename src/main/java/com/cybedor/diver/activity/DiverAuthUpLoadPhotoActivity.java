/*
 * Collects a front and a back photo for a qualification submission and hands them to a background
 * upload. Tapping a pick panel opens a dialog whose camera button is labelled for the side in
 * isBackPhoto. Camera or album results go to ClipPictureActivity with fixed crop settings. The
 * crop result is read back from AppConfig.imageDir plus AppConfig.photoFileName and stored in
 * frontPath or backPath for that side. checkPhotosChosen gates submission, uploadPhotos runs
 * UploadPhotoTask on TaskExecutor, and parseResponse uploads one file and returns its id; the two
 * paths and isBackPhoto are saved and restored across recreation.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ClipPictureBean;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.io.File;

/**
 * 资质提交-提交照片界面
 */
public class DiverAuthUpLoadPhotoActivity extends BaseBroadcastActivity {

    private TitleView titleView;
    private Button submitButton; /* 提交按钮  */
    private View frontTipView;/* 准则照片提示信息 */
    private View backTipView;
    private LinearLayout frontPickPanel; /* 展示照片(正、反面)的布局  */
    private LinearLayout backPickPanel;
    private ImageView frontImage; /* 准许照片  */
    private ImageView backImage; /* 	反面照片  */
    /**
     * An empty path means that side has no photo yet. checkPhotosChosen tests both paths with
     * TextUtils.isEmpty before submitting.
     */
    String frontPath = "";
    String cachedPath = "";
    String backPath = "";
    String tempPath = "";
    /**
     * Holds the organisation and level copied from the launching intent in initListeners; no other
     * method in this class reads or writes it.
     */
    DiverAuthBean photoInfo = new DiverAuthBean();
    /**
     * Read in initData and onKeyDown: when true, both the title back button and the hardware back
     * key lead to MainActivity. It is set only from the launching intent in initExtras, which must
     * run before initData for the choice to take effect.
     */
    boolean returnToMain = false;
    /**
     * Selects which side a pick applies to. showPickDialog labels the camera button from it, and
     * onActivityResult stores the cropped file into backPath when true and frontPath when false.
     * It is saved with the paths, so a result arriving after recreation still lands on the right
     * side.
     */
    boolean isBackPhoto = false; /* 是否背面照片  */
    /**
     * Kept so onActivityResult can dismiss the dialog once a crop result arrives; null until
     * showPickDialog first runs.
     */
    ConfirmDialog pickDialog;

    /**
     * Request codes matched in onActivityResult: CAMERA and ALBUM for the two picture sources,
     * RESULT for the crop screen launched from both of them.
     */
    static final int CAMERA = 10;
    static final int ALBUM = 11;
    private static final int RESULT = 15;

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.title);
        submitButton = (Button) findViewById(R.id.uplaod_photo_next_button);
        frontTipView = findViewById(R.id.uplaod_photo_pick_tip_up_front);
        backTipView = findViewById(R.id.uplaod_photo_pick_tip_down_back);
        frontPickPanel = (LinearLayout) findViewById(R.id.up_photo_container);
        backPickPanel = (LinearLayout) findViewById(R.id.down_photo_container);
        frontImage = (ImageView) findViewById(R.id.uplaod_photo_permit_up_front);
        backImage = (ImageView) findViewById(R.id.uplaod_photo_permit_down_back);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.diver_balance_uploadphoto_layout;
    }

    @Override
    protected void initListeners() {
        titleView.setTitle(R.string.diver_title_photo);

        /* 此处是设置照片的长宽  */
        LinearLayout.LayoutParams frontLLP = (LinearLayout.LayoutParams) frontImage
                .getLayoutParams();
        // Each preview spans the screen width less 30dp and is 7/10 of that width high, the same
        // 10:7 ratio the crop uses. Example: a 1080 px screen at density 3 gives 1080 - 90 = 990
        // px wide and 990 * 7 / 10 = 693 px high.
        frontLLP.width = getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtils.dpToPx(this, 30.0F);
        frontLLP.height = frontLLP.width * 7 / 10;
        frontImage.setLayoutParams(frontLLP);

        LinearLayout.LayoutParams backLLP = (LinearLayout.LayoutParams) backImage
                .getLayoutParams();
        backLLP.width = getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtils.dpToPx(this, 30.0F);
        backLLP.height = backLLP.width * 7 / 10;
        backImage.setLayoutParams(backLLP);

        // Only the organisation and level are copied from the passed DiverAuthBean; the rest of
        // photoInfo keeps its defaults.
        if (getIntent().getExtras() != null) {
            DiverAuthBean authInfo = (DiverAuthBean) getIntent().getSerializableExtra(
                    getString(R.string.key_data_name));
            photoInfo.setAuthOrg(authInfo.getAuthOrg());
            photoInfo.setLevel(authInfo.getLevel());
        }

        // Starting state: both pick panels shown and both tips hidden; onActivityResult swaps them
        // for a side once its photo is stored.
        frontPickPanel.setVisibility(View.VISIBLE);
        frontTipView.setVisibility(View.GONE);

        backPickPanel.setVisibility(View.VISIBLE);
        backTipView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        if (returnToMain) {
            titleView.setBackBtn(new HomeClickListener(this));
        } else {
            titleView.setDefaultBackBtn();
        }

        titleView.setRightTextBtn(getString(R.string.key_ok), new PhotoNextClickListener(
                this));

        // One listener instance serves the submit button and both pick panels.
        PhotoClickListener photoClickListener = new PhotoClickListener(this);

        // 提交按钮操作
        submitButton.setOnClickListener(photoClickListener);

        frontPickPanel.setOnClickListener(photoClickListener); /* 正面潜水许可  */
        backPickPanel.setOnClickListener(photoClickListener);  /* 反面潜水许可  */
    }

    /**
     * Builds a fresh dialog on each call and keeps it in pickDialog. isBackPhoto must be set
     * before the call because it decides the camera button label.
     */
    @SuppressLint("InflateParams")
    void showPickDialog(Context context) {
        pickDialog = new ConfirmDialog(context);
        pickDialog.setCancelable(true);
        pickDialog.setCanceledOnTouchOutside(true);

        View contentView = LayoutInflater.from(context).inflate(
                R.layout.widget_pick_image_dialog_layout, null);

        Button cameraButton = (Button) contentView
                .findViewById(R.id.pick_image_dialog_camera_button);
        Button cancelButton = (Button) contentView
                .findViewById(R.id.pick_image_dialog_cancel_button);

        if (isBackPhoto) {
            cameraButton.setText(getString(R.string.keys_pick_backphoto));
        } else {

            cameraButton.setText(getString(R.string.keys_pick_frontphoto));
        }

        cameraButton.setOnClickListener(new CameraClickListener(this));

        cancelButton.setOnClickListener(new DialogCancelClickListener(this));

        pickDialog.setDialogView(contentView);

        pickDialog.show();
    }

    @Override
    protected void initExtras() {
        // getBoolean gives false for a missing key, so returnToMain stays false unless the caller
        // passes it.
        if (getIntent().getExtras() != null) {
            returnToMain = getIntent().getExtras().getBoolean(
                    getString(R.string.key_boolean_name));
        }
        super.initExtras();
    }

	/**
	 * 校验正、反面照片是否都已选择
	 */
    final boolean checkPhotosChosen() {
        // The front is checked first, so when both are missing only the front message is shown.
        if (TextUtils.isEmpty(frontPath)) {
            ToastUtil.show(this, getString(R.string.keys_err_frontphoto));
            return false;
        } else if (TextUtils.isEmpty(backPath)) {
            ToastUtil.show(this, getString(R.string.keys_err_backphoto));
            return false;
        }
        return true;
    }

	/**
	 * 提交资质认证信息提交图片  
	 */
    final void uploadPhotos() {
        // The upload runs on TaskExecutor rather than on the calling thread, so this method
        // returns at once.
        UploadPhotoTask uploadTask = new UploadPhotoTask(this, this,
                getString(R.string.key_submit), true);
        TaskExecutor.execute(uploadTask);
    }

	/**
	 * 单个照片上传
	 */
    String parseResponse(String path) {
        // Uploads the file at path through FriendCircleService.uploadFile and waits for its
        // ResponseBean. On a success status the response object's string form is returned. Any
        // other status yields an empty string, the same value the paths use for no photo.
        FriendCircleService service = new FriendCircleService();

        ResponseBean rb = service.uploadFile(path);
        
        String idphoto = "";
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			idphoto = rb.getObject().toString();
		}
		return idphoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: the shot at AppConfig.cameraImagePath goes to the crop screen under
        // request RESULT. A new file name from the current millisecond is stored in
        // AppConfig.photoFileName and passed as the target. The RESULT branch reads that same
        // field, so it must not change in between. The 960 x 672 output and the 200:140 aspect
        // both reduce to 10:7 (960 * 7 / 10 = 672), matching the preview size.
        if (requestCode == CAMERA && resultCode == RESULT_OK) {
            Bundle extras = new Bundle();

            AppConfig.photoFileName = String.valueOf(System.currentTimeMillis())
                    + ".jpg";

            ClipPictureBean clipPictureBean = new ClipPictureBean();
            clipPictureBean.setOutputX(960);
            clipPictureBean.setOutputY(672);
            clipPictureBean.setAspectX(200);
            clipPictureBean.setAspectY(140);
            clipPictureBean.setSrcPath(AppConfig.cameraImagePath);
            extras.putSerializable(getString(R.string.key_aspect),
                    clipPictureBean);
            extras.putString(getString(R.string.key_choice), "1");

            extras.putString(getString(R.string.key_target),
                    AppConfig.photoFileName);
            ActivityNavigator.startActivityForResultWithExtras(this,
                    ClipPictureActivity.class, extras, RESULT);

        } else if (requestCode == ALBUM && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();

                String result = "";
                if(uri.toString().indexOf("file://")!=-1){
                	result=uri.toString().replaceAll("file://", "");
                }else{
	                if (Build.VERSION.SDK_INT >= 19) {
	                    result = UriUtil.getPath(this, uri);
	                }else{
	                	result = UriUtil.getDataColumn(this, uri, null, null);
	                }
                }

                AppConfig.photoFileName = String.valueOf(System.currentTimeMillis())
                        + ".jpg";

                Bundle extras = new Bundle();

                ClipPictureBean clipPictureBean = new ClipPictureBean();
                clipPictureBean.setOutputX(960);
                clipPictureBean.setOutputY(672);
                clipPictureBean.setAspectX(200);
                clipPictureBean.setAspectY(140);
                clipPictureBean.setSrcPath(result);
                extras.putSerializable(getString(R.string.key_aspect),
                        clipPictureBean);
                extras.putString(getString(R.string.key_choice), "1");

                extras.putString(getString(R.string.key_target),
                        AppConfig.photoFileName);
                ActivityNavigator.startActivityForResultWithExtras(this,
                        ClipPictureActivity.class, extras, RESULT);
            }
        } else if (requestCode == RESULT && resultCode == RESULT_OK) {
            // Crop result: the cropped file is looked up at AppConfig.imageDir plus the name
            // chosen before cropping, and its thumbnail at AppConfig.thumbDir under the same name.
            // If the file exists, its absolute path becomes the path for the side in isBackPhoto,
            // the thumbnail is shown and that side's panel is swapped for its tip. Otherwise a
            // failure toast is shown and both paths keep their values.
            if (data != null) {
                CrashReporter.logTrace("imagePath=>" + data.getExtras().getString(getString(R.string.key_source_imagepath)) + "\n" +
        		"thumpath=>" + data.getExtras().getString(getString(R.string.key_thumb_imagepath)));

                File file = new File(AppConfig.imageDir
                        + AppConfig.photoFileName);

                if (file.exists()) {
                    if (isBackPhoto) {
                        backPath = file.getAbsolutePath();
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(AppConfig.thumbDir

                                        + AppConfig.photoFileName);
                        backImage.setImageBitmap(bitmap);
                        backPickPanel.setVisibility(View.GONE);
                        backTipView.setVisibility(View.VISIBLE);
                    } else {
                        frontPath = file.getAbsolutePath();
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(AppConfig.thumbDir

                                        + AppConfig.photoFileName);
                        frontImage.setImageBitmap(bitmap);
                        frontPickPanel.setVisibility(View.GONE);
                        frontTipView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.show(this, getString(R.string.keys_fail));
                }
            }
            // The pick dialog is closed only after a successful crop result, whether or not the
            // cropped file was found.
            if (pickDialog != null && pickDialog.isShowing()) {
                pickDialog.dismiss();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With returnToMain set, MainActivity replaces this screen; the key event is still passed
        // to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && returnToMain) {
            ActivityNavigator.replaceActivity(this, MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle instanceState) {
        // The two paths and the side flag survive recreation. The keys must match those written in
        // onSaveInstanceState.
        frontPath = instanceState.getString("permitUpPath");
        backPath = instanceState.getString("permitDownPath");
        isBackPhoto = instanceState.getBoolean("isBackPhoto");
        super.onRestoreInstanceState(instanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("permitUpPath", frontPath);
        outState.putString("permitDownPath", backPath);
        outState.putBoolean("isBackPhoto", isBackPhoto);
        super.onSaveInstanceState(outState);
    }
}
