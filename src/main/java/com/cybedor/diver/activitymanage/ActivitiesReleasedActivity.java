/*
 * Gathers the fields for a new activity and publishes it. Text fields and single-choice dialogs
 * over string-array resources fill the form. Plan lines are added one at a time into plans, each
 * as "unit:text". Photos come from two places: album results go to addPhotos, which keeps up to 10
 * unique paths in selectedPhotos and hands them to photoAdapter; camera pictures pass through
 * ImagePreviewActivity and are put at the front of photosView.photos, a list that also holds one
 * "add" placeholder. On submit, collectAndSubmit checks six required fields, turns plans and
 * photos into JSON arrays, fills an ActivityPublishBean and runs ActivityCreationTask. canSubmit
 * blocks a second submit while one is under way.
 */
package com.cybedor.diver.activitymanage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ActivityPhotoAdapter;
import com.cybedor.diver.adapter.RemoveListener;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.bean.ActivityPublishBean;
import com.cybedor.diver.bean.PhotoItem;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.config.AppConstants;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChoiceDialogUtil;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActivitiesReleasedActivity
 * 活动发布
 */
public class ActivitiesReleasedActivity extends BaseActivity implements android.view.View.OnClickListener {
    private TitleView titleView;

    private LinearLayout addPhotoLayout; // 添加照片
    private Button submitButton; // 提交数据
    ActionDialog pickerDialog;

    TextView typeText; // 活动类型
    TextView timeText; // 时间单位
    TextView categoryText; // 活动类目
    TextView unitText; // 单位
    private Button addPlanButton;// 添加活动规划
    private EditText planContentEdit; // 活动规划内容
    private ListView planList; // 活动规划列表

    /**
     * Loaded from resources in initData; the chosen index into typeNames also sets activityType.
     */
    private String[] typeNames; // 活动类型

    private String[] categoryNames; // 类目
    private String[] unitNames; // 单位名称

    GetPhotosView photosView; //预览图视图

    /**
     * The placeholder tile, marked by the thumb path "add", that always sits in photosView.photos.
     * collectAndSubmit skips it by reference comparison.
     */
    private PhotoItem addPhotoItem;

    private RelativeLayout photoContainer; //图片容器

    LinearLayout emptyLayout; // 空行

    ImageView photoAddIcon;

    private CaculSizeListView photoListView;// 照片列表

    private ActivityPhotoAdapter photoAdapter; // 照片的适配器

    private EditText titleEdit, // 活动标题
            contactEdit, // 联系人
            phoneEdit, // 手机号码
            addressEdit,// 地点
            timeEdit,//活动时间
            priceEdit, // 活动收费
            peopleEdit,//活动人数
            feeEdit; // 活动费用

    private EditText ageEdit, // 年龄范围
            hoursEdit, // 滑行小时
            remarkEdit; // 备注

    /**
     * Each entry reads "unit:text", where unit is the current text of unitText; collectAndSubmit
     * splits it at the first colon.
     */
    private List<String> plans = new ArrayList<String>();

    /**
     * Set by checkRequired for any empty field and reset at the start of each collectAndSubmit.
     */
    private boolean inputEmpty = false;

    /**
     * Set to false as submission starts. This class sets it back to true only when validation
     * fails.
     */
    boolean canSubmit = true; // 是否可以提交

    /**
     * The 1-based position of the chosen type; the default "1" matches typeNames[0], which
     * initData shows first.
     */
    String activityType = "1"; // 活动类型

    /**
     * Album photos only; addPhotos passes this same list to photoAdapter.
     */
    ArrayList<PhotoItem> selectedPhotos = new ArrayList<PhotoItem>();


    /**
     * 输入框必须性检查
     */
    private String checkRequired(EditText editText) {
        // Returns the trimmed text even when it is empty. Each empty field gets an error and takes
        // focus, so when title and fee are both empty the focus ends on fee, the last one checked.
        String data = editText.getText().toString().trim();
        if (TextUtils.isEmpty(data)) {
            editText.setError(getString(R.string.check_required));
            editText.requestFocus();
            inputEmpty = true;
        }
        return data;
    }

