/*
 * Displays one dive record with its conditions, photo strip, buddy grid and three seal grids, and
 * lets the record's owner add buddies and photos. The record arrives either as a serialized object
 * in the launch extras or by id, in which case fetchRecord starts RecordDetailTask; a broadcast
 * carrying another id resets the lists and fetches again. showRecord pours the record into the
 * views and appends partners to items and to the three per-type seal lists, so those lists must be
 * fresh before each call. Listener and task objects built with this activity call back into its
 * package-visible methods, most of which hand work to TaskExecutor. Photo browsing passes data
 * through the static TApplication pending lists and activeCount, and results come back through
 * onActivityResult under request codes 29, 30 and 32.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CategoryAdapter;
import com.cybedor.diver.adapter.ImageGridAdapter3;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.DivePhotoBean;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ShareDialog;
import com.cybedor.diver.view.CustomDragScrollView;
import com.cybedor.diver.view.DiscoveryPhotosView;
import com.cybedor.diver.view.ImageMoveView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Extends the broadcast base activity, overriding its layout-id hook, its init hooks and its
 * broadcast callback.
 */
public class RecordDetailsActivityNew extends BaseBroadcastActivity {

    /**
     * Id taken from the launch extras; when non-empty, initExtras fetches the record by it even if
     * a serialized record was also passed.
     */
    private String recordId;
    String source;
    /**
     * Holds the raw post-action extra plus 2; see initExtras.
     */
    int position = 0;

    ImageView ivEdit;
    ImageView ivCollect;
    private Button btnAction;
    LinearLayout layoutActions;

    private ImageView ivCover;
    private TextView tvTag;
    private TextView tvDate;

    private TextView tvSubtitle;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvDepth;
    private TextView tvDistance;
    private TextView tvTemperature;
    private TextView tvDescription;
    private TextView tvPressure;
    private ImageView ivStatus;
    private TextView tvRemark;

    private TextView tvEdit;

    private GridView gridView;// 潜水员
    /**
     * Buddy list behind gridView; showRecord appends the record's partners here, and the
     * buddy-picker result replaces its contents in place.
     */
    ArrayList<DivePartnerBean> items;
    CategoryAdapter gridAdapter;// 图片网格适配器(潜水员)

    private GridView typeOneGrid;
    private GridView typeTwoGrid;
    private GridView typeThreeGrid;

    /**
     * Partners with initiate "2" and a seal image, split by user type "1", "2" and "3"; each list
     * backs one seal grid section.
     */
    ArrayList<DivePartnerBean> typeOneItems;
    ArrayList<DivePartnerBean> typeTwoItems;
    ArrayList<DivePartnerBean> typeThreeItems;

    ImageGridAdapter3 typeTwoAdapter;
    ImageGridAdapter3 typeThreeAdapter;
    ImageGridAdapter3 typeOneAdapter;

    DiscoveryPhotosView photosView;
    /**
     * The same instance is reused on every showRecord call, so it is removed and re-added by
     * reference rather than rebuilt.
     */
    DivePhotoBean addItem;

    ConfirmDialog previewDialog;
    PopupWindow popupWindow;
    ImageView ivPlay;
    TextView tvMoreInfo;

    ShareDialog shareDialog;
    AnimationDrawable voiceAnimation;

    /**
     * Share payload handed to ShareDialog in initData; it is enabled there before the dialog is
     * built.
     */
    ShareInfo shareInfo = new ShareInfo();

    public ImageMoveView moveView;

    private CustomDragScrollView scrollView;
    /**
     * Read from extra_pull_to_close; it enables the scroll view's pull, shows tvEdit in showRecord
     * for users whose role is not 1, and makes the back key report photo changes.
     */
    Boolean pullEnabled = false;
    /**
     * Set once the image browser returns RESULT_OK; with pullEnabled, back then finishes with
     * RESULT_OK.
     */
    Boolean photosChanged = false;

    RelativeLayout rootLayout;

    SharedPreferences prefs;
    /**
     * Last tip key stored per user; initListeners compares it with tip_all_details.
     */
    private String lastUserTip;

    String pendingText;

    TitleView titleView;

    DiveRecordBean3 record;

    PopupCountDownTimer popupTimer;

    /**
     * From extra_force_read_only; it selects which action-button rules showRecord applies.
     */
    boolean readOnly = false;

    /**
     * Initiate flag captured before a broadcast-driven refetch; when non-empty it decides tvEdit
     * visibility in place of the fetched record's own initiate value.
     */
    private String statusFlag;

    RelativeLayout typeOneLayout;
    RelativeLayout typeTwoLayout;
    RelativeLayout typeThreeLayout;

