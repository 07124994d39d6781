/*
 * Shows a coach's authorization record for review and resubmission: personal fields, taught
 * languages, a specialty and three permit photos. loadAuthInfo runs a LoadAuthTask. fillForm shows
 * an AuthInfo's status, fields and photos. validateInput turns the edited form into submitInfo,
 * checks it against originalInfo and sets dirty, and submit then runs a CoachAuthSubmitTask. Photo
 * slots are picked by photoType (1, 2 or 3); camera or album results pass through
 * ClipPictureActivity and return on request 15 into permitPath, permitUpPath or permitDownPath.
 * Photo URLs from the intent are stored in the COACH_PHOTO_PATH preferences under a slot key plus
 * the user id, and those stored values win over server URLs when photos are shown or browsed, and
 * satisfy the photo checks in validateInput.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ApiResponse;
import com.cybedor.diver.bean.AuthInfo;
import com.cybedor.diver.bean.ClipConfig;
import com.cybedor.diver.bean.Language;
import com.cybedor.diver.config.AppConstants;
import com.cybedor.diver.data.BlogApi;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.parser.ResponseParser;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChoiceDialogUtil;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.LogUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.view.TitleView;

import java.io.File;
import java.util.ArrayList;

/**
 * Form fields, photo slots and the state below are shared by the lifecycle hooks, by the listener
 * objects built with this activity and by the tasks that are given it.
 */
public class CoachAuthFinishActivity extends BaseActivity {

    TitleView titleView;
    TextView statusText;
    private EditText nameEdit;
    EditText genderEdit;
    EditText idCardEdit;
    private EditText phoneEdit;
    EditText languagesEdit;
    EditText specialtyEdit;
    private EditText emailEdit;
    private EditText addressEdit;
    private EditText cityEdit;
    /**
     * Made visible only for status "3" and hidden for "1" and "2"; fillForm leaves it as it was
     * for any other status.
     */
    private LinearLayout languagePanel;

    /**
     * Preview images of the three permit slots. Each slot also has an add panel, an image frame, a
     * camera icon and an overlay, and photoType numbers the slots 1, 2, 3 in this order.
     */
    private ImageView permitImage;
    private ImageView permitUpImage;
    private ImageView permitDownImage;

    /**
     * The add panel is shown while a slot has no photo and the image frame once it has one; the
     * two are switched together wherever either is set.
     */
    LinearLayout permitAddPanel;
    LinearLayout permitUpAddPanel;
    LinearLayout permitDownAddPanel;

    View permitImageFrame;
    View permitUpImageFrame;
    View permitDownImageFrame;

    /**
     * Camera icons and overlays are hidden for a slot when a clipped photo for it arrives on
     * request 15.
     */
    ImageView permitCameraIcon;
    ImageView permitUpCameraIcon;
    ImageView permitDownCameraIcon;

    ImageView permitImageOverlay;
    ImageView permitUpImageOverlay;
    ImageView permitDownImageOverlay;

    /**
     * Kept as a field so onActivityResult can dismiss it once any result comes back.
     */
    com.cybedor.diver.widget.ActionDialog photoDialog;

    // 照片地址
    String permitPath = "";
    /**
     * The three *Path fields hold the absolute path of a freshly clipped image and stay empty
     * until request 15 succeeds for that slot. The saved*Url fields copy originalInfo's server
     * URLs on every validateInput call that finds originalInfo set.
     */
    String savedPermitUrl = "";

    String permitUpPath = "";
    String savedPermitUpUrl = "";

    String permitDownPath = "";
    String savedPermitDownUrl = "";

    /**
     * Set to true by a clipped photo, or by validateInput when any field or new photo differs from
     * originalInfo.
     */
    boolean dirty = false;
    /**
     * Passed to setFieldsEnabled at the end of readIntentExtras; it starts false, so the fields
     * start disabled.
     */
    boolean editable = false;

    /**
     * Values 1, 2 and 3 pick the permit, up and down slots in showPhotoDialog and in the request
     * 15 result; any other value labels nothing and stores no photo.
     */
    int photoType;// 上传证件照片类型

    /**
     * Filled from the intent extras; Bundle.getString yields null for a missing key, which
     * TextUtils.isEmpty treats as empty.
     */
    private String permitUrl = "";
    private String permitUpUrl = "";
    private String permitDownUrl = "";

