/*
 * Lets a user publish a new course or edit an existing one through a form of text fields, pickers,
 * photos and a growing list of plan rows. Each plan row is built in code by addTagRow and backed
 * by an ActivityPlanBean kept in courseTags, which is what gets submitted. In edit mode,
 * parseIntent takes a serialized ActivityDetailBean from the extras, and initData sets up defaults
 * before fillForm copies that bean into the views, photo adapter and rows. City, destination and
 * camera-preview screens report back through onActivityResult by request code, updating the ids
 * held in fields. On submit, validateAndSubmit checks the fields in a fixed order, builds a fresh
 * ActivityDetailBean and hands it to ReleaseCourseTask.
 */
package com.cybedor.diver.coursemanage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ActivityPhotoAdapter;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.activity.ImagePreviewActivity;
import com.cybedor.diver.activity.SelectCityActivity;
import com.cybedor.diver.activity.SelectDestinationActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ActivityImageBean;
import com.cybedor.diver.bean.ActivityPlanBean;
import com.cybedor.diver.bean.DestinationInfo;
import com.cybedor.diver.bean.PhotoItem;
import com.cybedor.diver.config.AppConstants;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.ApiRequest;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChoiceDialogUtil;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.GetPhotosView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;
import com.cybedor.diver.widget.MyEditText;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能:发布、编辑课程
 */
public class CourseReleasedActivity extends BaseActivity implements View.OnClickListener {
    /** 标题栏. */
    TitleView titleView;
    /** 活动/课程封面，封面数组. */
    private LinearLayout coverArea;
    /** 发布活动. */
    private Button submitButton;
    /** 类型*. */
    private TextView typeLabelLeft, typeLabelRight;
    /** 分类*. */
    TextView categoryView;
    /**
     * Course name; it is the first field validateAndSubmit requires.
     */
    private EditText nameInput;
    /**
     * Description; must be non-empty before the plan and photo checks in validateAndSubmit run.
     */
    private EditText descriptionInput;
    /** 出发城市*. */
    private TextView cityView;
    /**
     * Free-text notes, copied into the bean as-is with no validation.
     */
    private EditText notesInput;
    /** 目的地*. */
    private TextView destinationView;
    /** 拍照或照片列表*. */
    private CaculSizeListView photoGrid;
    /** 拍照或照片列表适配器. */
    ActivityPhotoAdapter photoAdapter;
    /** 上传文件列表. */
    GetPhotosView photosView;
    /** 活动中添加图片. */
    private PhotoItem addPhotoItem;
    /**滚动视图*/
    private ScrollView contentScrollView;
    /**动态添加行布局*/
    private LinearLayout bodyContainer;
    /** 人数要求*. */
    private EditText countInput;
    /** 活动费用*. */
    private EditText feeInput;
    /**
     * Type labels from R.array.activity_type_select; index 0 pairs with type value "2" and index 1
     * with "1", in both fillForm and validateAndSubmit.
     */
    private String[] typeLabels;
    /** 选择分类. */
    String[] tagLabels, categoryNames;
    /** 课程/活动对象. */
    ActivityDetailBean editingCourse;
    /** 课程/活动详情分类列表. */
    ArrayList<DestinationInfo> destinations;
    /** 选取图片对话框. */
    ActionDialog pickerDialog;
    /**
     * Type code stored when the right-hand type label shows typeLabels[0]; fillForm maps it back
     * the same way.
     */
    private final String typeValueTwo = "2";
    /**
     * Type code used for every other label text, so it is the default for new courses.
     */
    private final String typeValueOne = "1";
    private final int catId = 0;
    /**
     * cityId and destinationCode are both set from the same city_id extra; destinationCode is only
     * used to seed the destination picker, while cityId and destinationId go into the submitted
     * bean.
     */
    private String cityId, destinationCode, destinationId, destinationName;
    /**
     * Read from the extras in parseIntent; when true, initData skips the blank starter plan row
     * and fillForm applies stored tag and content to each rebuilt row.
     */
    Boolean isEditMode = false;
    /**
     * Read from the extras in parseIntent.
     */
    boolean isCityOnly;

