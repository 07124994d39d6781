/*
 * Shows one diving course: an image banner with dots, text details, plan tags, a member list, and
 * three buttons (favorite, sign-up and action). The button labels depend on the course owner,
 * role, state, favorite flag and joinState. readIntentExtras fills the course, ids, title, list
 * position and flags from the intent, and may start a lookup by user id. initData sizes the pager,
 * posts initRunnable after 200 ms and calls reloadCourse, and bindCourse writes a loaded course
 * into the views. Tasks, runnables and listeners receive this activity and use its package-visible
 * fields. pollRunnable is posted 2 s after onStart and removed in onStop. On back, the course and
 * its list position are returned when resultRequired is set.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter;
import com.cybedor.diver.adapter.ClassListAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ActivityImageBean;
import com.cybedor.diver.bean.ActivityPlanBean;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.common.LoadingDialog;
import com.cybedor.diver.common.TaskExecutor;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;
import com.cybedor.diver.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class DiverCourseDetailActivity extends BaseActivity {

    static String STATUS_OPEN = "1";
    static String STATUS_CLOSED = "0";
    /**
     * bindCourse compares course.getRole() against ROLE_MEMBER to choose the sign-up button state.
     */
    private static int ROLE_MEMBER = 1;
    static int ROLE_OWNER = 0;
    ActivityDetailBean course;
    /** 消息对话框 */
    ActionDialog dialog;
    boolean fromList;
    // 活动在list里的位置
    int position;
    /**
     * joinState comes from the intent, is set to 2 by a matching broadcast, and selects the action
     * button label in bindCourse.
     */
    int joinState;
    String courseTitle;
    /** 返回时是否回传结果 */
    boolean resultRequired;

    protected ChatHelper presenter;
    protected ActivityBean model;

    protected CustomScrollView scrollView; // 滚动的view
    private TitleView titleView;
    ViewPager imagePager;
    /** 图片index */
    TextView indexText;
    /** 圆点指针容器 */
    LinearLayout dotContainer;
    private TextView nameText;
    // 价格
    private TextView priceText;
    // 名额
    private TextView countText;
    private TextView dateText;
    private TextView addressText;
    private TextView tagText;
    // 具体活动计划容器
    private LinearLayout tagContainer;
    private CaculSizeListView memberList;
    /** 收藏按钮 */
    TextView favButton;
    TextView signupButton;
    TextView actionButton;
    PullToRefreshView refreshView;
    /** 触摸坐标 */
    float startX = 0.0f, startY = 0.0f, lastX = 0.0f, lastY = 0.0f;
    /** 滚动状态 */
    int pageScrollState = ViewPager.SCROLL_STATE_IDLE;
    /** 选中页 */
    int pageSelected = 0;
    /** 轮播图片集合 */
    ArrayList<View> dotViews = new ArrayList<View>();

    /** 图片名称列表 */
    List<String> imageNames = new ArrayList<String>();
    /** 图片地址列表 */
    ArrayList<String> imageUrls = new ArrayList<String>();
    private String roleLabel = "";
    String courseId = "";
    /** 是否需要重新刷新页面 */
    boolean refreshOnResume = false;
    private String userId = "";

    /**
     * The owner check runs first: if the course's user id equals the logged-in user's id, the
     * favorite button is hidden, and the sign-up and action buttons become continue and delete.
     * Later branches can overwrite these labels.
     */
    void bindCourse(ActivityDetailBean course) {
        try {
        	if (course!=null) {
                if (course.getUserId().equals(TApplication.getUserInfo().getUserId())) {
					resultRequired =	false;
					favButton.setVisibility(View.GONE);
					signupButton.setText(getString(R.string.create_course_continue));
					actionButton.setText(getString(R.string.course_delete));
				}
			}
        	
            titleView.setTitle(courseTitle);
            nameText.setText(course.getTitle());
            // Type "2" is free and anything else is charged, as the release form sends them. The
            // same label prefixes both the price line and the date line.
            if (course.getType().equals("2")) {
                roleLabel = getString(R.string.course_free);
            } else {
                roleLabel = getString(R.string.course_charge);
            }
            // The price line shows the label followed by the join count. The quota text is
            // formatted, but countText is hidden in initView.
            priceText.setText(roleLabel + " " + course.getJoinCount());
            countText.setText(String.format(getString(R.string.course_quato), course.getCount()));
            dateText.setText(roleLabel + " " + course.getDateText());
            addressText.setText(course.getAddress());

            // With a sub-tag the tag line reads "tag·subTag"; otherwise it reads the tag alone.
            if (course.getSubTag() == null) {
                tagText.setText(course.getTag());
            } else {
                tagText.setText(course.getTag() + "·" + course.getSubTag());
            }

            // The plan container is cleared only when the new plan list is non-empty. A null or
            // empty list therefore leaves the previous plan rows in place.
            if (course.getPlanList() != null && course.getPlanList().size() > 0) {
                tagContainer.removeAllViews();
                for (ActivityPlanBean plan : course.getPlanList()) {
                    TextView t = new TextView(this);
                    t.setTextSize(14.0F);
                    t.setTextColor(getResources().getColor(R.color.new_theme_blue));
                    t.setText(plan.getTag() + "," + plan.getContent());
                    tagContainer.addView(t);
                }
            }
            setupImages(course.getImageList());
            ClassListAdapter memberAdapter = new ClassListAdapter(DiverCourseDetailActivity.this, course.getMemberList());
            memberList.setAdapter(memberAdapter);

            // For role 1, states 1 and 2 disable sign-up and show the closed label, and every
            // other state enables it. The white rounded style is applied in both cases.
            if (course.getRole() == ROLE_MEMBER) {
                if (course.getState() == 1 || course.getState() == 2) {
                    signupButton.setText(getString(R.string.diver_course_member_add_close));
                    signupButton.setEnabled(false);
                } else {
                    signupButton.setText(getString(R.string.course_sign_up));
                    signupButton.setEnabled(true);
                }
                
                signupButton.setBackgroundResource(R.drawable.btn_enable_white_corner);
                signupButton.setTextColor(getResources().getColor(R.color.tab_tv_selected));
            }

            // Only favorite == 1 changes the button, and there is no else branch, so other values
            // keep whatever label and icon are already set.
            if (course.getFavorite() == 1) {
                favButton.setText(getString(R.string.meet_info));
                favButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.diver_course_faved), null, null);
            }

            // joinState 1 shows group chat; 2, 6, 7 and 8 show the check label; 5 repeats the
            // owner labels when the current user owns the course. Any other value leaves the
            // action button as it was.
            switch (joinState) {
            case 1:
                actionButton.setText(getString(R.string.meet_group_chat));
                break;
            case 2:
            case 6:
            case 7:
            case 8:
                actionButton.setText(getString(R.string.common_check));
                break;
            case 5:
                if (course.getUserId().equals(TApplication.getUserInfo().getUserId())) {
                    favButton.setVisibility(View.GONE);
                    signupButton.setText(getString(R.string.create_course_continue));
                    actionButton.setText(getString(R.string.course_delete));
                }
                break;
            default:
                break;
            }

        } catch (Exception ex) {
            // A failure partway through is printed, and the views already set keep their new
            // values.
            ex.printStackTrace();
        }
    }

    void loadCourseById(final String userId) {
        // The lookup runs on a new plain thread rather than through TaskExecutor.
        new Thread(new CourseDetailUserCourseLoader(this, userId)).start();
    }

    void requestAction(final String courseId, final String action) {
        TaskExecutor.execute(new CourseDetailActionTask(this, this, getString(R.string.hint_loading), true, courseId, action));
    }

    /**
     * 提交报名信息 *
     */
    final void submitRecord(final String courseId, final String name, final String phone) {
        TaskExecutor.execute(new CourseDetailSubmitTask(this, this, getString(R.string.common_operation_request), true, courseId, name, phone));
    }

    void showMemberDialog(ArrayList<CourseClass> list) {
        // Any open dialog is dismissed before the field is replaced, so the earlier one is not
        // left showing without a reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new ActionDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.buildLayout();
        View root = View.inflate(this, R.layout.common_member_list, null);
        ListView listView = (ListView) root.findViewById(R.id.listView);
        ClassListAdapter adapter = new ClassListAdapter(this, list);
        listView.setAdapter(adapter);
        // The listener receives the same list the adapter shows, so a clicked position can be
        // matched to its entry.
        listView.setOnItemClickListener(new CourseDetailMemberDialogItemClickListener(this, list));

        dialog.setContentLayout(root);
        dialog.show();
    }

    /**
     * Handler() binds to the looper of the thread that constructs the activity, so posted
     * runnables run there.
     */
    Handler handler = new Handler();
    Runnable pollRunnable = new CourseDetailPollRunnable(this);
    /**
     * initData posts initRunnable 200 ms after it starts.
     */
    private Runnable initRunnable = new CourseDetailBindRunnable(this);

    private void setupImages(List<ActivityImageBean>  imageList) {
        ImageView firstImage = null;
        try {
            // An empty list leaves the current pager and dots untouched. A null list throws here,
            // and the catch below prints the error.
            if (!imageList.isEmpty()) {
                dotContainer.removeAllViews();

                // The lists are replaced with fresh ones, so a reload never mixes old and new
                // images.
                dotViews = new ArrayList<View>();
                imageNames = new ArrayList<String>();
                imageUrls = new ArrayList<String>();
                ImageView lastImage = null;

                for (int i = 0; i < imageList.size(); i++) {
                    imageNames.add(imageList.get(i).getName());
                    // Each full address is the diver.file.url system property (or its default)
                    // followed by the image's relative url, while the loader calls below receive
                    // only the relative url.
                    imageUrls.add(System.getProperty("diver.file.url", "http://file.example") + imageList.get(i).getUrl());
                    // 第一个和最后一个图片补位处理
                    if (imageList.size() > 1) {
                        if (i == 0) {
                            firstImage = new ImageView(this);
                            ImageLoader.display(firstImage, i, imageList.get(i).getUrl(), ImageView.ScaleType.CENTER_CROP, false);
                        }
                        if (i == imageList.size() - 1) {
                            lastImage = new ImageView(this);
                            ImageLoader.display(lastImage, i, imageList.get(i).getUrl(), ImageView.ScaleType.CENTER_CROP, false);
                        }
                    }

                    ImageView imageView = new ImageView(this);
                    ImageLoader.display(imageView, i, imageList.get(i).getUrl(), ImageView.ScaleType.CENTER_CROP, false);
                    dotViews.add(imageView);

                    View v = new View(this);
                    v.setBackgroundResource(R.drawable.diver_course_image_dot);
                    // Each dot is 20 by 20 px with a 5 dp left margin and starts disabled.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                    params.leftMargin = DensityUtil.dip2px(TApplication.appContext, 5.0F);
                    v.setLayoutParams(params);
                    v.setEnabled(false);
                    dotContainer.addView(v);
                }

                // The last-image copy goes in front and the first-image copy at the end, as the
                // page change listener jumps from them. Three images give 5 pages (last copy, 1,
                // 2, 3, first copy) but only 3 dots.
                if (lastImage != null) {
                    dotViews.add(0, lastImage);
                }
                if (firstImage != null) {
                    dotViews.add(firstImage);
                }

                ViewPagerAdapter bannerAdapter = new ViewPagerAdapter(dotViews);
                this.imagePager.setAdapter(bannerAdapter);
                this.imagePager.setOnPageChangeListener(new CourseDetailPageChangeListener(this));

                // With edge copies, page 1 is the first real image. With a single image the
                // adapter has one page, and ViewPager clamps the index to 0.
                this.imagePager.setCurrentItem(1);
                if (imageNames.size() > 0) {
                    indexText.setText(imageNames.get(0));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 重新加载课程信息 *
     */
    final void reloadCourse(String courseId) {
        // The blocking dialog appears only when refreshOnResume is set, as it is after a
        // successful edit result.
        if (refreshOnResume) {
        	LoadingDialog.show(this, getString(R.string.common_operation_request), false);
        }

        TaskExecutor.execute(new CourseDetailLoadTask(this, courseId));
    }

    final void showConfirmDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new ActionDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(getString(R.string.course_sign_up));
        dialog.setMessage(getString(R.string.course_sign_up_self_hint));

        dialog.setConfirmListener(new CourseDetailSignupConfirmListener(this));
        dialog.setCancelListener(new CourseDetailSignupCancelListener(this));

        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.diver_course_details;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        try {
            // A matching broadcast only changes joinState to 2; the button labels update on the
            // next bindCourse. If course is null the exception is caught and printed.
            if ("com.cybedor.diver.service.ChatService.useragreesaddfriendrequest".equals(intent.getAction())) {
                String userId = intent.getStringExtra(getString(R.string.receive_user_info_which_failed));

                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(course.getUserId())) {

                    boolean isSameUser = userId.equals(course.getUserId());

                    if (isSameUser) {
                        joinState = 2;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onBroadcastReceived(context, intent);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        imagePager = (ViewPager) findViewById(R.id.course_image_pager);
        indexText = (TextView) findViewById(R.id.txtIndex);
        dotContainer = (LinearLayout) findViewById(R.id.course_dot_container);

        nameText = (TextView) findViewById(R.id.course_info_name);
        priceText = (TextView) findViewById(R.id.course_info_price);
        countText = (TextView) findViewById(R.id.course_info_quato);
        dateText = (TextView) findViewById(R.id.course_info_date);
        addressText = (TextView) findViewById(R.id.course_info_address);
        tagText = (TextView) findViewById(R.id.course_info_tag);
        tagContainer = (LinearLayout) findViewById(R.id.course_info_plan_tag_container);
        memberList = (CaculSizeListView) findViewById(R.id.detail_group_member_list);
        favButton = (TextView) findViewById(R.id.course_fav_button);
        signupButton = (TextView) findViewById(R.id.course_join_button);
        actionButton = (TextView) findViewById(R.id.course_chat_button);
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        scrollView = (CustomScrollView) findViewById(R.id.detail_scrollView);

        countText.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {

        /* 设置图片长宽比例 */
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imagePager.getLayoutParams();
        // 获取屏幕宽度
        float width = DensityUtil.getScreenWidth(this);
        // The pager height is five eighths of the screen width, so a 1080 px wide screen gives a
        // 675 px tall pager.
        layoutParams.height = (int) (width * 5 / 8f);
        imagePager.setLayoutParams(layoutParams);
        // 设置标头
        if (course != null) {
            courseTitle = course.getTitle();
            courseId = course.getId();
        }

        titleView.setTitle(courseTitle);

        model = new ActivityBean();
        presenter = new ChatHelper(this, model);
        
        // reloadCourse is called immediately, while initRunnable still waits out its 200 ms delay.
        handler.postDelayed(initRunnable, 200L);
        reloadCourse(courseId);
    }

    @Override
    protected void initListener() {

        titleView.setBackBtn(new CourseDetailBackClickListener(this));

        titleView.setRightImageBtn(R.drawable.diver_course_share_icon, new CourseDetailShareClickListener(this));

        imagePager.setOnTouchListener(new CourseDetailPagerTouchListener(this));

        refreshView.setOnHeaderRefreshListener(new CourseDetailHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new CourseDetailFooterRefreshListener(this));

        signupButton.setOnClickListener(new CourseDetailSignupClickListener(this));

        actionButton.setOnClickListener(new CourseDetailActionClickListener(this));

        favButton.setOnClickListener(new CourseDetailFavoriteClickListener(this));

        memberList.setOnItemClickListener(new CourseDetailMemberItemClickListener(this));
    }

    @Override
    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, none of the fields below are set and courseId stays empty.
        if (extras != null) {
            course = (ActivityDetailBean) extras.getSerializable(getString(R.string.extra_bean));
            resultRequired = extras.getBoolean(getString(R.string.extra_result), false);

            // joinState changes only when the key is present; otherwise it keeps its default of 0.
            if (extras.containsKey(getString(R.string.extra_activity_join_status))) {
                joinState = getIntent().getIntExtra(getString(R.string.extra_activity_join_status), 0);
            }

            // An explicit user id extra wins; otherwise the course owner's id is used when the
            // bean has a non-empty one.
            if (extras.containsKey(getString(R.string.extra_user_id_sp))) {
                userId = extras.getString(getString(R.string.extra_user_id_sp));
            } else {
                if (course != null && !TextUtils.isEmpty(course.getUserId())) {
                    userId = course.getUserId();
                }
            }

            // The background lookup starts only when no join status was given (joinState 0) and a
            // user id is known.
            if (joinState == 0 && !TextUtils.isEmpty(userId)) {
                loadCourseById(userId);
            }

            // courseId is read from the extras here even if a course bean was also supplied;
            // initData later replaces it with the bean's id.
            courseId = extras.getString(getString(R.string.extra_activity_id));
            courseTitle = extras.getString(getString(R.string.extra_title_data));

            position = getIntent().getExtras().getInt(getString(R.string.extra_position));
            fromList = getIntent().getExtras().getBoolean(getString(R.string.extra_from_list), false);

            refreshOnResume = getIntent().getExtras().getBoolean(getString(R.string.extra_refresh_on_resume), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Setting refreshOnResume makes the reload show its blocking dialog.
        if (requestCode == 86 && resultCode == RESULT_OK) {
            refreshOnResume = true;
            reloadCourse(courseId);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The result reuses the launching intent, adding the course and its list position before
        // it is returned with RESULT_OK.
        if (resultRequired) {
            Intent intent = getIntent();
            Bundle result = new Bundle();
            result.putSerializable(getString(R.string.extra_bean), course);
            result.putInt(getString(R.string.extra_position), position);

            intent.putExtras(result);
            setResult(RESULT_OK, intent);
        }

        super.onBackPressed();
    }

    @Override
    public void onStart() {
        // Polling starts 2 s after the activity becomes visible.
        handler.postDelayed(pollRunnable, 2000L);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Removing the pending runnable stops polling while the activity is not visible.
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }
}