    /**
     * Empty means validateInput keeps originalInfo's gender; any other value is submitted as it
     * is.
     */
    String selectedGender = "";
    // 教练证修改信息
    AuthInfo originalInfo, submitInfo;
    // 语言回传信息
    ArrayList<Language> languages;
    /**
     * Set only in readIntentExtras; it picks the back button in bindListeners and makes the back
     * key open MainActivity.
     */
    private boolean fromMain;
    private RelativeLayout statusPanel;
    private TextView statusBadge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_auth_finish;
    }

    @Override
    protected void initViews() {

        titleView = (TitleView) findViewById(R.id.titleView_coach_auth_first);

        statusText = (TextView) findViewById(R.id.tv_coach_auth_upload_status);

        nameEdit = (EditText) findViewById(R.id.et_coach_auth_upload_name);
        genderEdit = (EditText) findViewById(R.id.et_coach_auth_upload_gender);
        idCardEdit = (EditText) findViewById(R.id.et_coach_auth_upload_idCard);
        phoneEdit = (EditText) findViewById(R.id.et_coach_auth_upload_phone);
        languagesEdit = (EditText) findViewById(R.id.et_coach_auth_upload_languages);
        specialtyEdit = (EditText) findViewById(R.id.et_coach_auth_upload_specialty);
        emailEdit = (EditText) findViewById(R.id.et_coach_auth_upload_email);
        addressEdit = (EditText) findViewById(R.id.et_coach_auth_upload_address);
        cityEdit = (EditText) findViewById(R.id.et_coach_auth_upload_city);
        languagePanel = (LinearLayout) findViewById(R.id.ll_coach_auth_upload_languages);

        permitImage = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit);
        permitUpImage = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit_up);
        permitDownImage = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit_down);

        permitAddPanel = (LinearLayout) findViewById(R.id.ll_coach_auth_upload_permit);
        permitUpAddPanel = (LinearLayout) findViewById(R.id.ll_coach_auth_upload_permit_up);
        permitDownAddPanel = (LinearLayout) findViewById(R.id.ll_coach_auth_upload_permit_down);

        permitImageFrame = findViewById(R.id.ll_coach_auth_upload_permit_image);
        permitUpImageFrame = findViewById(R.id.ll_coach_auth_upload_permit_image_up);
        permitDownImageFrame = findViewById(R.id.ll_coach_auth_upload_permit_image_down);

        // 相机标志
        permitCameraIcon = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit_camera);
        permitUpCameraIcon = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit_up_camera);
        permitDownCameraIcon = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit_down_camera);

        permitImageOverlay = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit_overlay);
        permitUpImageOverlay = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit_up_overlay);
        permitDownImageOverlay = (ImageView) findViewById(R.id.iv_coach_auth_upload_permit_down_overlay);

        statusPanel = (RelativeLayout) findViewById(R.id.rl_coach_auth_upload_status);
        statusBadge = (TextView) findViewById(R.id.tv_coach_auth_upload_verify_state);
        // Stays hidden until fillForm meets status "3".
        statusPanel.setVisibility(View.GONE);
    }

    /**
     * resizeImageViews needs the image views found in initViews. submitInfo and languages are
     * created before loadAuthInfo because validateInput writes into submitInfo and fillForm
     * refills languages.
     */
    @Override
    protected void initData() {

        titleView.setTitle(getString(R.string.info_modify_coach_auth));

        resizeImageViews();

        submitInfo = new AuthInfo();
        languages = new ArrayList<Language>();

        // 取教练证基本信息与状态
        loadAuthInfo();
    }

    /**
     * fromMain is set in readIntentExtras; if that has not run yet it is still false and the
     * default back button is used.
     */
    @Override
    protected void bindListeners() {

        // itemClickListener and inputWatcher are field initializers, so they already exist when
        // this runs.
        permitAddPanel.setOnClickListener(itemClickListener);
        permitUpAddPanel.setOnClickListener(itemClickListener);
        permitDownAddPanel.setOnClickListener(itemClickListener);
        permitImageFrame.setOnClickListener(itemClickListener);
        permitUpImageFrame.setOnClickListener(itemClickListener);
        permitDownImageFrame.setOnClickListener(itemClickListener);
        genderEdit.setOnClickListener(itemClickListener);
        languagesEdit.setOnClickListener(itemClickListener);
        idCardEdit.setOnClickListener(itemClickListener);
        specialtyEdit.setOnClickListener(itemClickListener);
        statusBadge.setOnClickListener(itemClickListener);

        if (fromMain) {
            titleView.setBackBtn(new BackClickListener4(this));
        } else {
            titleView.setDefaultBackBtn();
        }

        titleView.setRightButton(getString(R.string.submit), new NextClickListener(
                this));

        // Only these six edit fields get inputWatcher; email, address and city get none.
        idCardEdit.addTextChangedListener(inputWatcher);
        nameEdit.addTextChangedListener(inputWatcher);
        genderEdit.addTextChangedListener(inputWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
        languagesEdit.addTextChangedListener(inputWatcher);
        specialtyEdit.addTextChangedListener(inputWatcher);
    }

    /**
     * Each non-empty photo URL from the extras is stored in the preferences under its bundle key
     * plus the current user id, e.g. key K and user 42 give K42. fillForm, validateInput and
     * openImageBrowser read the same keys.
     */
    @Override
    protected void readIntentExtras() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromMain = bundle.getBoolean(getString(R.string.bundle_key_from_main));
            permitUrl = bundle.getString(getString(R.string.bundle_key_permit_pic));
            permitUpUrl = bundle.getString(getString(R.string.bundle_key_permit_pic_up));
            permitDownUrl = bundle.getString(getString(R.string.bundle_key_permit_pic_down));

            if (!TextUtils.isEmpty(permitUrl)) {
                savePhotoPath(getString(R.string.bundle_key_permit_pic)
                        + TApplication.getUserConfig().getUserId(), permitUrl);
            }
            if (!TextUtils.isEmpty(permitUpUrl)) {
                savePhotoPath(getString(R.string.bundle_key_permit_pic_up)
                        + TApplication.getUserConfig().getUserId(), permitUpUrl);
            }
            if (!TextUtils.isEmpty(permitDownUrl)) {
                savePhotoPath(getString(R.string.bundle_key_permit_pic_down)
                        + TApplication.getUserConfig().getUserId(), permitDownUrl);
            }

            // Reads the same extras again; when the flag is absent it defaults to false.
            Boolean checkUpdateInfo = getIntent().getExtras().getBoolean(
                    getString(R.string.key_update_info_config), false);
            if (checkUpdateInfo) {
                IntentUtil.checkUpdateInfo(this);
            }
        }
        // Runs even without extras, so the fields always take the editable state.
        setFieldsEnabled(editable);
    }

    // 缩放图片
    private void resizeImageViews() {

        // Every slot image and overlay is given the screen width minus a 30 dp margin as width and
        // 7/10 of that as height, the same 10:7 ratio as the 960 x 672 clip size. With a 1080 px
        // screen and a 90 px margin: 990 wide and 990*7/10 = 693 high, integer division dropping
        // any fraction. The casts need each view to sit directly in a FrameLayout.
        FrameLayout.LayoutParams permitParams = (FrameLayout.LayoutParams) permitImage
                .getLayoutParams();
        int permitSize = getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtil.dip2px(this, 30.0F);
        permitParams.width = permitSize;
        permitParams.height = permitSize * 7 / 10;
        permitImage.setLayoutParams(permitParams);

        FrameLayout.LayoutParams permitUpParams = (FrameLayout.LayoutParams) permitUpImage
                .getLayoutParams();
        int permitUpSize = getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtil.dip2px(this, 30.0F);
        permitUpParams.width = permitUpSize;
        permitUpParams.height = permitUpSize * 7 / 10;
        permitUpImage.setLayoutParams(permitUpParams);

        FrameLayout.LayoutParams permitDownParams = (FrameLayout.LayoutParams) permitDownImage
                .getLayoutParams();
        int permitDownSize = getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtil.dip2px(this, 30.0F);
        permitDownParams.width = permitDownSize;
        permitDownParams.height = permitDownSize * 7 / 10;
        permitDownImage.setLayoutParams(permitDownParams);

        FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams) permitImageOverlay
                .getLayoutParams();
        int overlaySize = getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtil.dip2px(this, 30.0F);
        overlayParams.width = overlaySize;
        overlayParams.height = overlaySize * 7 / 10;
        permitImageOverlay.setLayoutParams(overlayParams);

        FrameLayout.LayoutParams overlayUpParams = (FrameLayout.LayoutParams) permitUpImageOverlay
                .getLayoutParams();
        int overlaySizeUp = getWindowManager().getDefaultDisplay()
                .getWidth() - DensityUtil.dip2px(this, 30.0F);
        overlayUpParams.width = overlaySizeUp;
        overlayUpParams.height = overlaySizeUp * 7 / 10;
        permitUpImageOverlay.setLayoutParams(overlayUpParams);

        FrameLayout.LayoutParams overlayDownParams = (FrameLayout.LayoutParams) permitDownImageOverlay
                .getLayoutParams();
        int overlaySizeDown = getWindowManager().getDefaultDisplay()
                .getWidth() - DensityUtil.dip2px(this, 30.0F);
        overlayDownParams.width = overlaySizeDown;
        overlayDownParams.height = overlaySizeDown * 7 / 10;
        permitDownImageOverlay.setLayoutParams(overlayDownParams);
    }

    // 填充表单字段
    void fillForm(AuthInfo item) {

        // A null item leaves the form untouched. The item's status is written to the user config
        // first, and the checks below read it back from there.
        if (item != null) {
            try {
                TApplication.getUserConfig().setCoachAuthStatus(item.getAuthStatus());

                // Status "2" shows the item's reason after a coloured prefix. This is a separate
                // if, so the else-if chain below then matches nothing.
                if ("2".equals(TApplication.getUserConfig().getCoachAuthStatus())) {
                    statusText.setText(Html.fromHtml(
                            DateUtils.toColoredHtml(getString(R.string.reason), "-65536")
                                    + item.getReason()));
                    languagePanel.setVisibility(View.GONE);
                }
                // Statuses "1" and "3" set their own texts; any other status leaves statusText,
                // the status panel and the language panel as they were.
                if ("1".equals(TApplication.getUserConfig().getCoachAuthStatus())) {
                    statusText.setText(R.string.wait_for_verify);
                    languagePanel.setVisibility(View.GONE);
                } else if ("3".equals(TApplication.getUserConfig().getCoachAuthStatus())) {
                    statusText.setText(R.string.verify_success);
                    languagePanel.setVisibility(View.VISIBLE);
                    statusPanel.setVisibility(View.VISIBLE);
                    // Only a verify result of exactly 1 gets the verified badge; every other value
                    // gets the not-verified style.
                    if (item.getVerifyResult() == 1) {// 审核通过
                        statusBadge.setBackgroundResource(R.drawable.shape_rect_bg_dark_pink);
                        statusBadge.setText(getString(R.string.verified));
                        statusBadge.setTextColor(getResources().getColor(R.color.pink_boy));
                    } else {// 审核不通过
                        statusBadge.setBackgroundResource(R.drawable.shape_rect_bg_dark_blue);
                        statusBadge.setText(getString(R.string.not_verified));
                        statusBadge.setTextColor(getResources().getColor(R.color.blue_title));
                    }
                }

                nameEdit.setText(item.getName());
                // Gender "0" shows girl and anything else boy. A null gender throws here, and the
                // catch below then skips every later field.
                if (item.getGender().equals("0")) {
                    genderEdit.setText(getString(R.string.girl));
                } else {
                    genderEdit.setText(getString(R.string.boy));
                }
                idCardEdit.setText(item.getIdCard());
                phoneEdit.setText(item.getPhone());
                emailEdit.setText(item.getEmail());
                addressEdit.setText(item.getAddress());
                cityEdit.setText(item.getCity());

                String languageIds = item.getLanguageIds();

                // Splitting an empty string yields one empty element, so one lookup is still made
                // with "". Each language found is added to the list.
                String[] ids = languageIds.split(",");

                // The list is rebuilt from the item's comma-separated ids, e.g. "2,5" looks up "2"
                // and "5" and keeps those found; ids with no match are dropped.
                if (languages != null) {
                    languages.clear();
                }
                for (int i = 0; i < ids.length; i++) {
                    // A new BlogApi is made for each id, and the id is looked up under the key
                    // language_id.
                    BlogApi blogApi = new BlogApi();
                    Language language = blogApi.findLanguage("language_id", ids[i]);
                    if (language != null) {
                        languages.add(language);
                    }
                }
                // Display only: commas become slashes, e.g. "A,B" shows as "A/B". An empty name
                // list leaves the field's previous text.
                if (!TextUtils.isEmpty(item.getLanguageNames())) {
                    if (item.getLanguageNames().contains(",")) {
                        languagesEdit.setText(item.getLanguageNames().replaceAll(",", "/"));
                    } else {
                        languagesEdit.setText(item.getLanguageNames());
                    }
                }

                // Middle dots become spaces in the displayed specialty; submitInfo keeps its own
                // specialty code.
                if (!TextUtils.isEmpty(item.getSpecialtyName())) {
                    if (item.getSpecialtyName().contains("·")) {
                        specialtyEdit.setText(item.getSpecialtyName().replaceAll("·",
                                " "));
                    } else {
                        specialtyEdit.setText(item.getSpecialtyName());
                    }
                }

                // Each photo slot picks its source in the same order: the path saved in the
                // preferences for this user (center-cropped), then the item's URL (fit to the
                // view), then the URL from the intent. With none of these, the add panel is shown
                // instead of the image frame.
                if (!TextUtils.isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic)
                        + TApplication.getUserConfig().getUserId()))) {
                    permitAddPanel.setVisibility(View.GONE);
                    permitImageFrame.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithSize(permitImage, 0, loadPhotoPath(getString(R.string.bundle_key_permit_pic)
                                    + TApplication.getUserConfig().getUserId()),
                            ScaleType.CENTER_CROP,
                            "4");
                } else {
                    if (TextUtils.isEmpty(item.getPermitUrl())) {
                        if (TextUtils.isEmpty(permitUrl)) {
                            permitAddPanel.setVisibility(View.VISIBLE);
                            permitImageFrame.setVisibility(View.GONE);
                            // 加载背景图
                            ImageLoader.loadImage(permitImage, 0, item.getPermitUrl(),
                                    ScaleType.FIT_XY);
                        } else {
                            permitAddPanel.setVisibility(View.GONE);
                            permitImageFrame.setVisibility(View.VISIBLE);
                            ImageLoader.loadImageWithSize(permitImage, 0, permitUrl,
                                    ScaleType.CENTER_CROP,
                                    "4");
                        }
                    } else {
                        permitAddPanel.setVisibility(View.GONE);
                        permitImageFrame.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(permitImage, 0, item.getPermitUrl(),
                                ScaleType.FIT_XY);
                    }
                }
                // Same source order for the up slot.
                if (!TextUtils.isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic_up)
                        + TApplication.getUserConfig().getUserId()))) {
                    permitUpAddPanel.setVisibility(View.GONE);
                    permitUpImageFrame.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithSize(permitUpImage, 0, loadPhotoPath(getString(R.string.bundle_key_permit_pic_up)
                                    + TApplication.getUserConfig().getUserId()),
                            ScaleType.CENTER_CROP,
                            "4");
                } else {
                    if (TextUtils.isEmpty(item.getPermitUpUrl())) {
                        if (TextUtils.isEmpty(permitUpUrl)) {
                            permitUpAddPanel.setVisibility(View.VISIBLE);
                            permitUpImageFrame.setVisibility(View.GONE);
                            // 加载背景图
                            ImageLoader.loadImage(permitUpImage, 0, item.getPermitUpUrl(),
                                    ScaleType.FIT_XY);
                        } else {
                            permitUpAddPanel.setVisibility(View.GONE);
                            permitUpImageFrame.setVisibility(View.VISIBLE);
                            ImageLoader.loadImageWithSize(permitUpImage, 0, permitUpUrl,
                                    ScaleType.CENTER_CROP,
                                    "4");
                        }
                    } else {
                        permitUpAddPanel.setVisibility(View.GONE);
                        permitUpImageFrame.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(permitUpImage, 0, item.getPermitUpUrl(),
                                ScaleType.FIT_XY);
                    }
                }
                // Same source order for the down slot.
                if (!TextUtils.isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic_down)
                        + TApplication.getUserConfig().getUserId()))) {
                    permitDownAddPanel.setVisibility(View.GONE);
                    permitDownImageFrame.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithSize(permitDownImage, 0, loadPhotoPath(getString(R.string.bundle_key_permit_pic_down)
                                    + TApplication.getUserConfig().getUserId()),
                            ScaleType.CENTER_CROP,
                            "4");
                } else {
                    if (TextUtils.isEmpty(item.getPermitDownUrl())) {
                        if (TextUtils.isEmpty(permitDownUrl)) {
                            permitDownAddPanel.setVisibility(View.VISIBLE);
                            permitDownImageFrame.setVisibility(View.GONE);
                            // 加载背景图
                            ImageLoader.loadImage(permitDownImage, 0, item.getPermitDownUrl(),
                                    ScaleType.FIT_XY);
                        } else {
                            permitDownAddPanel.setVisibility(View.GONE);
                            permitDownImageFrame.setVisibility(View.VISIBLE);
                            ImageLoader.loadImageWithSize(permitDownImage, 0, permitDownUrl,
                                    ScaleType.CENTER_CROP,
                                    "4");
                        }
                    } else {
                        permitDownAddPanel.setVisibility(View.GONE);
                        permitDownImageFrame.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(permitDownImage, 0, item.getPermitDownUrl(),
                                ScaleType.FIT_XY);
                    }
                }
            } catch (Exception e) {
                // A failure while filling is only printed; fields set before it keep their new
                // values and the rest stay as before.
                e.printStackTrace();
            }
        }
    }

    // 保存新增或编辑项目的图片路径
    private void savePhotoPath(String key, String portrait) {

        // commit writes synchronously, so a following loadPhotoPath sees the value; an existing
        // value for the key is replaced.
        SharedPreferences save = getSharedPreferences(
                "COACH_PHOTO_PATH", MODE_PRIVATE);
        SharedPreferences.Editor edit = save.edit();
        edit.putString(key, portrait);
        edit.commit();
    }

    /**
     * Email, address and city edits and the image frames are not touched, so they keep the enabled
     * state set by the layout.
     */
    void setFieldsEnabled(boolean edit) {

        nameEdit.setEnabled(edit);
        idCardEdit.setEnabled(edit);
        genderEdit.setEnabled(edit);
        phoneEdit.setEnabled(edit);
        languagesEdit.setEnabled(edit);
        specialtyEdit.setEnabled(edit);
        permitAddPanel.setEnabled(edit);
        permitUpAddPanel.setEnabled(edit);
        permitDownAddPanel.setEnabled(edit);
    }

    /**
     * Returns "" when nothing was saved under the key, which callers test with TextUtils.isEmpty.
     */
    private String loadPhotoPath(String key) {

        SharedPreferences save = getSharedPreferences(
                "COACH_PHOTO_PATH", MODE_PRIVATE);
        return save.getString(key, "");
    }

    /**
     * Returns the data part as text only when the code equals ApiClient.RESPONSE_SUCCESS; for any
     * other code it returns "", the same as an empty success would.
     */
    private String parseResult(String result) {

        ResponseParser parser = new ResponseParser();
        ApiResponse response = parser.parse(result);
        String jsonString = "";
        if (response.getCode().equals(ApiClient.RESPONSE_SUCCESS)) {
            jsonString = response.getData().toString();
        }
        return jsonString;
    }

    // 输入框监听
    private TextWatcher inputWatcher = new FormTextWatcher(this);

    // 提交申请
    final void submit() {

        // Returns as soon as the task is handed to TaskExecutor.
        CoachAuthSubmitTask task = new CoachAuthSubmitTask(this, this,
                getString(R.string.submiting), false);
        TaskExecutor.execute(task);
    }

    // 输入验证
    final boolean validateInput() {

        // Returns false while originalInfo is null. Each failed check shows one toast and skips
        // the rest, in this order: name, the date in the id card field, phone, languages,
        // specialty, then the three photos.
        boolean result = false;
        if (originalInfo != null) {
            // Id, coach id and type "2" are copied over whatever the form holds.
            submitInfo.setCoachId(originalInfo.getCoachId());
            submitInfo.setId(originalInfo.getId());
            submitInfo.setType("2");
            submitInfo.setName(nameEdit.getText().toString().trim());
            submitInfo.setIdCard(idCardEdit.getText().toString().trim());
            submitInfo.setPhone(phoneEdit.getText().toString().trim());

            if (TextUtils.isEmpty(selectedGender)) {
                submitInfo.setGender(originalInfo.getGender());
            } else {
                submitInfo.setGender(selectedGender);
            }
            savedPermitUrl = originalInfo.getPermitUrl();
            savedPermitUpUrl = originalInfo.getPermitUpUrl();
            savedPermitDownUrl = originalInfo.getPermitDownUrl();
            if (TextUtils.isEmpty(submitInfo.getName())) {
                ToastUtil.show(this, getString(R.string.enter_coach_name));
            } else if (TextUtils.isEmpty(submitInfo.getIdCard())) {
                // The id card field is required and is checked with DateUtil.isInvalidDate; its
                // toasts use the birth date messages.
                ToastUtil.show(this, getString(R.string.enter_birth));
            } else if (DateUtil.isInvalidDate(submitInfo.getIdCard())) {
                ToastUtil.show(this, getString(R.string.invalid_birthdate));
            } else if (TextUtils.isEmpty(submitInfo.getPhone())) {
                ToastUtil.show(this, getString(R.string.enter_coach_phone));
            } else {
                // An empty list falls back to originalInfo's ids, and if it has none the check
                // fails. Otherwise ids are joined by commas in list order, e.g. ids 3 and 7 give
                // "3,7".
                if (languages != null && languages.size() < 1) {
                    if (TextUtils.isEmpty(originalInfo.getLanguageIds())) {
                        ToastUtil.show(this,
                                getString(R.string.choice_coach_language));
                        return false;
                    } else {
                        submitInfo.setLanguageIds(originalInfo.getLanguageIds());
                    }
                } else {
                    String ids = "";
                    for (int i = 0; i < languages.size(); i++) {
                        if (i == 0) {
                            ids = ""
                                    + languages.get(i).getId();
                        } else {
                            ids = ids + ","
                                    + languages.get(i).getId();
                        }
                    }
                    submitInfo.setLanguageIds(ids);
                }

                // submitInfo's specialty code comes from a request 18 result. Without one,
                // originalInfo's code is used, and with neither the check fails.
                if (TextUtils.isEmpty(submitInfo.getSpecialtyCode())) {
                    if (TextUtils.isEmpty(originalInfo.getSpecialtyCode())) {
                        ToastUtil.show(this,
                                getString(R.string.choice_coach_specialty));
                        return false;
                    } else {
                        submitInfo.setSpecialtyCode(originalInfo.getSpecialtyCode());
                    }
                }

                // dirty is true when any of the six submitted fields differs from originalInfo.
                // The compare uses equals, so case and any space kept in originalInfo count as
                // changes.
                if (submitInfo.getName().equals(originalInfo.getName())
                        && submitInfo.getGender().equals(originalInfo.getGender())
                        && submitInfo.getIdCard().equals(originalInfo.getIdCard())
                        && submitInfo.getPhone().equals(originalInfo.getPhone())
                        && submitInfo.getLanguageIds().equals(originalInfo.getLanguageIds())
                        && submitInfo.getSpecialtyCode().equals(originalInfo.getSpecialtyCode())) {
                    dirty = false;
                } else {
                    dirty = true;
                }

                // Each photo slot passes with a new clipped path, a server URL in originalInfo or
                // a path saved for this user, and a new clipped path also marks the form dirty.
                // True is returned only when all three slots pass.
                if (TextUtils.isEmpty(permitPath)
                        && (TextUtils.isEmpty(originalInfo.getPermitUrl()) && TextUtils
                        .isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic)
                                + TApplication
                                .getUserConfig().getUserId())))) {
                    ToastUtil.show(this,
                            getString(R.string.select_coach_permit));
                } else {
                    if (!TextUtils.isEmpty(this.permitPath)) {
                        dirty = true;
                    }

                    if (TextUtils.isEmpty(this.permitUpPath)
                            && (TextUtils.isEmpty(originalInfo.getPermitUpUrl()) && TextUtils
                            .isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic_up)
                                    + TApplication
                                    .getUserConfig().getUserId())))) {
                        ToastUtil.show(this,
                                getString(R.string.select_coach_permit_up));
                    } else {
                        if (!TextUtils.isEmpty(this.permitUpPath)) {
                            dirty = true;
                        }

                        if (TextUtils.isEmpty(permitDownPath)
                                && (TextUtils
                                .isEmpty(originalInfo.getPermitDownUrl()) && TextUtils
                                .isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic_down)
                                        + TApplication
                                        .getUserConfig()
                                        .getUserId())))) {
                            ToastUtil.show(this,
                                    getString(R.string.select_coach_permit_down));
                        } else {
                            if (!TextUtils.isEmpty(this.permitDownPath)) {
                                dirty = true;
                            }
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    // 浏览证件照片
    void openImageBrowser(int position) {
        // The list gets at most one entry per slot, in permit, up, down order: the saved path if
        // there is one, else the server URL prefixed with the diver.file.url system property or
        // its built-in default. A slot with neither is left out, so if the first slot is empty,
        // position 0 refers to the up photo.
        ArrayList<String> imgs = new ArrayList<String>();
        if (!TextUtils.isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic)
                + TApplication.getUserConfig().getUserId()))) {
            imgs.add(loadPhotoPath(getString(R.string.bundle_key_permit_pic)
                    + TApplication.getUserConfig().getUserId()));
        } else {
            if (!TextUtils.isEmpty(originalInfo.getPermitUrl())) {
                imgs.add(System.getProperty("diver.file.url", "http://static.example") + originalInfo.getPermitUrl());
            }
        }

        if (!TextUtils.isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic_up)
                + TApplication.getUserConfig().getUserId()))) {
            imgs.add(loadPhotoPath(getString(R.string.bundle_key_permit_pic_up)
                    + TApplication.getUserConfig().getUserId()));
        } else {
            if (!TextUtils.isEmpty(originalInfo.getPermitUpUrl())) {
                imgs.add(System.getProperty("diver.file.url", "http://static.example") + originalInfo.getPermitUpUrl());
            }
        }

        if (!TextUtils.isEmpty(loadPhotoPath(getString(R.string.bundle_key_permit_pic_down)
                + TApplication.getUserConfig().getUserId()))) {
            imgs.add(loadPhotoPath(getString(R.string.bundle_key_permit_pic_down)
                    + TApplication.getUserConfig().getUserId()));
        } else {
            if (!TextUtils.isEmpty(originalInfo.getPermitDownUrl())) {
                imgs.add(System.getProperty("diver.file.url", "http://static.example") + originalInfo.getPermitDownUrl());
            }
        }

        // The list and index reach the browser through static fields on TApplication; the list is
        // cleared first so entries from an earlier browse do not remain.
        TApplication.imageBrowseList.clear();
        TApplication.imageBrowseList.addAll(imgs);
        TApplication.imageBrowseIndex = position;

        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.key_coach_permit), true);
        IntentUtil.startActivityWithBundle(this, ImageBrowseActivity.class, bundle);
    }

    // 弹出拍照对话框
    @SuppressLint("InflateParams")
    void showPhotoDialog(Context context) {

        // photoType must already be set: it picks the camera button label here, and the later
        // request 15 result uses it to choose the slot to fill. The dialog closes on back or on a
        // touch outside it.
        photoDialog = new com.cybedor.diver.widget.ActionDialog(context);
        photoDialog.setCancelable(true);
        photoDialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.diag_choice_photo, null);
        Button cameraBtn = (Button) dialogView
                .findViewById(R.id.btn_diag_camera);
        Button albumBtn = (Button) dialogView.findViewById(R.id.btn_diag_album);
        switch (photoType) {
            case 1:
                cameraBtn.setText(getString(R.string.photo_camera_permit));
                break;
            case 2:
                cameraBtn.setText(getString(R.string.photo_camera_permit_up));
                break;
            case 3:
                cameraBtn.setText(getString(R.string.photo_camera_permit_down));
                break;
            default:
                break;
        }
        cameraBtn.setOnClickListener(new PhotoCameraClickListener(this));
        albumBtn.setOnClickListener(new CoachAlbumClickListener(this));
        photoDialog.setContent(dialogView);
        photoDialog.show();
    }

    // 弹出性别选择框
    final void showGenderPicker() {

        // The current field text is passed together with the options from choice_gender, and the
        // choice goes to an OptionSelectListener bound to this activity.
        String title = getString(R.string.select_gender);
        String gender = genderEdit.getText().toString().trim();
        String[] genders = getResources().getStringArray(R.array.choice_gender);
        ChoiceDialogUtil.showChoiceDialog(this, title, gender, genders,
                new OptionSelectListener(this));
    }

    // 取教练证基本信息与状态
    private void loadAuthInfo() {
        LoadAuthTask task = new LoadAuthTask(
                this, this, getString(R.string.loading), true);
        TaskExecutor.execute(task);
    }

    /**
     * Photo results come in two steps: request 10 or 11 opens ClipPictureActivity with request 15,
     * and request 15 stores the clipped file in the slot picked by photoType. Request 18 sets the
     * specialty and 84 the languages. Results other than RESULT_OK are ignored, but the photo
     * dialog is still closed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Request 10 clips the image at AppConstants.cameraImagePath. A new target name, the
        // current milliseconds plus ".jpg", goes into the static photoFileName, which request 15
        // reads later, so it must not change between the two steps.
        if (requestCode == 10 && Activity.RESULT_OK == resultCode) {
            Bundle bundle = new Bundle();
            AppConstants.photoFileName = System.currentTimeMillis()
                    + ".jpg";

            // Clip and thumbnail sizes both keep the 10:7 ratio (960 x 672, 200 x 140) of the slot
            // previews.
            ClipConfig config = new ClipConfig();
            config.setClipWidth(960);
            config.setClipHeight(672);
            config.setThumbWidth(200);
            config.setThumbHeight(140);
            config.setImagePath(AppConstants.cameraImagePath);
            bundle.putSerializable(getString(R.string.key_aspect), config);
            bundle.putString(getString(R.string.key_choice), "1");
            bundle.putString(getString(R.string.key_target), AppConstants.photoFileName);

            IntentUtil.startActivityForResult(this, ClipPictureActivity.class,
                    bundle, 15);

        } else if (requestCode == 11
                && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                Uri uri = data.getData();
                String path = "";
                if (uri.toString().indexOf("file://") != -1) {
                    path = uri.toString().replaceAll("file://", "");
                } else {
                    if (Build.VERSION.SDK_INT >= 19) {
                        path = UriUtil.getPath(this, uri);
                    } else {
                        path = UriUtil.queryPath(this, uri, null, null);
                    }
                }
                AppConstants.photoFileName = System.currentTimeMillis()
                        + ".jpg";

                Bundle bundle = new Bundle();
                ClipConfig config = new ClipConfig();
                config.setClipWidth(960);
                config.setClipHeight(672);
                config.setThumbWidth(200);
                config.setThumbHeight(140);
                config.setImagePath(path);
                bundle.putSerializable(getString(R.string.key_aspect), config);
                bundle.putString(getString(R.string.key_choice), "1");
                bundle.putString(getString(R.string.key_target), AppConstants.photoFileName);
                IntentUtil.startActivityForResult(this, ClipPictureActivity.class,
                        bundle, 15);
            }
        } else if (requestCode == 15
                && Activity.RESULT_OK == resultCode) {
            // 从裁剪页面返回的图片路径
            if (data != null) {
                // Only logged; the stored image is found through photoFileName, not through these
                // extras.
                LogUtil.debug("imagePath=>"
                        + data.getExtras().getString(
                        getString(R.string.key_image_path))
                        + "\nthumpath=>"
                        + data.getExtras().getString(
                        getString(R.string.key_background_thumb)));
                // The clipped file must exist under clipImageDir. The slot keeps the full image's
                // absolute path, while its preview is decoded from the thumbnail of the same name
                // under clipThumbDir.
                File image = new File(AppConstants.clipImageDir + AppConstants.photoFileName);
                if (image.exists()) {
                    switch (photoType) {

                        case 1:
                            this.permitPath = image.getAbsolutePath();
                            permitImage
                                    .setImageBitmap(BitmapFactory
                                            .decodeFile
                                                    (AppConstants.clipThumbDir
                                                            + AppConstants.photoFileName));
                            permitAddPanel.setVisibility(View.GONE);
                            permitImageFrame.setVisibility(View.VISIBLE);
                            permitCameraIcon.setVisibility(View.GONE);
                            permitImageOverlay.setVisibility(View.GONE);
                            break;
                        case 2:
                            this.permitUpPath = image.getAbsolutePath();
                            permitUpImage.setImageBitmap(BitmapFactory
                                    .decodeFile
                                            (AppConstants.clipThumbDir
                                                    + AppConstants.photoFileName));
                            permitUpAddPanel.setVisibility(View.GONE);
                            permitUpImageFrame.setVisibility(View.VISIBLE);
                            permitUpCameraIcon.setVisibility(View.GONE);
                            permitUpImageOverlay.setVisibility(View.GONE);
                            break;
                        case 3:
                            this.permitDownPath = image.getAbsolutePath();
                            permitDownImage.setImageBitmap(BitmapFactory
                                    .decodeFile
                                            (AppConstants.clipThumbDir
                                                    + AppConstants.photoFileName));
                            permitDownAddPanel.setVisibility(View.GONE);
                            permitDownImageFrame.setVisibility(View.VISIBLE);
                            permitDownCameraIcon.setVisibility(View.GONE);
                            permitDownImageOverlay.setVisibility(View.GONE);
                            break;
                        default:
                            break;

                    }

                    // Set even when photoType matched no slot.
                    dirty = true;

                } else {
                    // A missing file leaves the slot and dirty unchanged.
                    ToastUtil.show(this, getString(R.string.count_not_find_pic));
                }
            }
        } else if (requestCode == 18
                && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                String specialtyName = data.getExtras().getString(
                        getString(R.string.key_show_specialty));
                String specialtyCode = data.getExtras().getString(
                        getString(R.string.key_jump_id));
                // The code and the full name go into submitInfo, whose code validateInput prefers
                // over originalInfo's.
                submitInfo.setSpecialtyCode(specialtyCode);
                submitInfo.setSpecialtyName(specialtyName);

                if (data.getExtras().getBoolean(
                        getString(R.string.key_coach_auth_activity), false)) {
                    // With the key_coach_auth_activity flag set, only a name of exactly three
                    // space-separated parts is shown, as its first and last parts: "A B C" shows
                    // "A C". Any other name leaves the field unchanged.
                    if (specialtyName.indexOf(" ") != -1) {
                        String[] nameParts = specialtyName.split(" ");
                        if (nameParts.length == 3) {
                            specialtyEdit.setText(nameParts[0] + " "
                                    + nameParts[2]);
                        }
                    }
                } else {
                    specialtyEdit.setText(specialtyName);
                }
            }
        } else if (requestCode == 84
                && Activity.RESULT_OK == resultCode) {
            // 教练教授语言选择请求
            if (data != null) {
                // The returned list, read under the name the language picker returns it with,
                // replaces the selection entirely. Its names are shown joined by "/".
                languages = (ArrayList<Language>) data
                        .getSerializableExtra(getString(R.string.data));
                // An empty list sets the field to "", and validateInput then falls back to
                // originalInfo's ids.
                String names = "";
                for (int i = 0; i < languages.size(); i++) {
                    if (i == 0) {
                        names = languages.get(i).getName();
                    } else {
                        names = names + "/" + languages.get(i).getName();
                    }
                }
                languagesEdit.setText(names);
            }
        }

        // 关闭拍照框
        if (photoDialog != null && photoDialog.isShowing()) {
            // Runs for every request and result code.
            photoDialog.dismiss();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When opened from main, back first starts MainActivity and then still passes the key on to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && fromMain) {
            IntentUtil.startActivity(this, MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    // 证件照监听类
    View.OnClickListener itemClickListener = new ItemClickListener(this);

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Only the three locally clipped paths and the photo slot type are restored; the form
        // itself is filled again by loadAuthInfo. The previews decode the full clipped images, not
        // the thumbnails.
        photoType = savedInstanceState.getInt("photoType");
        permitPath = savedInstanceState.getString("permitPath");
        permitUpPath = savedInstanceState.getString("permitUpPath");
        permitDownPath = savedInstanceState.getString("permitDownPath");

        // A path that is empty or cannot be decoded gives null from decodeFile, which clears that
        // slot's image.
        permitImage.setImageBitmap(BitmapFactory.decodeFile(permitPath));
        permitUpImage.setImageBitmap(BitmapFactory.decodeFile(permitUpPath));
        permitDownImage
                .setImageBitmap(BitmapFactory.decodeFile(permitDownPath));

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Only the clipped photo paths and the photo slot type are kept across recreation. dirty,
        // languages and submitInfo are not saved.
        outState.putInt("photoType", photoType);
        outState.putString("permitPath", permitPath);
        outState.putString("permitUpPath", permitUpPath);
        outState.putString("permitDownPath", permitDownPath);

        super.onSaveInstanceState(outState);
    }

}