    /**
     * 功能：布局文件.
     */
    @Override
    protected int getLayoutId() {
        // Pan mode keeps the focused field visible by shifting the window, not resizing it; this
        // is set here because getLayoutId is the first hook this class overrides.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_course_released;
    }
   //动态添加
   public  void  addTagRow(String strTag,String strContent,Boolean isTrue) {
        // Builds one plan row: a tag chooser, a flexible spacer and a delete button on one line,
        // then a multi-line text box underneath, all appended to bodyContainer in that order.
        LinearLayout layout = new LinearLayout(this);
        // Row height is 33 dp with 5 dp above and below, converted to pixels by DensityUtil.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,33));
        params.setMargins(DensityUtil.dip2px(this,0),DensityUtil.dip2px(this,5),DensityUtil.dip2px(this,0),DensityUtil.dip2px(this,5));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(params);
       //封装对象
       ActivityPlanBean infoTag = new ActivityPlanBean();
       // tagLabels must already be loaded, so initData reads the array before the first call here;
       // every row starts on the first label until it is changed.
       infoTag.setTag(tagLabels[0]);
        //标签
        TextView textView = new TextView(this);
        textView.setWidth(DensityUtil.dip2px(this,100));
        textView.setHeight(DensityUtil.dip2px(this, 29));
        textView.setPadding(DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 5));
        textView.setGravity(Gravity.CENTER);
        // Resources.getDrawable(int) and getColor(int) without a theme are deprecated on newer API
        // levels but still work.
        textView.setBackground(getResources().getDrawable(R.drawable.bg_service_type));
        textView.setTextColor(getResources().getColor(R.color.font_333333));
        Drawable nav_Top = getResources().getDrawable(R.drawable.icon_down_layout);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic minimum size first.
        nav_Top.setBounds(0, 0, nav_Top.getMinimumWidth(), nav_Top.getMinimumHeight());
        textView.setCompoundDrawables(null, null, nav_Top, null);
        textView.setText(tagLabels[0]);
       // The listener gets both the label view and the row's bean, so a new tag choice can change
       // the text and the stored tag together.
       textView.setOnClickListener(new TagSelectClickListener(this, textView, infoTag));

        View view_space = new View(this);
        // Zero width with weight 1 makes the spacer take all remaining width, pushing the delete
        // button to the right edge.
        view_space.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        TextView textView_close = new TextView(this);
        textView_close.setWidth(DensityUtil.dip2px(this, 29));
        textView_close.setHeight(DensityUtil.dip2px(this, 29));
        textView_close.setBackgroundResource(R.drawable.icon_corse_delete);
        textView_close.setOnClickListener(new TagDeleteClickListener(this));