    /**
     * Dive number captured before a refetch; when non-empty it replaces the fetched dive number in
     * the title.
     */
    private String titleOverride;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record_details_new;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {

        // Only the enter-record action is handled here; every action, this one included, still
        // reaches the base class afterwards.
        if (intent.getAction().equals("com.cybedor.diver.activity.enterrecord")) {
            // The record push names the record under intent_key_id.
            final String pushedId = intent.getStringExtra(getString(R.string.intent_key_id));
            // An empty or missing id leaves the shown record and its lists untouched.
            if (!TextUtils.isEmpty(pushedId)) {
                // The lists are replaced rather than cleared, because showRecord appends
                // partners and seals to them. Reusing the old lists would mix the previous
                // record's entries into the new one.
                items = new ArrayList<DivePartnerBean>();
                typeTwoItems = new ArrayList<DivePartnerBean>();
                typeThreeItems = new ArrayList<DivePartnerBean>();
                typeOneItems = new ArrayList<DivePartnerBean>();
                // Replacing the photo list also drops addItem; showRecord re-inserts it at index 0
                // only for the owner.
                photosView.photos = new ArrayList<DivePhotoBean>();
                // The current dive number and initiate flag are kept before the fetch.
                // showRecord prefers titleOverride over the fetched dive number, and prefers
                // statusFlag over record.getInitiate().
                titleOverride = record != null ? record.getDiveNo() : titleOverride;
                statusFlag = record != null ? record.getInitiate() : statusFlag;
                fetchRecord(pushedId);
            }
        }
        super.onBroadcastReceived(context, intent);
    }