    /**
     * 提交发布活动
     */
    private void submitActivity(ActivityPublishBean bean) {
        TaskExecutor.execute(new ActivityCreationTask(this, bean));
    }

    /**
     * 添加图片
     * @param photoPath
     * @param photoName
     */
    private void addPhotos(String photoPath, String photoName) {
        try {
            // 添加图片到图片适配器
            String[] photoPaths = photoPath.split(",");
            // The path extra can hold several paths separated by commas; for example "a.jpg,b.jpg"
            // becomes two items.
            for (int h = 0; h < photoPaths.length; h++) {
                PhotoItem selectedPhoto = new PhotoItem();
                selectedPhoto.setLocalPath(photoPaths[h]);
                // The thumbnail path is the local path with imageDir swapped for thumbDir. The
                // same thumbnail path is also used as the item's path, and duplicates are checked
                // against it.
                selectedPhoto.setThumbPath(photoPaths[h]
                        .replace(AppConstants.imageDir,
                                AppConstants.thumbDir));
                selectedPhoto.setPath(photoPaths[h]
                        .replace(AppConstants.imageDir,
                                AppConstants.thumbDir));
                selectedPhoto.setLocal(true);
                boolean isAdd = false;
                int size = selectedPhotos.size();
                // Once 10 photos are held, every further path shows the limit toast instead.
                // Example: with 9 held and 3 new unique paths, the first is added and the other
                // two each toast.
                if (size < 0 || size >= 10) {
                    isAdd = false;
                    ToastUtil.show(this,
                            getString(R.string.max_photo_hint));
                } else {
                    isAdd = true;
                    // A path that is already held is skipped silently.
                    for (int i = 0; i < size; i++) {
                        if (selectedPhoto.getPath().equals(
                                selectedPhotos.get(i).getPath())) {
                            isAdd = false;
                            break;
                        }
                    }
                }
                if (isAdd) {
                    selectedPhotos.add(selectedPhoto);
                }
            }
            // The adapter gets the list once, after the loop. An exception partway through skips
            // this call, though items added before it stay in selectedPhotos.
            photoAdapter.setPhotos(selectedPhotos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据图片数量显示或隐藏图片区域
     */
    final void updatePhotoVisibility() {
        // The placeholder always counts as one entry, so the grid shows only when at least one
        // real photo sits beside it.
        if (photosView.photos != null && photosView.photos.size()>1) {
            photosView.setVisibility(View.VISIBLE);
        } else {
            photosView.setVisibility(View.GONE);
        }
    }

    /**
     * 采集输入的数据并提交
     */
    private void collectAndSubmit() {
        // Cleared first so a second tap on submit while this runs is ignored.
        canSubmit = false;
        inputEmpty = false;
        // Every required field is checked with no early exit, so each empty field gets its own
        // error mark in one pass.
        String title = checkRequired(titleEdit);
        String contact = checkRequired(contactEdit);
        String phone = checkRequired(phoneEdit);
        String address = checkRequired(addressEdit);
        String people = checkRequired(peopleEdit);
        String fee = checkRequired(feeEdit);
        // Optional fields are read without trimming and may be empty.
        String category = categoryText.getText().toString();
        String time = timeEdit.getText().toString();
        String price = priceEdit.getText().toString();
        String age = ageEdit.getText().toString();
        String hours = hoursEdit.getText().toString();
        String remark = remarkEdit.getText().toString();

        // The album's photos (photoAdapter, which addPhotos fills) and the camera's (photosView's,
        // all but its add tile).
        ArrayList<PhotoItem> mSelectedPhotos = new ArrayList<PhotoItem>(photoAdapter.photos);
        for (UploadImageBean photo : photosView.photos) {
            if (photo != addPhotoItem) {
                // Every item this class adds to photosView.photos, placeholder aside, is a
                // PhotoItem, so the cast holds for those entries.
                mSelectedPhotos.add((PhotoItem) photo);
            }
        }

        JSONArray planArray = new JSONArray();
        for (String planItem : plans) {
            try {
                JSONObject planObj = new JSONObject();
                // The name is the text before the first colon and the content is everything after
                // it; the limit of 2 keeps later colons. Example: "Day:dive at 9:00" gives name
                // "Day" and content "dive at 9:00".
                planObj.put("c_plan_name", planItem.split(":")[0]);
                planObj.put("c_plan_content", planItem.split(":", 2)[1]);
                planArray.put(planObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray photoArray = new JSONArray();
        for (PhotoItem photoItem : mSelectedPhotos) {
            try {
                JSONObject photoObj = new JSONObject();
                // The literal is two backslash characters, so each such pair in the path becomes
                // one space; this is plain text replacement, not a regex.
                photoObj.put("c_img_url", photoItem.getPath().replace("\\\\", " "));
                photoObj.put("c_img_desc", photoItem.getDescription());
                photoArray.put(photoObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ActivityPublishBean bean = new ActivityPublishBean();
        // User id and token come from the logged-in user info held by TApplication.
        bean.setUserId(TApplication.getUserInfo().getUid()); //用户UID
        bean.setToken(TApplication.getUserInfo().getToken());//用户Token
        bean.setTitle(title);//标题
        bean.setCategory(category);//类目
        bean.setPeopleCount(people);//活动人数
        bean.setAddress(address);//地址
        bean.setTime(time);//时间
        bean.setPrice(price); // 费用
        bean.setType(activityType);//活动类型
        bean.setContact(contact);//联系人
        bean.setPhone(phone);//手机
        bean.setPlans(planArray.toString()); // 计划
        bean.setImages(photoArray.toString());//照片数组
        bean.setFee(fee); // 活动费用
        bean.setAge(age); // 年龄范围
        bean.setHours(hours); // 滑行小时
        bean.setRemark(remark); // 备注

        // When a required field is empty the bean is dropped, a toast shows the flag, and
        // submitting is allowed again.
        if (inputEmpty) {
            ToastUtil.show(this, "isInputEmpty="
                    + inputEmpty);
            canSubmit = true;
        } else {
            submitActivity(bean);
        }
    }

    /**
     * 获取照片
     */
    private void showPhotoPicker() {
        Dialogs.showPhotoSourceDialog(this); // camera (request 10) or album (request 29)
    }

    @Override
    protected int getLayoutId() {
        // Set before the layout is returned, so the soft keyboard pans the window instead of
        // resizing it while a field is edited.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activities_release_main;
    }

    @Override
    protected void findViews() {
        titleView = (TitleView) findViewById(R.id.action_bar_title_view);
        addPhotoLayout = (LinearLayout) findViewById(R.id.activities_release_add_photo);
        emptyLayout = (LinearLayout) findViewById(R.id.circle_photo_empty_image_view);
        photoContainer = (RelativeLayout) findViewById(R.id.circle_photo_image_view_container);

        typeText = (TextView) findViewById(R.id.activities_type); //活动类型
        categoryText = (TextView) findViewById(R.id.activities_category);
        timeText = (TextView) findViewById(R.id.activities_time_unit);
        unitText = (TextView) findViewById(R.id.activities_price_unit);

        photoAddIcon = (ImageView) findViewById(R.id.activities_release_add_icon);

        submitButton = (Button) findViewById(R.id.activities_release_button);
        addPlanButton = (Button) findViewById(R.id.activities_plan_add_button); //添加活动规划

        planContentEdit = (EditText) findViewById(R.id.activities_plan_detail);

        titleEdit = (EditText) findViewById(R.id.activities_release_title);
        contactEdit = (EditText) findViewById(R.id.activities_contact);
        phoneEdit = (EditText) findViewById(R.id.activities_phone_number);
        addressEdit = (EditText) findViewById(R.id.activities_release_address);

        timeEdit = (EditText) findViewById(R.id.activities_release_time);

        priceEdit = (EditText) findViewById(R.id.activities_price);
        peopleEdit = (EditText) findViewById(R.id.activities_people_count);

        feeEdit = (EditText) findViewById(R.id.activities_fee);

        ageEdit = (EditText) findViewById(R.id.activities_age_limit);
        hoursEdit = (EditText) findViewById(R.id.activities_sliding_duration);

        remarkEdit = (EditText) findViewById(R.id.activities_remark);

        planList = (ListView) findViewById(R.id.activities_plan_listview);

        photosView = (GetPhotosView) findViewById(R.id.activities_release_photo_view);

        photoListView = (CaculSizeListView) findViewById(R.id.activities_photo_listview); //照片
    }

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.publish_activities));

        photoAddIcon.setBackgroundResource(R.drawable.new_add_image);
        emptyLayout.setVisibility(View.GONE);
        typeNames = getResources().getStringArray(R.array.activity_type_names);
        unitNames = getResources().getStringArray(R.array.activity_price_unit); // 计价单位
        categoryNames = getResources().getStringArray(
                R.array.activities_category);

        typeText.setText(typeNames[0]);
        // The time-unit view starts with typeNames[0] and picks from typeNames as well, not from
        // its own array.
        timeText.setText(typeNames[0]);
        unitText.setText(unitNames[0]);
        categoryText.setText(categoryNames[0]);

        // The adapter wraps the plans list itself; each added plan later replaces it with a new
        // adapter over the same list.
        ArrayAdapter planAdapter = new ArrayAdapter(this,
                android.R.layout.simple_expandable_list_item_1, plans);
        planList.setAdapter(planAdapter);

        // The placeholder goes in once, before the first refresh, so the grid starts with just the
        // add tile.
        addPhotoItem = new PhotoItem();
        addPhotoItem.setThumbPath("add");
        photosView.photos.add(addPhotoItem);

        /* 刷新图片显示区域 */
        photosView.refresh();

        // Four columns across the display less 20 dp; for example, 1080 px at density 3 gives
        // (1080 - 60) / 4 = 255 px.
        int imageWidth = (getWindowManager().getDefaultDisplay().getWidth() - DensityUtil
                .dip2px(this, 20f)) / 4;

        photoAdapter = new ActivityPhotoAdapter(this, imageWidth);
        photoListView.setAdapter(photoAdapter);
    }

    @Override
    protected void bindListeners() {
        titleView.showBackButton();

        addPhotoLayout.setOnClickListener(this); // 添加图片

        submitButton.setOnClickListener(this); // 提交活动

        typeText.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        unitText.setOnClickListener(this);

        addPlanButton.setOnClickListener(this);

        /** 删除图片的监听 */
        photosView.setOnDeleteListener(new RemoveListener() {
            @Override
            public void onRemove(int position) {
                // Removes the item at the reported grid position, redraws the grid, and updates
                // its visibility from what remains.
                photosView.photos.remove(position);
                photosView.refresh();
                /* 更新添加图片时显示的布局 */
                updatePhotoVisibility();
            }
        });

        photosView.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

        photoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same limit of 10 as addPhotos, checked on the adapter's album list,
                // before the source dialog opens.
                ArrayList<PhotoItem> adapterPhotos = photoAdapter.photos;
                if (adapterPhotos != null && adapterPhotos.size() >= 10) {
                    ToastUtil.showShort(
                            ActivitiesReleasedActivity.this,
                            getString(R.string.max_photo_hint));
                } else {
                    showPhotoPicker();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Request 10 previews the camera's picture (the file the photo source dialog has the camera
        // write) under a new timestamp name stored in AppConstants.photoName, which names the
        // copies the preview keeps for request 15.
        if (requestCode == 10
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            AppConstants.photoName = System.currentTimeMillis()
                    + ".jpg";
            bundle.putString(
                    getString(R.string.pamars_key_imageurl),
                    AppConstants.cameraPhotoPath);
            bundle.putString(
                    getString(R.string.pamars_key_imageid),
                    AppConstants.photoName);
            IntentUtil.startForResult(
                    ActivitiesReleasedActivity.this,
                    ImagePreviewActivity.class, bundle,
                    15);
        } else if (requestCode == 29
                && resultCode == Activity.RESULT_OK) {
            // Request 29 is the album; its result holds a comma-separated path list under
            // key_img_path, and addPhotos adds it.
            if (data != null) {
                addPhotos(data.getExtras().getString(
                        getString(R.string.key_img_path)), data
                        .getExtras().getString(
                                getString(R.string.key_notice)));
            }
        } else if (requestCode == 15
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The preview returns the saved file path and name under the objectid and
                // objecttype keys, and the photo is kept only when that file exists.
                String photoPath = data.getExtras().getString(
                        getString(R.string.pamars_key_objectid));
                String photoName = data.getExtras().getString(
                        getString(R.string.pamars_key_objecttype));
                File imageFile = new File(photoPath);
                if (imageFile.exists()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setLocalPath(photoPath);
                    photoItem.setThumbPath(photoName);
                    photoItem.setPath(photoName);
                    // The camera list, placeholder included, stays below 10 entries. New photos go
                    // in at index 0, so the add tile stays at the end; at 10 entries the photo is
                    // dropped but the grid still refreshes.
                    if (photosView.photos != null
                            && photosView.photos.size() < 10) {
                        photosView.photos.add(0, photoItem);
                    }
                    photosView.refresh();
                    updatePhotoVisibility();
                } else {
                    updatePhotoVisibility();
                    ToastUtil.show(this, getString(R.string.intent_key_imagepath));
                }
            } else {
                updatePhotoVisibility();
            }
        }
        // The base class receives every result, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activities_release_add_photo: //添加图片
                showPhotoPicker(); // 显示照片选择器
                break;

            case R.id.activities_category:
                ChoiceDialogUtil.showChoiceDialog(this, categoryNames,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                categoryText.setText(categoryNames[which]);
                            }
                        });
                break;

            case R.id.activities_type:
                ChoiceDialogUtil.showChoiceDialog(this, typeNames,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                typeText.setText(typeNames[which]);
                                // Stores the 1-based position; for example, picking the third
                                // entry gives "3".
                                activityType = String.valueOf(which + 1);
                            }
                        });
                break;
            case R.id.activities_time_unit:
                ChoiceDialogUtil.showChoiceDialog(this, typeNames,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                timeText.setText(typeNames[which]);
                            }
                        });
                break;

            case R.id.activities_release_button:
                // Ignores taps while a submission is under way.
                if (canSubmit)
                    collectAndSubmit(); // 收集输入的信息并提交
                break;
            case R.id.activities_price_unit: //计价单位
                ChoiceDialogUtil.showChoiceDialog(this, unitNames,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unitText.setText(unitNames[which]);
                            }
                        });
                break;
            case R.id.activities_plan_add_button:
                String plan = planContentEdit.getText().toString();
                if (TextUtils.isEmpty(plan)) {
                    ToastUtil.showShort(this, getString(R.string.input_activities_plan));
                } else {
                    // Example: unit "Day" and text "dive" are stored as "Day:dive". The input is
                    // cleared after the add, so the same line is not added twice by accident.
                    plans.add(unitText.getText().toString() + ":" + plan);
                    ArrayAdapter planAdapter = new ArrayAdapter(this,
                            android.R.layout.simple_expandable_list_item_1, plans);
                    planList.setAdapter(planAdapter);
                    planContentEdit.setText("");
                }
        }
    }
}
