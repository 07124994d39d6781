/*
 * Shows a diver's certification record and lets the user supply or replace the front and back
 * permit photos, choose an institution, a level and a card date, and submit. The launch extras and
 * the shared current user's auth status ("1", "2" or "3") decide the title, whether the inputs are
 * enabled and whether an edit button appears. A photo goes from a chooser dialog to the camera or
 * the album, then to ClipPictureActivity, and the crop result fills permitUpPath or permitDownPath
 * according to isEditingDown. bindAuthInfo fills the views from a server record, and
 * validatePhotos copies the choices into editedInfo. Photo paths handed in by the caller are kept
 * in the "PHOTO_PATH" preferences under the extra's key plus the user id.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ClipPictureBean;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.bean.InstitutionBean;
import com.cybedor.diver.bean.LevelBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UriUtil;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 身份认证完成界面
 */
public class DiverAuthFinishActivity extends BaseBroadcastActivity {

    LinearLayout permitUpLayout;
    LinearLayout permitDownLayout;
    ImageView upAddIcon;
    ImageView downAddIcon;
    ImageView upPhotoFrame;
    ImageView downPhotoFrame;
    TitleView titleView;
    View upPhotoContainer;
    View downPhotoContainer;
    TextView orgText;
    TextView levelText;
    TextView typeText;
    TextView timeText;
    /**
     * Request object for submission. validatePhotos writes orgNo and levelNo into it on each call,
     * but sets a photo path only when a new one has been clipped, so earlier photo values stay
     * otherwise.
     */
    DiverAuthBean editedInfo;
    /**
     * Absolute path of the clipped front image, set when a crop for the front side returns; empty
     * until then, and saved across recreation.
     */
    String permitUpPath = "";
    String permitUpUrl = "";
    String permitDownPath = "";
    String permitDownUrl = "";
    /**
     * Institution number from the last bound record; bindAuthInfo uses it to find that
     * institution's levels.
     */
    String orgNo = "";
    String levelNo = "";
    String remarkValue = "";
    /**
     * Server record whose permit fields back validatePhotos and openImageBrowser when no new photo
     * has been clipped for a side; it must be non-null by the time those methods read it.
     */
    DiverAuthBean authInfo;
    /**
     * Institutions offered by the picker, in the order they are shown; when this is null or empty,
     * either picker reloads it instead of opening.
     */
    ArrayList<InstitutionBean> orgList;
    /**
     * Levels of the institution that matches orgNo, in picker order.
     */
    ArrayList<LevelBean> levelList;
    private View permitUpButton;
    private View permitDownButton;
    private View submitButton;
    private View remarkLayout;
    private TextView remarkText;
    private ImageView upPhotoView;
    private ImageView downPhotoView;
    /**
     * Read from the key_finish extra with a default of true, and kept across recreation.
     */
    private boolean isFinish = true;
    private boolean showRightButton = false;
    boolean editable = true;// 是否可编辑
    private boolean isBackToMain = false; // 点返回按钮，是否回主页
    /**
     * From the key_show_images extra. When true, the title shows the refusal text and the stored
     * local photo paths take priority over server paths.
     */
    private boolean hasRemoteImages = false;
    private ImageView hintIcon1;
    private ImageView hintIcon2;
    private ImageView hintIcon3;
    /**
     * Front image path from the launch extras. Bundle.getString gives null when the extra is
     * missing, and TextUtils.isEmpty treats that as empty.
     */
    private String localUpPath = "";
    private String localDownPath = "";
    /**
     * Set once a clipped photo has been placed in either view.
     */
    boolean photoChanged = false;
    /**
     * Which side the next crop result fills: true for the back, false for the front. It also picks
     * the camera button label and is kept across recreation.
     */
    boolean isEditingDown = false;
    /**
     * Kept so that onActivityResult can close the chooser when any result returns.
     */
    private ConfirmDialog photoDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diver_auth_finish;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        permitUpButton = findViewById(R.id.diver_info_page_iv_up);
        permitDownButton = findViewById(R.id.diver_info_page_iv_down);
        submitButton = findViewById(R.id.diver_info_page_btn_commit);
        remarkLayout = findViewById(R.id.diver_info_page_ll_remark);
        upPhotoContainer = findViewById(R.id.diver_info_page_rl_up_phco);
        downPhotoContainer = findViewById(R.id.diver_info_page_rl_down_phco);
        orgText = (TextView) findViewById(R.id.diver_info_page_tv_org);
        levelText = (TextView) findViewById(R.id.diver_info_page_tv_level);
        typeText = (TextView) findViewById(R.id.diver_city_diver);
        timeText = (TextView) findViewById(R.id.diver_info_page_tv_time);
        remarkText = (TextView) findViewById(R.id.diver_info_page_tv_remark);
        permitUpLayout = (LinearLayout) findViewById(R.id.diver_info_page_ll_up_photobox);
        permitDownLayout = (LinearLayout) findViewById(R.id.diver_info_page_ll_down_photobox);
        upPhotoView = (ImageView) findViewById(R.id.diver_info_page_iv_up_photo);
        downPhotoView = (ImageView) findViewById(R.id.diver_info_page_iv_down_photo);
        upAddIcon = (ImageView) findViewById(R.id.diver_info_page_iv_add_up);
        downAddIcon = (ImageView) findViewById(R.id.diver_info_page_iv_add_down);
        upPhotoFrame = (ImageView) findViewById(R.id.diver_info_page_iv_up_bg);
        downPhotoFrame = (ImageView) findViewById(R.id.diver_info_page_iv_down_bg);
        hintIcon1 = (ImageView) findViewById(R.id.diver_info_page_iv_hint1);
        hintIcon2 = (ImageView) findViewById(R.id.diver_info_page_iv_hint2);
        hintIcon3 = (ImageView) findViewById(R.id.diver_info_page_iv_hint3);
    }

    @Override
    protected void initData() {
        // hasRemoteImages is assigned in initExtras(), so the title reflects it only if initExtras() has already
        // run.
        if (hasRemoteImages) {
            titleView.setTitle(R.string.auth_diver_refuse);
        } else {
            titleView.setTitle(R.string.auth_diver_auth);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) upPhotoView.getLayoutParams();
        // Each of the four image views gets the screen width less 30dp, and a height of 7/10 of
        // that width. For a 1080px screen at density 3, 30dp is 90px, which gives 990 by 693 after
        // integer division.
        int width = this.getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtils.dpToPx(this, 30.0F);
        layoutParams.width = width;
        layoutParams.height = width * 7 / 10;
        upPhotoView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams upFrameParams = (FrameLayout.LayoutParams) upPhotoFrame.getLayoutParams();
        int upFrameWidth = this.getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtils.dpToPx(this, 30.0F);
        upFrameParams.width = upFrameWidth;
        upFrameParams.height = upFrameWidth * 7 / 10;
        upPhotoFrame.setLayoutParams(upFrameParams);
        FrameLayout.LayoutParams downPhotoParams = (FrameLayout.LayoutParams) downPhotoView.getLayoutParams();
        int downPhotoWidth = this.getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtils.dpToPx(this, 30.0F);
        downPhotoParams.width = downPhotoWidth;
        downPhotoParams.height = downPhotoWidth * 7 / 10;
        downPhotoView.setLayoutParams(downPhotoParams);
        FrameLayout.LayoutParams downFrameParams = (FrameLayout.LayoutParams) downPhotoFrame.getLayoutParams();
        int downFrameWidth = this.getWindowManager().getDefaultDisplay().getWidth()
                - ScreenUtils.dpToPx(this, 30.0F);
        downFrameParams.width = downFrameWidth;
        downFrameParams.height = downFrameWidth * 7 / 10;
        downPhotoFrame.setLayoutParams(downFrameParams);

        // 读取所有机构
        loadInstitutions();
        // Starts with an empty request; validatePhotos also recreates it if it is null.
        editedInfo = new DiverAuthBean();
    }

    @Override
    protected void initListeners() {
        // With isBackToMain set, the title's back button goes to the main screen instead of only
        // closing this one.
        if (isBackToMain) {
            titleView.setBackBtn(new FinishGoMainClickListener(this));
        } else {
            titleView.setDefaultBackBtn();
        }
        // One listener instance serves the permit buttons, both photo containers, both add-photo
        // layouts and the submit button, and it is also handed to the edit toggle.
        DiverAuthFinishClickListener clickListener = new DiverAuthFinishClickListener(this);
        // showRightButton is assigned in initExtras(). The edit button appears only if that has happened
        // before this point.
        if (showRightButton) {
            titleView.setRightButton(getString(R.string.edit), new EditToggleListener(this, clickListener));
        }
        permitUpButton.setOnClickListener(clickListener);
        permitDownButton.setOnClickListener(clickListener);
        upPhotoContainer.setOnClickListener(clickListener);
        permitUpLayout.setOnClickListener(clickListener);
        downPhotoContainer.setOnClickListener(clickListener);
        permitDownLayout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // key_finish defaults to true; the other boolean extras default to false when absent.
            isFinish = bundle.getBoolean(getString(R.string.key_finish), true);
            isBackToMain = bundle.getBoolean(getString(R.string.return_to_main));
            hasRemoteImages = bundle.getBoolean(getString(R.string.key_show_images));
            // A missing extra yields null here, which replaces the empty initial value.
            localUpPath = bundle.getString(getString(R.string.key_front_image));
            localDownPath = bundle.getString(getString(R.string.key_back_images));

            // Paths handed in by the caller are persisted per user under the extra's key name plus
            // the user id. bindAuthInfo, validatePhotos and openImageBrowser read them back under
            // the same key.
            if (!TextUtils.isEmpty(localUpPath)) {
                savePhotoPath(getString(R.string.key_front_image) + TApplication.currentUser.getUserId(),
                        localUpPath);
            }

            if (!TextUtils.isEmpty(localDownPath)) {
                savePhotoPath(getString(R.string.key_back_images) + TApplication.currentUser.getUserId(),
                        localDownPath);
            }

            // Reads the key_reload flag from the extras again; when it is set, ActivityNavigator
            // decides whether to start the login screen.
            Boolean isReload = this.getIntent().getExtras()
                    .getBoolean(getString(R.string.key_reload), false);
            if (isReload) {
                ActivityNavigator.startLoginIfNeeded(this);
            }
        }
        // Each known status shows the status line, disables editing and enables the edit button.
        // "1" and "3" set their text here, while "2" leaves the text for bindAuthInfo to fill with
        // the refusal reason. Any other status leaves editable true.
        if ("1".equals(TApplication.currentUser.getAuthStatus())) {
            typeText.setVisibility(View.VISIBLE);
            typeText.setText(R.string.diver_auth_sucess);
            editable = false;
            showRightButton = true;
        } else if ("3".equals(TApplication.currentUser.getAuthStatus())) {
            typeText.setVisibility(View.VISIBLE);
            typeText.setText(R.string.diver_auth_ing);
            showRightButton = true;
            editable = false;
        } else if ("2".equals(TApplication.currentUser.getAuthStatus())) {
            typeText.setVisibility(View.VISIBLE);
            showRightButton = true;
            editable = false;
        }
        // Applies the decision above to the hint icons and the input views.
        setButtonsEnabled(editable);
    }

    /**
     * Returns true only when the front and then the back each have a source: a newly clipped path,
     * a server path in authInfo, a stored local path, or hasRemoteImages being false, which alone
     * satisfies both checks. The front is checked first, so when both are missing only the front
     * toast appears. For example, with hasRemoteImages true, no clipped front and a non-empty
     * authInfo.getPermitUp(), the front passes.
     */
    final boolean validatePhotos() {
        boolean valid = false;
        if (editedInfo == null) {
            editedInfo = new DiverAuthBean();
        }
        editedInfo.setAuthOrgNo(orgNo);
        editedInfo.setLevelNo(levelNo);
        if (!TextUtils.isEmpty(permitUpPath) || !TextUtils.isEmpty(authInfo.getPermitUp())
                || !hasRemoteImages
                || !TextUtils.isEmpty(
                        loadPhotoPath(getString(R.string.key_front_image) + TApplication.currentUser
                                .getUserId()))) {
            if (!TextUtils.isEmpty(permitUpPath)) {
                editedInfo.setPermitUp(permitUpPath);
            }
            if (!TextUtils.isEmpty(permitDownPath) || !TextUtils.isEmpty(authInfo.getPermitDown())
                    || !hasRemoteImages
                    || !TextUtils.isEmpty(loadPhotoPath(
                            getString(R.string.key_back_images) + TApplication.currentUser.getUserId()))) {
                if (!TextUtils.isEmpty(permitDownPath)) {
                    editedInfo.setPermitDown(permitDownPath);
                }
                valid = true;
            } else {
                ToastUtil.show(this, getString(R.string.diver_permit_down_notnull));
            }
        } else {
            ToastUtil.show(this, getString(R.string.diver_permit_up_notnull));
        }
        return valid;
    }

    /**
     * 根据认证信息更新界面
     */
    void bindAuthInfo(DiverAuthBean data) {
        // orgNo and levelNo are copied first because the level lookup at the end and the later
        // submission both use them.
        orgNo = data.getAuthOrgNo();
        levelNo = data.getLevelNo();
        // Writes the server status back to the shared current user, so the checks below and any
        // later code see it.
        TApplication.currentUser.setAuthStatus(data.getAuthStatus());

        if ("2".equals(TApplication.currentUser.getAuthStatus())) {// 认证被拒绝的原因
            // Picks the Chinese or English refusal reason by locale. The label is wrapped by
            // DateUtils.colorText, and the whole string is parsed as HTML.
            if (LocaleUtil.isChinese()) {
                typeText.setText(Html.fromHtml(
                        DateUtils.colorText(this.getString(R.string.diver_auth_refused_reason), "-65536")
                                + data.getRefuseReason()));
            } else {
                typeText.setText(Html.fromHtml(
                        DateUtils.colorText(this.getString(R.string.diver_auth_refused_reason), "-65536")
                                + data.getRefuseReasonEn()));
            }
        }
        // Statuses "1" and "3" replace the text; status "2" keeps the refusal reason set above.
        if ("1".equals(TApplication.currentUser.getAuthStatus())) {
            typeText.setText(R.string.diver_auth_sucess);
        } else if ("3".equals(TApplication.currentUser.getAuthStatus())) {
            typeText.setText(R.string.diver_auth_ing);
        }
        // The card number is shown in the remark row when present; otherwise the row is hidden.
        if (TextUtils.isEmpty(data.getDiverCardNo())) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkText.setText(data.getDiverCardNo());
        }

        // The front image source, in order: in remote-image mode, a stored local path,
        // centre-cropped; else the server path, scaled to fit; else the launch extra path. With
        // none of these, the add-photo layout is shown and the photo container is hidden.
        if (!hasRemoteImages
                || TextUtils.isEmpty(loadPhotoPath(
                        getString(R.string.key_front_image) + TApplication.currentUser.getUserId()))) {
            if (TextUtils.isEmpty(data.getPermitUp())) {
                if (TextUtils.isEmpty(localUpPath)) {
                    permitUpLayout.setVisibility(View.VISIBLE);
                    upPhotoContainer.setVisibility(View.GONE);
                    ImageDisplay.displayScaled(upPhotoView, 0, data.getPermitUp(),
                            ImageView.ScaleType.FIT_XY);
                } else {
                    permitUpLayout.setVisibility(View.GONE);
                    upPhotoContainer.setVisibility(View.VISIBLE);
                    ImageDisplay.displayWithSize(upPhotoView, 0, localUpPath, ImageView.ScaleType.CENTER_CROP,
                            "4");
                }
            } else {
                permitUpLayout.setVisibility(View.GONE);
                upPhotoContainer.setVisibility(View.VISIBLE);
                ImageDisplay.displayScaled(upPhotoView, 0, data.getPermitUp(), ImageView.ScaleType.FIT_XY);
            }
        } else {
            permitUpLayout.setVisibility(View.GONE);
            upPhotoContainer.setVisibility(View.VISIBLE);
            ImageDisplay.displayWithSize(upPhotoView, 0,
                    loadPhotoPath(
                            getString(R.string.key_front_image) + TApplication.currentUser.getUserId()),
                    ImageView.ScaleType.CENTER_CROP, "4");
        }

        // The back image uses the same order of sources as the front.
        if (!hasRemoteImages
                || TextUtils.isEmpty(loadPhotoPath(
                        getString(R.string.key_back_images) + TApplication.currentUser.getUserId()))) {
            if (TextUtils.isEmpty(data.getPermitDown())) {
                if (TextUtils.isEmpty(localDownPath)) {
                    permitDownLayout.setVisibility(View.VISIBLE);
                    downPhotoContainer.setVisibility(View.GONE);
                    ImageDisplay.displayScaled(downPhotoView, 0, data.getPermitDown(),
                            ImageView.ScaleType.FIT_XY);
                } else {
                    permitDownLayout.setVisibility(View.GONE);
                    downPhotoContainer.setVisibility(View.VISIBLE);
                    ImageDisplay.displayWithSize(downPhotoView, 0, localDownPath,
                            ImageView.ScaleType.CENTER_CROP, "4");
                }
            } else {
                permitDownLayout.setVisibility(View.GONE);
                downPhotoContainer.setVisibility(View.VISIBLE);
                ImageDisplay.displayScaled(downPhotoView, 0, data.getPermitDown(), ImageView.ScaleType.FIT_XY);
            }
        } else {
            permitDownLayout.setVisibility(View.GONE);
            downPhotoContainer.setVisibility(View.VISIBLE);
            ImageDisplay.displayWithSize(downPhotoView, 0,
                    loadPhotoPath(getString(R.string.key_back_images) + TApplication.currentUser.getUserId()),
                    ImageView.ScaleType.CENTER_CROP, "4");
        }

        orgText.setText(data.getAuthOrg());
        levelText.setText(data.getLevel());
        timeText.setText(data.getCardTime());

        // Scans every institution for the one whose number equals orgNo. If several match, the
        // last one wins; if none match, levelList keeps its previous value.
        if (orgList != null && orgList.size() > 0) {
            for (int i = 0; i < orgList.size(); i++) {
                if (orgList.get(i).getInstitutionNo().equals(orgNo)) {
                    levelList = orgList.get(i).getLevels();
                }
            }

        }
    }

    final void showDatePicker() {
        // 身发证生效日期
        Dialogs.showDatePickerAt(this, timeText.getText().toString(), new DateSetListener(this));
    }

    final void showOrgPicker() {
        if (orgList != null && orgList.size() > 0) {
            // Names are built in list order, so the picked index maps back to orgList.
            String[] orgNames = new String[orgList.size()];
            for (int i = 0; i < orgNames.length; i++) {
                orgNames[i] = orgList.get(i).getName();
            }
            String currentOrg = orgText.getText().toString();
            Dialogs.showChoiceWithDefault(this, currentOrg, orgNames,
                    new ProvincePickCallback(DiverAuthFinishActivity.this));
        } else {
            // No institutions are loaded yet, so they are reloaded and the user must tap again to
            // see the picker.
            loadInstitutions();
        }
    }

    final void showLevelPicker() {
        // Levels depend on the institution, so a blank institution shows a hint instead.
        if (TextUtils.isEmpty(orgText.getText().toString().trim())) {
            ToastUtil.show(this, getString(R.string.institution_tip));
        } else {
            if (levelList != null && levelList.size() > 0) {
                String[] levels = new String[levelList.size()];
                // The level names follow the locale, in levelList order either way.
                if (LocaleUtil.isChinese()) {
                    for (int i = 0; i < levels.length; i++) {
                        levels[i] = levelList.get(i).getName();
                    }
                } else {
                    for (int i = 0; i < levels.length; i++) {
                        levels[i] = levelList.get(i).getNameEn();
                    }
                }
                String currentLevel = levelText.getText().toString();
                Dialogs.showChoiceWithDefault(this, currentLevel, levels,
                        new CityPickCallback(DiverAuthFinishActivity.this));
            } else {
                // Levels come with the institutions, so an empty level list triggers an
                // institution reload.
                loadInstitutions();
            }
        }
    }

    final void submitAuth() {
        // Runs the submission task through TaskExecutor with the commit_info progress text.
        TaskExecutor.execute(new SubmitAuthTask2(this, this,
                getString(R.string.commit_info), true));
    }

    /**
     * The status is refreshed only when a known auth status enabled the edit button in initExtras().
     */
    final void fetchStatus() {
        if (showRightButton) {
            // Refreshes the record through AuthInfoTask.
            TaskExecutor.execute(new AuthInfoTask(DiverAuthFinishActivity.this));
        }
    }

    private void loadInstitutions() {
        // Loads the institutions through TaskExecutor with the loading progress text.
        TaskExecutor.execute(
                new InstitutionLoadTask(this, this, getString(R.string.loading),
                        true));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only file paths and texts are saved, not bitmaps; onRestoreInstanceState decodes the
        // photos again from these paths.
        outState.putString("permitUpPath", permitUpPath);
        outState.putString("permitDownPath", permitDownPath);
        outState.putString("orgNo", orgNo);
        outState.putString("levelNo", levelNo);
        outState.putString("authOrg", orgText.getText().toString().trim());
        outState.putString("level", levelText.getText().toString().trim());
        outState.putBoolean("isFinish", isFinish);
        outState.putBoolean("isEditingDown", isEditingDown);
        outState.putString("time", timeText.getText().toString().trim());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back each value under the same key that onSaveInstanceState used.
        permitUpPath = savedInstanceState.getString("permitUpPath");
        permitDownPath = savedInstanceState.getString("permitDownPath");
        orgNo = savedInstanceState.getString("orgNo");
        levelNo = savedInstanceState.getString("levelNo");
        timeText.setText(savedInstanceState.getString("time"));
        orgText.setText(savedInstanceState.getString("authOrg"));
        levelText.setText(savedInstanceState.getString("level"));
        isFinish = savedInstanceState.getBoolean("isFinish");
        isEditingDown = savedInstanceState.getBoolean("isEditingDown");
        // The full clipped files are decoded here, while a fresh crop result shows the thumbnail
        // instead.
        upPhotoView.setImageBitmap(BitmapFactory.decodeFile(permitUpPath));
        downPhotoView.setImageBitmap(BitmapFactory.decodeFile(permitDownPath));
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

    /** 上传图片，成功时返回服务器给出的结果，否则返回空串 */
    String uploadImage(String imagePath) {
        FriendCircleService service = new FriendCircleService();
        ResponseBean result = service.uploadFile(imagePath);
        // Returns the response object's string form only for ApiClient.RESPONSE_SUCCESS; any other
        // status gives "".
        if (result.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
            return result.getObject().toString();
        }
        return "";
    }

    /**
     * The browser receives the front image and then the back image, each either from a stored
     * local path in remote-image mode or from a server path with the host prefixed. If the front
     * is absent, the back becomes index 0, so index may need to shift with it.
     */
    void openImageBrowser(int index) {
        ArrayList<String> images = new ArrayList<String>();
        if (hasRemoteImages && !TextUtils.isEmpty(
                loadPhotoPath(getString(R.string.key_front_image) + TApplication.currentUser.getUserId()))) {
            images.add(loadPhotoPath(
                    getString(R.string.key_front_image) + TApplication.currentUser.getUserId()));
        } else if (!TextUtils.isEmpty(authInfo.getPermitUp())) {
            // The host prefix comes from the diver.file.url system property, with a built-in
            // default when the property is not set.
            images.add(System.getProperty("diver.file.url", "http://file.photohost.example") + authInfo.getPermitUp());
        }

        if (hasRemoteImages && !TextUtils.isEmpty(
                loadPhotoPath(getString(R.string.key_back_images) + TApplication.currentUser.getUserId()))) {
            images.add(loadPhotoPath(
                    getString(R.string.key_back_images) + TApplication.currentUser.getUserId()));
        } else if (!TextUtils.isEmpty(authInfo.getPermitDown())) {
            images.add(System.getProperty("diver.file.url", "http://file.photohost.example") + authInfo.getPermitDown());
        }

        // The list and the start index reach ImageBrowseActivity through static fields on
        // TApplication, not through the intent. Clearing first drops any list left from an earlier
        // call.
        TApplication.pendingKeys.clear();
        TApplication.pendingKeys.addAll(images);
        TApplication.activeCount = index;

        Bundle bundle = new Bundle();
        // Opens the browser read-only. Its result returns under request code 30, so of
        // onActivityResult's steps only the chooser dismissal applies to it.
        bundle.putBoolean(getString(R.string.key_disable_edit), true);
        ActivityNavigator.startActivityForResultWithExtras(this, ImageBrowseActivity.class, bundle,
                30);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Other keys take the normal path; the back key never reaches super.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // Acts once, on the first press, and ignores repeats and the key-up. Returning true
        // consumes the back key here in every case.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (!isBackToMain) {
                finish();
            } else {
                ActivityNavigator.replaceActivity(DiverAuthFinishActivity.this,
                        MainActivity.class);
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isBackToMain set, the back key replaces this screen with MainActivity, and then the
        // default handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackToMain) {
            ActivityNavigator.replaceActivity(DiverAuthFinishActivity.this, MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    void setButtonsEnabled(boolean isEnabled) {
        // The three hint icons appear only while editing is allowed.
        if (isEnabled) {
            hintIcon1.setVisibility(View.VISIBLE);
            hintIcon2.setVisibility(View.VISIBLE);
            hintIcon3.setVisibility(View.VISIBLE);
        } else {
            hintIcon1.setVisibility(View.GONE);
            hintIcon2.setVisibility(View.GONE);
            hintIcon3.setVisibility(View.GONE);
        }
        // The photo containers are not changed here, so they stay clickable when editing is off.
        permitUpButton.setEnabled(isEnabled);
        permitDownButton.setEnabled(isEnabled);
        permitUpLayout.setEnabled(isEnabled);
        permitDownLayout.setEnabled(isEnabled);
        submitButton.setEnabled(isEnabled);
    }

    @SuppressLint("InflateParams")
    void showPhotoChooser(Context context) {
        // A new dialog is built on each call and stored so that onActivityResult can dismiss it.
        photoDialog = new ConfirmDialog(context);
        photoDialog.setCancelable(true);
        photoDialog.setCanceledOnTouchOutside(true);
        View sampleView = LayoutInflater.from(context).inflate(R.layout.custom_photo_dialog, null);
        Button cameraButton = (Button) sampleView.findViewById(R.id.custom_dialog_btn_take_take);
        Button albumButton = (Button) sampleView.findViewById(R.id.custom_dialog_btn_from_photos);
        // The camera label names the side chosen by isEditingDown, which must be set before this
        // call.
        if (isEditingDown) {
            cameraButton.setText(getString(R.string.take_down_photo));
        } else {
            cameraButton.setText(getString(R.string.take_up_photo));
        }
        cameraButton.setOnClickListener(new CameraCaptureListener(this));
        albumButton.setOnClickListener(new PickAlbumClickListener(this));
        photoDialog.setContentLayout(sampleView);
        photoDialog.show();
    }

    void savePhotoPath(String key, String value) {
        SharedPreferences sharedPrefs = getSharedPreferences("PHOTO_PATH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        // commit() writes synchronously, so a following loadPhotoPath sees the value at once.
        editor.commit();
    }

    private String loadPhotoPath(String key) {
        SharedPreferences sharedPrefs = getSharedPreferences("PHOTO_PATH", Context.MODE_PRIVATE);
        // Returns "" when nothing is stored under the key.
        return sharedPrefs.getString(key, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes: 10 is the camera, 11 the album and 15 the cropper. Each branch requires
        // RESULT_OK, so a cancelled result only closes the chooser.
        if (requestCode == 10
                && resultCode == Activity.RESULT_OK) {
            // 拍照
            Bundle bundle = new Bundle();
            // A millisecond timestamp names the crop output. The crop branch later rebuilds the
            // file path from this shared value, so it must not change before the cropper returns.
            AppConfig.photoName = System.currentTimeMillis() + ".jpg";

            ClipPictureBean clipPicture = new ClipPictureBean();
            // 960 x 672 and an aspect of 200:140 are both 10:7, the same shape as the photo views
            // sized in initData().
            clipPicture.setOutputX(960);
            clipPicture.setOutputY(672);
            clipPicture.setAspectX(200);
            clipPicture.setAspectY(140);
            clipPicture.setSrcPath(AppConfig.cameraImagePath);
            bundle.putSerializable(getString(R.string.key_aspect), clipPicture);
            bundle.putString(getString(R.string.key_choice), "1");
            bundle.putString(getString(R.string.key_target), AppConfig.photoName);

            ActivityNavigator.startActivityForResultWithExtras(this, ClipPictureActivity.class,
                    bundle, 15);

        } else if (requestCode == 11
                && resultCode == Activity.RESULT_OK) { // 相册
            if (data != null) {
                Uri uri = data.getData();
                String img_path;
                if (uri.toString().indexOf("file://") != -1) {
                    img_path = uri.toString().replaceAll("file://", "");
                } else if (Build.VERSION.SDK_INT >= 19) {
                    img_path = UriUtil.getPath(this, uri);
                } else {
                    img_path = UriUtil.queryPath(this, uri, null, null);
                }

                AppConfig.photoName = System.currentTimeMillis() + ".jpg";
                Bundle bundle = new Bundle();

                ClipPictureBean clipPicture = new ClipPictureBean();
                // The album image is cropped with the same output size and aspect as the camera
                // branch.
                clipPicture.setOutputX(960);
                clipPicture.setOutputY(672);
                clipPicture.setAspectX(200);
                clipPicture.setAspectY(140);
                clipPicture.setSrcPath(img_path);
                bundle.putSerializable(getString(R.string.key_aspect), clipPicture);
                bundle.putString(getString(R.string.key_choice), "1");
                bundle.putString(getString(R.string.key_target), AppConfig.photoName);

                ActivityNavigator.startActivityForResultWithExtras(this, ClipPictureActivity.class,
                        bundle, 15);
            }
        } else if (requestCode == 15
                && resultCode == Activity.RESULT_OK) { // 图片裁剪完毕
            if (data != null) {
                Bundle budle = data.getExtras();
                // The returned paths are only logged; the image that is used is rebuilt from
                // AppConfig.clipImageDir and the saved photoName.
                CrashReporter.logTrace(
                        "imagePath=>" + budle.getString(getString(R.string.key_image_path)) + "\nthumpath=>"
                                + budle.getString(getString(R.string.key_thum_path)));
                String bitMapPath = AppConfig.clipImageDir + AppConfig.photoName;
                File f = new File(bitMapPath);
                // When the clipped file exists, its full path is stored for submission and the
                // thumbnail from clipThumbDir is shown. The add-photo layout, icon and frame of
                // that side are hidden.
                if (f.exists()) {
                    if (isEditingDown) {
                        permitDownPath = f.getAbsolutePath();
                        downPhotoView.setImageBitmap(
                                BitmapFactory.decodeFile(AppConfig.clipThumbDir + AppConfig.photoName));
                        permitDownLayout.setVisibility(View.GONE);
                        downPhotoContainer.setVisibility(View.VISIBLE);
                        downAddIcon.setVisibility(View.GONE);
                        downPhotoFrame.setVisibility(View.GONE);
                    } else {
                        permitUpPath = f.getAbsolutePath();
                        upPhotoView.setImageBitmap(
                                BitmapFactory.decodeFile(AppConfig.clipThumbDir + AppConfig.photoName));
                        permitUpLayout.setVisibility(View.GONE);
                        upPhotoContainer.setVisibility(View.VISIBLE);
                        upAddIcon.setVisibility(View.GONE);
                        upPhotoFrame.setVisibility(View.GONE);
                    }
                    photoChanged = true;
                } else {
                    ToastUtil.show(DiverAuthFinishActivity.this,
                            getString(R.string.toast_bitmap_not_exist));
                }
            }
        }
        // Runs after every result, matching or not, so the chooser closes however the picker or
        // cropper ended.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