    @Override
    protected void initViews() {

        // Views are looked up anew on every call, which rebuildView relies on after it resets the
        // content view.
        titleView = (TitleView) findViewById(R.id.layout_title);
        gridView = (GridView) findViewById(R.id.grid_img_show);// 潜水员
        scrollView = (CustomDragScrollView) findViewById(R.id.scroll_record_details);
        btnAction = (Button) findViewById(R.id.btn_record_details);
        layoutActions = (LinearLayout) findViewById(R.id.layout_btn_action_record_details_new);
        rootLayout = (RelativeLayout) findViewById(R.id.rt_record_details);

        tvTag = (TextView) findViewById(R.id.tv_region_type);
        tvSubtitle = (TextView) findViewById(R.id.tv_record_subtitle);
        tvAddress = (TextView) findViewById(R.id.tv_record_address);
        tvTime = (TextView) findViewById(R.id.tv_record_time);
        tvDate = (TextView) findViewById(R.id.tv_region_name);
        tvDepth = (TextView) findViewById(R.id.tv_record_depth);
        tvDistance = (TextView) findViewById(R.id.tv_record_distance);
        tvTemperature = (TextView) findViewById(R.id.tv_record_temperature);
        tvDescription = (TextView) findViewById(R.id.tv_record_description);
        tvPressure = (TextView) findViewById(R.id.tv_record_pressure);
        ivStatus = (ImageView) findViewById(R.id.iv_record_status);
        ivCover = (ImageView) findViewById(R.id.iv_region_cover);
        photosView = (DiscoveryPhotosView) findViewById(R.id.photos_view);
        tvRemark = (TextView) findViewById(R.id.tv_comment);

        tvEdit = (TextView) findViewById(R.id.tv_edit);
        typeTwoGrid = (GridView) findViewById(R.id.gv_type_two);
        typeThreeGrid = (GridView) findViewById(R.id.gv_type_three);
        typeOneGrid = (GridView) findViewById(R.id.gv_type_one);

        typeOneLayout = (RelativeLayout) findViewById(R.id.rt_type_one);
        typeThreeLayout = (RelativeLayout) findViewById(R.id.rt_type_three);
        typeTwoLayout = (RelativeLayout) findViewById(R.id.rt_type_two);

        moveView = (ImageMoveView) findViewById(R.id.move_view);

        // Both icons keep the layout's visibility unless initListeners shows them for the record
        // owner who has not yet seen the tip.
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);

    }

    @Override
    protected void initData() {
        // Chinese titles end with a colon; showRecord appends the dive number after the same
        // prefix.
        if (ApiClient.currentLanguage().equals("zh")) {
            titleView.setTitle(getString(R.string.text_record) + ":");
        } else {
            titleView.setTitle(getString(R.string.text_record));
        }
        // The collect icon follows LocaleUtil while the title above follows ApiClient's current
        // language; the two checks are independent.
        if (LocaleUtil.isChinese()) {
            ivCollect.setImageResource(R.drawable.map_scan);
        } else {
            ivCollect.setImageResource(R.drawable.map_scan_en);
        }
        moveView.setImageResource(R.drawable.move_viewer_btn);
        // The adapter holds this list instance; code that later swaps items for a new list passes
        // it in again through setItems.
        items = new ArrayList<DivePartnerBean>();
        gridAdapter = new CategoryAdapter(this, items, true);
        gridView.setAdapter(gridAdapter);
        // With an empty list this leaves the grid's size as the layout defines it.
        updateGridWidth();

        // This is the placeholder tile for adding photos. showRecord moves it to index 0 for the
        // record's owner and removes it for other users.
        addItem = new DivePhotoBean();
        addItem.setRemark("add");
        addItem.setTypeCode("1");
        addItem.setPhotoType("1");
        addItem.setPhotoStatus("1");
        addItem.setPhotoSource("2");

        // Until a record is shown, the strip holds only the placeholder tile.
        photosView.photos.add(addItem);

        photosView.refreshLayout();

        typeTwoItems = new ArrayList<DivePartnerBean>();
        typeThreeItems = new ArrayList<DivePartnerBean>();
        typeOneItems = new ArrayList<DivePartnerBean>();

        typeTwoAdapter = new ImageGridAdapter3(this, typeTwoItems);
        typeThreeAdapter = new ImageGridAdapter3(this, typeThreeItems);
        typeOneAdapter = new ImageGridAdapter3(this, typeOneItems);

        typeTwoGrid.setAdapter(typeTwoAdapter);
        typeThreeGrid.setAdapter(typeThreeAdapter);
        typeOneGrid.setAdapter(typeOneAdapter);

        // When only an id was passed, record is still null here and nothing record-specific is
        // drawn.
        if (record != null) {
            showRecord();
        }

        shareInfo.setEnabled(true);

        shareDialog = new ShareDialog(this, shareInfo);

    }

    @Override
    protected void initListeners() {

        // The preferences file name is prefs_name followed by the user number, so each user keeps
        // separate tip state; currentUser must be set before this runs.
        prefs = getSharedPreferences(getString(R.string.prefs_name) + TApplication.currentUser.getUserNo(),
                MODE_PRIVATE);
        lastUserTip = prefs.getString(getString(R.string.last_entered_tip), "");

        // The tip icons appear while the stored tip differs from tip_all_details, including on
        // first use when nothing is stored yet.
        if (TextUtils.isEmpty(lastUserTip) || !lastUserTip.equals(getString(R.string.tip_all_details))) {
            // Needs the record from the extras; when the activity opens by id only, record is null
            // here and the tip icons stay hidden.
            if (record!=null&&record.getUserNo().equals(TApplication.currentUser.getUserNo())) {
                ResetHintClickListener resetListener = new ResetHintClickListener(this);
                ivEdit.setVisibility(View.VISIBLE);
                ivCollect.setVisibility(View.VISIBLE);
                ivEdit.setOnClickListener(resetListener);
                ivCollect.setOnClickListener(resetListener);
            }
        }

        titleView.setBackBtn(new FinishClickListener(this));
        ShareClickListener2 shareListener = new ShareClickListener2(this);
        titleView.setRightBtn(getString(R.string.button_share), shareListener);

        // Each listener below receives this activity so it can reach its fields and helper
        // methods.
        moveView.setOnClickListener(new BuddyPickListener(this));
        moveView.setOnLongClickListener(new LongPressPopupController(this));
        gridView.setOnItemClickListener(new BuddyItemClickListener(this));
        photosView.setOnDeleteListener(new PhotoRemoveCallback(this));
        photosView.gridView.setOnItemClickListener(new PhotoItemClickListener2(this));
        tvEdit.setOnClickListener(new RecordIdClickListener(this));

        scrollView.setonRefreshListener(new RetryListener(this));

        // One listener instance serves all three seal grids.
        RecordItemClickListener2 itemClickListener = new RecordItemClickListener2(this);
        typeTwoGrid.setOnItemClickListener(itemClickListener);
        typeThreeGrid.setOnItemClickListener(itemClickListener);
        typeOneGrid.setOnItemClickListener(itemClickListener);

    }

    @Override
    protected void initExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // Without extras, pullEnabled and readOnly stay false and record and recordId stay
            // null.
            pullEnabled = extras.getBoolean(getString(R.string.extra_pull_to_close), false);

            readOnly = extras.getBoolean(getString(R.string.extra_force_read_only), false);

            // May be null when the caller passed only an id.
            record = (DiveRecordBean3) extras.getSerializable(getString(R.string.extra_detail_object));

            // The screens name the record under extra_record_id, the record push under intent_key_id
            // and a record message in a chat under intent_extra_data_id.
            recordId = extras.getString(getString(R.string.extra_record_id), extras.getString(getString(R.string.intent_key_id),
                    extras.getString(getString(R.string.intent_extra_data_id))));

            source = extras.getString(getString(R.string.extra_intent_source));

            // getInt returns 0 when the key is absent, so position becomes 2; a passed value of 3
            // gives 5.
            position = extras.getInt(getString(R.string.extra_intent_post_action)) + 2;

            // Reads the same extras bundle again; when the flag is true,
            // ActivityNavigator.startLoginIfNeeded is called before the record loads.
            Boolean flag = getIntent().getExtras().getBoolean(getString(R.string.intent_key_check_islogin), false);
            if (flag) {
                ActivityNavigator.startLoginIfNeeded(this);
            }
        }

        // An id from any of the three keys hides tvEdit and fetches the record by that id.
        if (!TextUtils.isEmpty(recordId)) {
            tvEdit.setVisibility(View.GONE);
            fetchRecord(recordId);
        }

        // The base initExtras runs last, after record, recordId and the flags are set.
        super.initExtras();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int responseCode, Intent data) {
        // 添加潜水员
        if (32 == requestCode && RESULT_OK == responseCode && data != null) {

            // Copies the picker's selection into a new list; the cast expects the extra to be a
            // collection of DivePartnerBean.
            ArrayList<DivePartnerBean> result = new ArrayList<DivePartnerBean>();
            result.addAll((Collection<DivePartnerBean>) data.getExtras().getSerializable(
                    getString(R.string.intent_selected_list)));

            /**
             * 当成员数组里面有当前用户时，将这个用户移到数组的最后一位
             */
            if (result != null && result.size() > 0) {
                // Taking the current user's entry out of items also keeps the matching loop below
                // from pairing it a second time.
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).getPartnerNo() != null
                            && items.get(j).getPartnerNo().equals(TApplication.getUserInfo().getUserNo())) {
                        result.add(items.get(j));
                        items.remove(j);
                        break;
                    }
                }

                // For every existing buddy that matches a selected one by partner number, email or
                // phone, the selected entry is replaced in place by the existing bean, keeping its
                // stored fields such as initiate and status. Example: items [A with phone 123] and
                // result [X with phone 123, Y] give [A, Y].
                for (int d = 0; d < items.size(); d++) {
                    for (int y = 0; y < result.size(); y++) {

                        if ((items.get(d).getPartnerNo() != null && items.get(d).getPartnerNo()
                                .equals(result.get(y).getPartnerNo()))
                                || (items.get(d).getEmail() != null && items.get(d).getEmail()
                                        .equals(result.get(y).getEmail()))
                                || (items.get(d).getPhone() != null && items.get(d).getPhone()
                                        .equals(result.get(y).getPhone()))) {
                            result.remove(y);
                            result.add(y, items.get(d));
                            break;
                        }
                    }
                }

                // items keeps its identity, so gridAdapter's reference stays valid.
                items.clear();
                items.addAll(result);

                updateGridWidth();

                gridAdapter.setItems(items);
                String email = "";
                String phone = "";
                String noNum = "";

                // Only buddies with initiate "3" are reported; each contributes its email, else
                // its phone, else its partner number, each followed by a comma. Example: two such
                // buddies with emails a and b give email "a,b," and leave phone and noNum empty.
                if (items.size() > 0) {
                    for (DivePartnerBean bean : items) {
                        if (bean.getInitiate().equals("3")) {
                            if (!TextUtils.isEmpty(bean.getEmail())) {
                                email = email + bean.getEmail() + ",";
                            } else if (!TextUtils.isEmpty(bean.getPhone())) {
                                phone = phone + bean.getPhone() + ",";
                            } else if (!TextUtils.isEmpty(bean.getPartnerNo())) {
                                noNum = noNum + bean.getPartnerNo() + ",";
                            }

                        }
                    }

                }

                // Nothing is sent when no buddy with initiate "3" had any of the three values.
                if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(noNum)) {
                    return;
                }
                submitTags(email, phone, noNum);
            }
        }
        // 添加图片
        else if (requestCode == 29 && responseCode == RESULT_OK) {

            if (data != null) {
                // The picker returns all paths in one comma-separated string, which addPhotoUrls
                // splits.
                String urls = data.getExtras().getString(getString(R.string.photo_image_result_key));
                String description = data.getExtras().getString(getString(R.string.description_path));

                // Only a non-empty result makes the photo strip visible.
                if (!TextUtils.isEmpty(urls)) {
                    addPhotoUrls(urls, description);
                    photosView.setVisibility(View.VISIBLE);
                }

            }
        }
        // 浏览图片(删除图片)
        else if (requestCode == 30 && responseCode == RESULT_OK) {

            // Marks the change even when nothing was deleted, so back with pullEnabled still
            // reports RESULT_OK.
            photosChanged = true;

            // Each string in pendingValues is matched either against the file base URL plus a
            // photo's relative path or against its full local url, the same two forms
            // openImageBrowser put in pendingKeys.
            if (!TApplication.pendingValues.isEmpty()) {

                for (int i = 0; i < TApplication.pendingValues.size(); i++) {
                    for (int j = 0; j < photosView.photos.size(); j++) {
                        if (TApplication.pendingValues.get(i).equals(
                                System.getProperty("diver.file.url", "http://files.photohost.example") + photosView.photos.get(j).getPhotoUrl())
                                || TApplication.pendingValues.get(i).equals(photosView.photos.get(j).getUrl())) {
                            photosView.photos.remove(j);
                        }
                    }
                }

            }
            // The strip is redrawn whether or not any photo was removed.
            photosView.refreshLayout();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it first closes an open share dialog, otherwise it finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (shareDialog.isShowing()) {
                shareDialog.dismiss();

            } else {
                // Only with both pullEnabled and photosChanged is RESULT_OK set; every other exit
                // leaves the default result.
                if (pullEnabled) {
                    if (photosChanged) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else {
                    finish();
                }
            }
            return true;
        }

        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sizes the buddy grid to one 50dp column per buddy, capped by how many columns fit in the
     * screen width minus 40 pixels. Example: at 3 px per dp a column is 150 px; on a 1080 px
     * screen (1080 - 40) / 150 = 6, so 4 buddies give a 600 px, 4-column grid and 9 buddies a 900
     * px, 6-column grid that wraps to two rows. With no buddies nothing changes.
     */
    final void updateGridWidth() {
        if (items.size() > 0) {
            int width = ScreenUtils.dpToPx(this, 50.0F);
            int maxColumns = (getWindowManager().getDefaultDisplay().getWidth() - 40) / width;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();

            params.width = items.size() < maxColumns ? width * items.size() : width * maxColumns;

            gridView.setNumColumns(items.size() < maxColumns ? items.size() : maxColumns);
            gridView.setLayoutParams(params);

        }

    }

    /**
     * Passes value to LatestRecordTask together with the loading title and the flag true.
     */
    public void refreshRecord(String value) {
        TaskExecutor.execute(new LatestRecordTask(this, this, getString(R.string.title_loading),
                true, value));
    }

    /**
     * Resets the content view and reruns view lookup, data setup and listener wiring; initExtras
     * is not rerun, so record, recordId and the flags keep their values, and initData draws the
     * record again when it is non-null.
     */
    final void rebuildView() {
        setContentView(getLayoutResId());
        initViews();
        initData();
        initListeners();
    }

    /**
     * Fills every view from record and decides edit, pull and action-button visibility. It appends
     * to items, photosView.photos and the three seal lists without clearing them, so calling it
     * twice on the same lists duplicates entries; the broadcast path replaces the lists first. Any
     * exception, such as a null record or a null field used with equals, is caught and hides the
     * photo strip, the move view and the share button instead of ending the activity.
     */
    final void showRecord() {
        try {
            // statusFlag takes precedence; only when it is empty does the record's own initiate
            // value decide, and either one equal to "2" hides tvEdit.
            if(!TextUtils.isEmpty(statusFlag)){
                if(!TextUtils.isEmpty(statusFlag)&&"2".equals(statusFlag)){
                    tvEdit.setVisibility(View.GONE);
                }
            }else if(!TextUtils.isEmpty(record.getInitiate())&&"2".equals(record.getInitiate())){
                tvEdit.setVisibility(View.GONE);
            }
            // Role 1 or dive number "1" disables pulling and hides tvEdit; otherwise tvEdit and
            // pulling both follow pullEnabled, which can show tvEdit again after the check above
            // hid it.
            if (DateUtils.toInt(TApplication.currentUser.getRole()) == 1||"1".equals(record.getDiveNo())) {
                scrollView.setIsPull(false);
                tvEdit.setVisibility(View.GONE);
            } else {
                if (pullEnabled) {
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setVisibility(View.GONE);
                }
                scrollView.setIsPull(pullEnabled);
            }

            // Chinese titles put a colon between label and number, matching initData. Example:
            // with titleOverride "12", the title shows 12 even when the fetched record's dive
            // number is 13.
            if (!TextUtils.isEmpty(record.getDiveNo())) {
                String content = "";
                if(!TextUtils.isEmpty(titleOverride)){
                    content = titleOverride;
                }else{
                    content = record.getDiveNo();
                }
                if (ApiClient.currentLanguage().equals("zh")) {
                    titleView.setTitle(getString(R.string.text_record) + ":" + content);
                } else {
                    titleView.setTitle(getString(R.string.text_record) + content);
                }
            }

            // addItem is removed before the type code is copied, so only record photos get the
            // record's initiate value; the owner then gets addItem back at index 0 with its own
            // type code "1".
            if (record.getDivingRecordPhotos() != null) {
                photosView.photos.remove(addItem);
                photosView.photos.addAll(record.getDivingRecordPhotos());
                for (int i = 0; i < photosView.photos.size(); i++) {
                    photosView.photos.get(i).setTypeCode(record.getInitiate());
                }
                if((!TextUtils.isEmpty(record.getUserNo()))&&record.getUserNo().equals(TApplication.currentUser.getUserNo())){
                    photosView.photos.add(0, addItem);
                }
                photosView.refreshLayout();
            } else {
                // Without a photo list, addItem stays for the owner or when the record has no user
                // number, and is removed for any other user.
                if((!TextUtils.isEmpty(record.getUserNo()))&&!record.getUserNo().equals(TApplication.currentUser.getUserNo())){
                    photosView.photos.remove(addItem);
                }
            }

            // Each field is written only when non-empty, so an empty field keeps whatever the
            // layout or an earlier record left in that view.
            if (!TextUtils.isEmpty(record.getDiveDepth1())) {
                tvSubtitle.setText(record.getDiveDepth1());
            }
            if (!TextUtils.isEmpty(record.getDiveTime1())) {
                tvAddress.setText(record.getDiveTime1());
            }
            // Needs both dive date and out time, shown as "HH:mm - HH:mm", for example "09:30 -
            // 10:15".
            if (!TextUtils.isEmpty(record.getDiveDate()) && !TextUtils.isEmpty(record.getOutTime())) {
                tvTime.setText(DateUtils.formatTime(record.getDiveDate(), "HH:mm") + " - "
                        + DateUtils.formatTime(record.getOutTime(), "HH:mm"));
            }
            if (!TextUtils.isEmpty(record.getObjective())) {
                tvDepth.setText(record.getObjective());
            }
            if (!TextUtils.isEmpty(record.getVisibility())) {
                // Example: visibility "8" shows "8m", and water temperature "26" below shows
                // "26℃".
                tvDistance.setText(record.getVisibility() + "m");
            }
            if (!TextUtils.isEmpty(record.getWaterTemperature())) {
                tvTemperature.setText(record.getWaterTemperature() + "℃");
            }
            if (!TextUtils.isEmpty(record.getWeather())) {
                tvDescription.setText(record.getWeather());
            }

            // Needs both gas readings; "200" and "50" give "200Bar - 50Bar".
            if (!TextUtils.isEmpty(record.getStartGas()) && !TextUtils.isEmpty(record.getEndGas())) {
                tvPressure.setText(record.getStartGas() + "Bar - " + record.getEndGas() + "Bar");
            }

            // Unlike the fields above, the region tag is cleared when empty, so a refetched record
            // never keeps the previous region name.
            if (!TextUtils.isEmpty(record.getRegionName())) {
                tvTag.setText(record.getRegionName());
            }else{
                tvTag.setText("");
            }
            // Always converts to the Chinese year-month-day form, whatever language the title
            // uses.
            if (!TextUtils.isEmpty(record.getDiveDate())) {
                tvDate.setText(DateUtils.convertFormat(record.getDiveDate(), "yyyy-MM-dd HH:mm:ss",
                        "yyyy年MM月dd日"));
            }
            if (!TextUtils.isEmpty(record.getRegionImg())) {
                ImageDisplay.displayWithFlag(ivCover, 0, record.getRegionImg(), ImageView.ScaleType.CENTER_CROP,
                        false);
            }
            // "0" selects the dive_no icon; any other non-empty value selects dive_yes.
            if (!TextUtils.isEmpty(record.getHighOxygen())) {
                if (record.getHighOxygen().equals("0")) {
                    ivStatus.setImageResource(R.drawable.dive_no);
                } else {
                    ivStatus.setImageResource(R.drawable.dive_yes);
                }
            }

            if (!TextUtils.isEmpty(record.getLocation())) {
                tvRemark.setText(record.getLocation());
            }

            // Partners are appended after whatever items already holds.
            if (record.getPartners() != null) {
                for (int j = 0; j < record.getPartners().size(); j++) {
                    items.add(record.getPartners().get(j));
                }

                // Only the owner sees the move view; the record's user number must be non-null
                // here, or the catch block runs.
                if (!record.getUserNo().equals(TApplication.currentUser.getUserNo())) {
                    moveView.setVisibility(View.GONE);
                } else {
                    moveView.setVisibility(View.VISIBLE);
                }

                if (items.size() > 0) {
                    for (DivePartnerBean bean : items) {
                        // A partner enters a seal list only with initiate "2", a seal URL and user
                        // type "1", "2" or "3"; any other user type is left out of all three.
                        if (bean.getInitiate().equals("2") && !TextUtils.isEmpty(bean.getSealUrl())) {
                            if ("1".equals(bean.getUserType())) {
                                typeOneItems.add(bean);
                            } else if ("2".equals(bean.getUserType())) {
                                typeTwoItems.add(bean);
                            } else if ("3".equals(bean.getUserType())) {
                                typeThreeItems.add(bean);
                            }
                        }
                    }
                }

                // The grid size is recomputed before the adapter receives the list.
                updateGridWidth();
                gridAdapter.setItems(items);

                // Each seal section is shown only when its list has entries and hidden otherwise.
                if (typeTwoItems != null && typeTwoItems.size() > 0) {
                    typeTwoLayout.setVisibility(View.VISIBLE);
                    typeTwoAdapter.setImages(typeTwoItems);
                } else {
                    typeTwoLayout.setVisibility(View.GONE);
                }
                if (typeThreeItems != null && typeThreeItems.size() > 0) {
                    typeThreeLayout.setVisibility(View.VISIBLE);
                    typeThreeAdapter.setImages(typeThreeItems);
                } else {
                    typeThreeLayout.setVisibility(View.GONE);
                }
                if (typeOneItems != null && typeOneItems.size() > 0) {
                    typeOneLayout.setVisibility(View.VISIBLE);
                    typeOneAdapter.setImages(typeOneItems);
                } else {
                    typeOneLayout.setVisibility(View.GONE);
                }

            }

            // In read-only mode the action bar is hidden for the owner and for a buddy whose entry
            // matches the current user with status "3"; anyone else gets the bar with
            // FirstMessageClickListener.
            if (readOnly) {

                // 记录的创建者，或状态为"3"的同伴，不显示操作按钮
                Boolean noAction = false;

                if (record.getUserNo().equals(TApplication.currentUser.getUserNo())) {
                    noAction = true;
                } else if (items != null && items.size() > 0) {
                    // Stops at the first buddy matching the current user number; later entries are
                    // not checked.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getPartnerNo() != null
                                && items.get(i).getPartnerNo().equals(TApplication.currentUser.getUserNo())) {

                            if (items.get(i).getStatus().equals("3")) {
                                noAction = true;
                            }
                            break;
                        }
                    }
                }
                if (noAction) {
                    layoutActions.setVisibility(View.GONE);
                } else {
                    layoutActions.setVisibility(View.VISIBLE);
                    btnAction.setOnClickListener(new FirstMessageClickListener(this));
                }

            } else {
                // Outside read-only mode the bar follows the record: joined with initiate "2" and
                // status "1" shows it with SecondMessageClickListener, status "1" alone disables
                // the button, status "3" hides the bar, and any other status leaves it as the
                // layout set it.
                if (!TextUtils.isEmpty(record.getInitiate()) && !TextUtils.isEmpty(record.getStatus())) {
                    if (record.isJoined() && "2".equals(record.getInitiate())
                            && "1".equals(record.getStatus())) {
                        layoutActions.setVisibility(View.VISIBLE);
                        btnAction.setOnClickListener(new SecondMessageClickListener(this));
                    } else if ("1".equals(record.getStatus())) {
                        btnAction.setEnabled(false);
                    } else if ("3".equals(record.getStatus())) {
                        layoutActions.setVisibility(View.GONE);
                    }
                }

            }

        } catch (Exception e) {
            photosView.setVisibility(View.GONE);
            moveView.setVisibility(View.GONE);
            titleView.setRightBtnVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Hands the record with the old and current values to RecordSaveTask, shown with the loading
     * title.
     */
    final void saveRecord(DiveRecordBean3 diveRecord, String old, String current) {
        TaskExecutor.execute(new RecordSaveTask(this, this, getString(R.string.title_loading),
                true, diveRecord,old, current));
    }

    /**
     * Opens the image browser at index under request code 30, the code whose result
     * onActivityResult uses to drop deleted photos.
     */
    final void openImageBrowser(int index) {

        /**
         * 准备要打开浏览图片窗口的数据值
         */
        ArrayList<String> photos = new ArrayList<String>();
        // Each photo contributes its server path prefixed with the diver.file.url base, else its
        // local url; a photo with neither, such as addItem, adds nothing.
        for (int i = 0; i < photosView.photos.size(); i++) {
            if (!TextUtils.isEmpty(photosView.photos.get(i).getPhotoUrl())) {
                photos.add(System.getProperty("diver.file.url", "http://files.photohost.example") + photosView.photos.get(i).getPhotoUrl());
            } else if (!TextUtils.isEmpty(photosView.photos.get(i).getUrl())) {
                photos.add(photosView.photos.get(i).getUrl());
            }
        }

        // The static pending lists carry the URL list and start index to the browser;
        // pendingValues is cleared so that only entries from this session are matched when it
        // returns.
        TApplication.pendingValues.clear();
        TApplication.pendingKeys.clear();
        TApplication.pendingKeys.addAll(photos);
        TApplication.activeCount = index;
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.extra_header), true);
        // The full photo list, placeholder included, also goes into the bundle.
        bundle.putSerializable(getString(R.string.extra_detail_object), photosView.photos);
        // extra_special_key is set only for the record's owner, with the key's own text as its
        // value.
        if(!TextUtils.isEmpty(record.getUserNo())){
            if(record.getUserNo().equals(TApplication.currentUser.getUserNo())){
                bundle.putString(getString(R.string.extra_special_key), getString(R.string.extra_special_key));            }
        }
        ActivityNavigator.startActivityForResultWithExtras(RecordDetailsActivityNew.this,
                ImageBrowseRecordActivity.class, bundle, 30);
    }

    /**
     * Turns a comma-separated list of picked paths into new photos and starts the upload. Each
     * path is kept as url, and the same string with AppConfig.PHOTO_PATH_SOURCE replaced by
     * PHOTO_PATH_TARGET is stored as both remark and photoUrl. Example: "a.jpg,b.jpg" appends two
     * photos to the end of the strip.
     */
    private void addPhotoUrls(String url, String value) {

        if (!TextUtils.isEmpty(url)) {

            String[] urls = url.split(",");

            for (int i = 0; i < urls.length; i++) {

                DivePhotoBean photo = new DivePhotoBean();
                photo.setUrl(urls[i]);
                photo.setRemark(urls[i].replace(AppConfig.PHOTO_PATH_SOURCE, AppConfig.PHOTO_PATH_TARGET));
                photo.setPhotoUrl(urls[i].replace(AppConfig.PHOTO_PATH_SOURCE, AppConfig.PHOTO_PATH_TARGET));
                photo.setDesc("");
                // Each new photo takes the record's initiate value as type code, like the fetched
                // photos in showRecord.
                photo.setTypeCode(record.getInitiate());
                photo.setPhotoType("2");
                photo.setPhotoStatus("2");
                photo.setPhotoSource("1");
                photosView.photos.add(photo);
            }
            photosView.refreshLayout();
            reloadPhotos();
        }
    }

    private void reloadPhotos() {
        // Started after the strip is redrawn, so the new photos appear before the upload task
        // runs.
        TaskExecutor.execute(new ImagesUploadTask(this));
    }

    /**
     * Sends the three comma-terminated contact lists built in onActivityResult to RecordReplyTask,
     * shown with the sending title.
     */
    private void submitTags(String email, String phone, String noNum) {
        TaskExecutor.execute(new RecordReplyTask(this, this, getString(R.string.title_sending),
                true, email, phone, noNum));
    }

    /**
     * Builds a cancellable dialog showing a buddy's seal image and name. The seal area is a square
     * whose side is the screen width minus 200dp; at 3 px per dp on a 1080 px screen that is 1080
     * - 600 = 480 px. A null bean still shows the dialog with blank content and passes null to the
     * confirm listener.
     */
    final void showPreviewDialog(final DivePartnerBean bean) {

        previewDialog = new ConfirmDialog(this);
        previewDialog.setCancelable(true);
        previewDialog.setCanceledOnTouchOutside(true);
        previewDialog.initWindow();

        final View layout = View.inflate(this, R.layout.dialog_dive_board, null);
        final Button btnConfirm = (Button) layout.findViewById(R.id.btn_confirm_dive_board);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel_dive_board);
        ImageView ivSeal = (ImageView) layout.findViewById(R.id.iv_seal_dive_board);
        TextView tvName = (TextView) layout.findViewById(R.id.tv_name_dive_board);
        RelativeLayout layoutSeal = (RelativeLayout) layout.findViewById(R.id.layout_dive_board);
        int width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 200.0F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutSeal.getLayoutParams();
        params.width = width;
        params.height = width;
        layoutSeal.setLayoutParams(params);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getSealUrl())) {
                ImageDisplay.displayWithFlag(ivSeal, 0, bean.getSealUrl(), ImageView.ScaleType.CENTER_INSIDE,
                        false);
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                tvName.setText(bean.getName());
            }
        }

        // Confirm receives the bean; cancel and dismissal each get their own listener bound to
        // this activity.
        btnConfirm.setOnClickListener(new MemberDialogClickListener(this, bean));
        btnCancel.setOnClickListener(new DismissClickListener2(this));
        previewDialog.setOnDismissListener(new RecordDetailsDismissListener(this));
        previewDialog.setContentLayout(layout);
        previewDialog.show();

    }

    /**
     * Both the broadcast path and initExtras load records through this method.
     */
    private void fetchRecord(String recordId) {
        TaskExecutor.execute(new RecordDetailTask(this, recordId));
    }

    /**
     * Hands the id to LongPressRecordDeleteCallback on the task executor.
     */
    final void deleteRecord(String id) {
        TaskExecutor.execute(new LongPressRecordDeleteCallback(this, id));
    }

    /**
     * Hands the photo index to SingleImageUploadTask on the task executor.
     */
    final void deletePhoto(int position) {
        TaskExecutor.execute(new SingleImageUploadTask(this, position));
    }

    /**
     * Opens the SMS composer through ACTION_VIEW with the mms-sms MIME type, putting the recipient
     * in "address" and the title argument in "sms_body" as the message text.
     */
    final void sendSms(String title, String address) {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("address", address);
        sendIntent.putExtra("sms_body", title);
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
    }

    /**
     * Unlike the other helpers, this one runs its task on SerialTaskExecutor.
     */
    final void openMemberInfo(String memberNo) {
        SerialTaskExecutor.execute(new MemberInfoOpener(this, memberNo));
    }

    final void reloadRecord() {
        TaskExecutor.execute(new LongPressRecordAddCallback(this));
    }

    /**
     * Uploads through FriendCircleService.uploadFile and returns the response object as text only
     * when the status equals "10000"; any other status gives an empty string.
     */
    final String parseResponse(String result) {
        String str = "";

        FriendCircleService friendCircleService = new FriendCircleService();

        ResponseBean rspObject = friendCircleService.uploadFile(result);

        if (rspObject.getStatus().equals("10000")) {
            str = rspObject.getObject().toString();
        }
        return str;
    }

    /**
     * Hands the id to RecordDeleteTask2 on the task executor.
     */
    final void removeComment(String id) {

        TaskExecutor.execute(new RecordDeleteTask2(this,
                id));
    }

    /**
     * Stops the voice animation only while it is running and then sets ivPlay to
     * chatfrom_voice_playing; ivPlay must be set whenever voiceAnimation can be running.
     */
    final void stopPlayback() {

        /**
         * 取消播放
         */
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
            ivPlay.setImageResource(R.drawable.chatfrom_voice_playing);
        }
    }

}