        // MyEditText is used for the plan content; width and height are passed as layout constants
        // through setWidth and setHeight, with a 60 dp minimum height giving the box its visible
        // size.
        MyEditText content = new MyEditText(this);
        content.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        content.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        content.setBackground(getResources().getDrawable(R.drawable.bg_service_type));
        content.setHint(getString(R.string.item_fill_customer_name));
        content.setMinHeight(DensityUtil.dip2px(this,60));
        content.setGravity(Gravity.TOP);
        content.setSingleLine(false);
        content.setTextSize(14);
        content.setPadding(DensityUtil.dip2px(this,5),DensityUtil.dip2px(this,5),DensityUtil.dip2px(this,5),DensityUtil.dip2px(this,5));
        //实时监控对象
        content.addTextChangedListener(new TagContentWatcher(this, content, infoTag));
        // Saved values are applied only when isTrue; empty strings leave the hint and the default
        // first tag. For example, ("", "dive", true) fills the text but keeps tagLabels[0].
        if (isTrue) {
          if(!TextUtils.isEmpty(strContent)) {
              content.setText(strContent);
          }
          if(!TextUtils.isEmpty(strTag)) {
              textView.setText(strTag);
              infoTag.setTag(strTag);
          }
        }
        // The bean is added once per row, so courseTags grows in step with the rows shown.
        courseTags.add(infoTag);
        layout.addView(textView);
        layout.addView(view_space);
        layout.addView(textView_close);
        bodyContainer.addView(layout);
        bodyContainer.addView(content);
    }
    @Override
    protected void bindViews() {
        //标题栏
        titleView = (TitleView) findViewById(R.id.view_title);
        coverArea = (LinearLayout) findViewById(R.id.llyt_cover_area);
        submitButton = (Button) findViewById(R.id.btn_release_done);
        //类型 活动/课程
        typeLabelLeft = (TextView) findViewById(R.id.tv_type);
        typeLabelRight = (TextView) findViewById(R.id.tv_type1);
        categoryView = (TextView) findViewById(R.id.tv_category);
        nameInput = (EditText) findViewById(R.id.et_name);
        descriptionInput = (EditText) findViewById(R.id.et_description_01);
        cityView = (TextView) findViewById(R.id.tv_start_city);
        destinationView = (TextView) findViewById(R.id.tv_destination);
        countInput = (EditText) findViewById(R.id.et_suggest_num);
        feeInput = (EditText) findViewById(R.id.et_price);
        notesInput = (EditText) findViewById(R.id.et_description_03);
        photoGrid = (CaculSizeListView) findViewById(R.id.gv_discount_info);
        photosView = (GetPhotosView) findViewById(R.id.view_get_photos);
        contentScrollView= (ScrollView) findViewById(R.id.cmyt_scroll);
        bodyContainer = (LinearLayout) findViewById(R.id.llyt_body_con);
    }
    /**
     * One entry per plan row, in the order addTagRow created them; this same list is passed to
     * setPlans on submit.
     */
    ArrayList<ActivityPlanBean> courseTags = new ArrayList<ActivityPlanBean>();
    ArrayList<ActivityImageBean> coursePhotos = new ArrayList<ActivityImageBean>();

    @Override
    protected void initData() {
        titleView.setTitle(getString(R.string.title_course_released));
        // Both arrays are loaded before addTagRow and fillForm run, because both index into them.
        typeLabels = getResources().getStringArray(R.array.activity_type_select);
        tagLabels =getResources().getStringArray(R.array.activity_tag_select);

        //获取活动课程分类
        ApiRequest.execute(new CourseCategoryTask(this));
        //课程类型初始化
        typeLabelLeft.setText(typeLabels[1]);
        // New courses start on typeLabels[1], which maps to type value "1" on submit.
        typeLabelRight.setText(typeLabels[1]);
        addPhotoItem = new PhotoItem();
        // The thumb path "add" marks this item as the add-photo tile, not a real image. It is the
        // first entry in photos.
        addPhotoItem.setThumbPath("add");
        // photosView.photos therefore holds the add tile plus real photos; the checks "size() > 1"
        // and "size() <= 1" elsewhere mean "has at least one real photo" and "has none".
        photosView.photos.add(addPhotoItem);
        photosView.refresh();
        // Tile width is a quarter of the screen width minus a 20 dp margin, e.g. with a 1080 px
        // screen and 60 px for 20 dp, (1080 - 60) / 4 = 255 px per tile.
        int width = (getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(this, 20)) / 4;
        photoAdapter= new ActivityPhotoAdapter(this, width);
        photoGrid.setAdapter(photoAdapter);

        //添加动态行布局
        if (!isEditMode) {
            addTagRow("","",false);
        }
        // Runs last, after the adapter exists, because fillForm calls addPhotos, which reads
        // photoAdapter.
        fillForm();
    }

    /**
     * 功能:绑定事件
     */
    @Override
    protected void bindListeners() {
        titleView.initBackButton();
        coverArea.setOnClickListener(this);
        typeLabelLeft.setOnClickListener(this);
        typeLabelRight.setOnClickListener(this);
        cityView.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        destinationView.setOnClickListener(this);

        descriptionInput.setOnTouchListener(new DescriptionTouchListener(this));

        photosView.setOnDeleteListener(new PhotoDeleteListener(this));

        // 照片列表项点击监听
        photosView.gridView.setOnItemClickListener(new PhotoItemClickListener(this));
        contentScrollView.setOnTouchListener(new ScrollTouchListener(this));
    }

    /**
     * 功能：解析数据.
     */
    @Override
    protected void parseIntent() {
        // Extras are optional; with none, editingCourse stays null and the screen acts as a blank
        // new-course form.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //课程详情对象
            editingCourse= (ActivityDetailBean) bundle.getSerializable(getString(R.string.course_detail));
            // Default false, so a missing flag means a new course even if a detail bean is passed.
            isEditMode= bundle.getBoolean(getString(R.string.extras_edit_model), false);
            isCityOnly = bundle.getBoolean(getString(R.string.extras_is_select_city), false);
        }
        super.parseIntent();
    }

    /**
     * Copies editingCourse into the form; does nothing when no bean was passed.
     */
    public void fillForm() {
        if (editingCourse != null) {
            // Clearing first keeps courseTags matching the rows that the loop below rebuilds.
            courseTags.clear();
            coursePhotos.clear();
            nameInput.setText(editingCourse.getName());
            descriptionInput.setText(editingCourse.getDescription());
            cityView.setText(editingCourse.getCityName());
            countInput.setText(editingCourse.getCount());
            feeInput.setText(editingCourse.getFee());
            destinationView.setText(editingCourse.getDestinationName());
            categoryView.setText(editingCourse.getCategoryName());

            // getType() is turned into a string and compared to "2"; any other value, including
            // "1", shows typeLabels[1].
            if (editingCourse.getType().toString().equals(typeValueTwo)) {
                typeLabelLeft.setText(typeLabels[0]);
                typeLabelRight.setText(typeLabels[0]);
            } else {
                typeLabelLeft.setText(typeLabels[1]);
                typeLabelRight.setText(typeLabels[1]);
            }
            // Ids are restored alongside the visible names so that resubmitting without reopening
            // a picker still sends the original city and destination.
            cityId = editingCourse.getCityId();
            destinationId = editingCourse.getDestinationId();
            notesInput.setText(editingCourse.getNotes());
            //动态添加
            for (ActivityImageBean photoBean :editingCourse.getImages()) {
                // Each image bean goes through addPhotos, so a comma-separated path expands into
                // several thumbnails sharing one description.
                addPhotos(photoBean.getPath(),photoBean.getDescription());
            }
            for (ActivityPlanBean planBean : editingCourse.getPlans()) {
                // One row per stored plan; the stored tag and content are applied only when
                // isEditMode is true.
                addTagRow(planBean.getTag(),planBean.getContent(),isEditMode);
            }

        }
    }

    /*****
     * 验证发布的课程活动表单是否完成
     */
    public void validateAndSubmit() {
        // Each field is read once as text; the branches below check them in a fixed order and stop
        // at the first empty one, showing a toast and focusing that field.
        String nameText = nameInput.getText().toString();
        String descriptionText = descriptionInput.getText().toString();
        String cityText = cityView.getText().toString();
        String countText = countInput.getText().toString();
        String feeText = feeInput.getText().toString();
        String destinationText = destinationView.getText().toString();
        String categoryText = categoryView.getText().toString();
        String notesText = notesInput.getText().toString();
        if (TextUtils.isEmpty(nameText)) {
            ToastUtil.show(this, getString(R.string.please_release_nickname));
            nameInput.requestFocus();

        } else if (TextUtils.isEmpty(cityText)) {
            ToastUtil.show(this, getString(R.string.please_release_course_city));
            cityView.requestFocus();
        } else if (TextUtils.isEmpty(destinationText)) {
            ToastUtil.show(this, getString(R.string.please_release_course_destination));
            destinationView.requestFocus();
        }else if (TextUtils.isEmpty(countText)) {
                ToastUtil.show(this, getString(R.string.please_release_service_count));
                countInput.requestFocus();
        } else {
            if (TextUtils.isEmpty(feeText)) {
                // An empty fee is sent as "0", so fee is the only field here that is not required.
                feeText ="0";
            }
            if (!TextUtils.isEmpty(descriptionText)) {
                // Requires at least one plan row with non-empty content; rows whose tag changed
                // but whose text is blank do not count.
                Boolean isSerdvivces= false ;
                for (ActivityPlanBean tag:courseTags){
                    if (!TextUtils.isEmpty(tag.getContent())){
                        isSerdvivces=true;
                        break;
                    }
                }
                if (!isSerdvivces) {
                    ToastUtil.show(this, getString(R.string.please_release_service_tags));
                    return;
                }
                else if(photoAdapter.getItems().size()==0 && photosView.photos.size() <= 1){
                    ToastUtil.show(this, getString(R.string.please_release_service_no_photo));
                    feeInput.requestFocus();
                    return;
                }
                ActivityDetailBean levelActivityBean = new ActivityDetailBean();
                levelActivityBean.setName(nameText);
                levelActivityBean.setUserId( TApplication.getInstance().getUserId());
                // The category id is found by matching the shown category name against
                // destinations; if no name matches, the id is left unset on the bean.
                for (DestinationInfo info : destinations) {
                    if (info.getName().equals(categoryText)) {
                        levelActivityBean.setCategoryId(info.getId()+"");
                        break;
                    }
                }
                // Carrying the existing id over lets the release task tell an edit from a new
                // course; new courses leave it unset.
                if(editingCourse!=null){
                    levelActivityBean.setId(editingCourse.getId());
                }
                levelActivityBean.setDescription(descriptionText);
                levelActivityBean.setCount(countText);
                levelActivityBean.setFee((feeText));
                // The type is read back from the right-hand label text, not from a stored field,
                // so the label text is the single source of the choice.
                if (typeLabelRight.getText().toString().equals(typeLabels[0])) {
                    levelActivityBean.setType(typeValueTwo);
                } else {
                    levelActivityBean.setType(typeValueOne);
                }
                levelActivityBean.setNotes(notesText);
                levelActivityBean.setCityId(cityId);
                levelActivityBean.setCityName(cityText);
                levelActivityBean.setDestinationId(destinationId);
                levelActivityBean.setDestinationName(destinationText);

                levelActivityBean.setPlans(courseTags);
                // Only reached after every check above passes.
                submitCourse(levelActivityBean);

            } else {
                ToastUtil.show(this, getString(R.string.please_release_activity_description));
                descriptionInput.requestFocus();
            }

        }
    }

    /**
     * 功能: 发布活动/课程
     *
     * @param pBean 活动详细信息对象
     */
    private void submitCourse(ActivityDetailBean pBean) {
        // Exceptions thrown while scheduling the task are printed and swallowed, so the user gets
        // no message if it fails to start.
        try {
            // The activity is passed both as context and as the receiving object, with a loading
            // message and false as the last flag.
            TaskExecutor.execute(new ReleaseCourseTask(this, this, getString(R.string.please_loading), false, pBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs UploadCourseTask for the given bean; scheduling errors are printed and dropped, as in
     * submitCourse.
     */
    final void uploadCourse(ActivityDetailBean pBean) {
        try {
            TaskExecutor.execute(new UploadCourseTask(this, pBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created when the activity is constructed and bound to it through the ReleaseHandler
     * constructor.
     */
    Handler handler = new ReleaseHandler(this);

    /**
     * 功能: Activity返回数据
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // After the camera returns, a file name from the current time in milliseconds is
            // stored globally, e.g. 12345.jpg, and the photo is opened for preview with request
            // code 15.
            if (requestCode == 10 && resultCode == RESULT_OK) { // 拍照返回
                Bundle bundle = new Bundle();
                AppConstants.imageName = System.currentTimeMillis() + ".jpg";
                bundle.putString(getString(R.string.pamars_key_imageurl),AppConstants.cameraPhotoPath);
                bundle.putString(getString(R.string.pamars_key_imageid),AppConstants.imageName);
                IntentUtil.startForResult(this, ImagePreviewActivity.class, bundle, 15);
            } else if (requestCode == 29 && resultCode == RESULT_OK) {// 选择本地图片返回
                if (data != null) {
                    // Extras must hold the image path; a comma-separated path adds several photos
                    // with one shared notice text.
                    addPhotos(data.getExtras().getString(getString(R.string.key_img_path)),data.getExtras().getString(getString(R.string.key_notice)));
                }
            } else if (requestCode == 15 && resultCode == RESULT_OK) {// 预览图片返回
                if (data != null) {
                    String path = data.getExtras().getString(getString(R.string.pamars_key_objectid));
                    String thumbPath = data.getExtras().getString(getString(R.string.pamars_key_objecttype));
                    // The new photo is kept only if the preview left a file at IMAGE_DIR plus that
                    // name.
                    if (new File(AppConstants.IMAGE_DIR + AppConstants.imageName).exists()) {
                        PhotoItem item = new PhotoItem();
                        item.setPath(path);
                        item.setThumbPath(thumbPath);
                        item.setUploadPath(thumbPath);
                        // Inserting at index 0 puts new photos ahead of older ones, and the cap of
                        // 10 entries includes the add tile, so at most 9 real photos fit.
                        if (photosView.photos != null && photosView.photos.size() < 10) {
                            photosView.photos.add(0, item);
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
            } else if(requestCode == 79 && resultCode == RESULT_OK){
                //获取选择的城市
                if (data != null) {
                    // 79 is the request code onClick uses to open SelectCityActivity.
                    cityId = data.getExtras().getString(getString(R.string.city_id));
                    destinationCode = data.getExtras().getString(getString(R.string.city_id));
                    String destination = data.getExtras().getString(getString(R.string.city_name));
                    // Single spaces in the city name are widened to two for display, e.g. "A B C"
                    // becomes "A  B  C"; a name without spaces is shown unchanged.
                    if (destination.indexOf(" ") != -1) {
                        String[] nameParts = destination.split(" ");
                        String spacedName="";
                        for (int i = 0;i< nameParts.length;i++){
                            if ( i== nameParts.length-1){
                                spacedName = spacedName +nameParts[i];
                            }else{
                                spacedName = spacedName +nameParts[i]+"  ";
                            }
                        }
                        cityView .setText(spacedName);
                    } else {
                        cityView.setText(destination);
                    }
                    // A new city clears the destination text, so the destination check in
                    // validateAndSubmit fails until a destination is picked again.
                    destinationView.setText("");
                }
            }else if(requestCode == 91 && resultCode == RESULT_OK){
                //获取选择的目的地
                // The destination picker returns the picked one's id and name under param_id and param_title.
                destinationId =data.getStringExtra(getString(R.string.param_id));
                // 91 is the request code onClick uses to open SelectDestinationActivity; the text
                // changes only when a title came back.
                destinationName = data.getStringExtra(getString(R.string.param_title));
                if (destinationName != null) {
                    destinationView.setText((destinationName));
                }
            }  else if(requestCode == 92 && resultCode == RESULT_OK){
                // Request code 92 closes this screen.
                finish();
            }
            // Called after handling; an exception in any branch above, such as missing extras,
            // skips this call and is only printed.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Splits pPath on commas and turns each part into a local PhotoItem whose thumbnail and upload
     * path point into THUMB_DIR instead of IMAGE_DIR, e.g. IMAGE_DIR + "a.jpg" becomes THUMB_DIR +
     * "a.jpg".
     */
    private void addPhotos(String pPath,String pCont){
        try {
            String[] items = pPath.split(",");
            ArrayList<PhotoItem> list = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                PhotoItem item = new PhotoItem();
                item.setPath(items[i]);
                item.setThumbPath(items[i].replace(AppConstants.IMAGE_DIR, AppConstants.THUMB_DIR));
                item.setUploadPath(items[i].replace(AppConstants.IMAGE_DIR, AppConstants.THUMB_DIR));
                item.setLocal(true);
                // Every photo made from one call gets the same description pCont.
                item.setDescription(pCont);
                boolean isAdd = true;
                for (int j = 0; j < photoAdapter.getItems().size(); j++) {

                    // Paths already in the adapter, compared by upload path, are skipped. This way
                    // one image is not listed twice.
                    if (item.getUploadPath().equals(photoAdapter.getItems().get(j).getUploadPath())) {
                        isAdd = false;
                        break;
                    }
                }
                // photos does not change inside this loop. So this either stops at the first
                // path, leaving the list empty, or never fires.
                if ((photosView.photos != null && photosView.photos.size() >= 10)) {
                    break;
                }
                if (isAdd) {
                    list.add(item);
                }

            }
            // New items are added in one batch after the loop; any exception, such as a null
            // pPath, is printed and nothing is added.
            photoAdapter.addItems(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能: 控制照片列表显示
     */
    final void updatePhotoVisibility() {
        // More than one entry means at least one real photo besides the add tile; otherwise the
        // strip is hidden.
        if (photosView.photos != null && photosView.photos.size() > 1) {
            photosView.setVisibility(View.VISIBLE);
        } else {
            photosView.setVisibility(View.GONE);
        }
    }



    /**
     * 功能: 照片提示框
     */
    private void showPhotoDialog() {
        // Any dialog still showing is closed first, so only one chooser is on screen and
        // pickerDialog always refers to it.
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        pickerDialog = new ActionDialog(this);
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        // initWindow is called before the content is set and the dialog shown, matching the order
        // this dialog type is used in here.
        pickerDialog.initWindow();
        View mView = View.inflate(this, R.layout.dialog_camera_upload, null);
        ImageView camera_upload = (ImageView) mView.findViewById(R.id.btn_camera_upload);
        ImageView local_photo = (ImageView) mView.findViewById(R.id.btn_local_photo);
        local_photo.setOnClickListener(new LocalPhotoClickListener(this));
        camera_upload.setOnClickListener(new CameraClickListener(this));
        pickerDialog.setContentLayout(mView);
        pickerDialog.show();
    }

    /**
     * 功能: 控件监听
     *
     */
    @Override
    public void onClick(View pView) {
        switch (pView.getId()) {
            case R.id.tv_category: // 分类选择
                // Offers categoryNames as choices; CategorySelectCallback receives the selection.
                ChoiceDialogUtil.show(true, CourseReleasedActivity.this, categoryNames, new CategorySelectCallback(this));
                break;
            case R.id.llyt_cover_area: //照片
                showPhotoDialog();

                break;
            case R.id.tv_start_city://选择出发城市
                Bundle cityBundle = new Bundle();
                cityBundle.putBoolean(getString(R.string.select_city_key), true);
                // The true flag goes to the city picker under select_city_key; the result returns
                // with request code 79.
                IntentUtil.startForResult(this, SelectCityActivity.class, cityBundle, 79);
                break;
            case R.id.tv_destination://选择目的地
                Bundle destinationBundle = new Bundle();
                // The destination picker is seeded with the city from the last city pick, or ""
                // when none has been made, whether destinationCode is null or empty.
                if (!TextUtils.isEmpty(destinationCode)) {
                    destinationBundle.putString(getString(R.string.extras_selected_cityid), destinationCode);
                } else
                    destinationBundle.putString(getString(R.string.extras_selected_cityid), "");
                IntentUtil.startForResult(this, SelectDestinationActivity.class, destinationBundle, 91);
                break;
            case R.id.btn_release_done: //提交发布课程/活动
                // All checks and the release request start from this one button.
                validateAndSubmit();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
            // Delegates unchanged to the default touch handling.
            return super.onTouchEvent(event);
    }
}
