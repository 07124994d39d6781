/*
 * Shows the details of one activity that arrives as a serialized ActivityDetailBean in the
 * launching intent: parseIntent stores it in activityBean, and initData sizes the image pager,
 * starts loading participants and fills the text fields, the plan rows and an image carousel. The
 * carousel keeps its state in pageViews, imageUrls, currentIndex and lastIndex. Its page listener
 * maps each pager position to a dot and a counter, and when scrolling settles on an edge page it
 * jumps back so the carousel goes round. autoScrollTask moves the carousel forward while the
 * screen is between onStart and onStop. Signing up is a chain of dialogs (confirm, then item
 * picker) that ends in an ActivityJoinTask. Pulling down the header reloads the participants.
 */
package com.cybedor.diver.activitymanage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ActivityImageBean;
import com.cybedor.diver.bean.ActivityPlanBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.ActionDialog;
import com.cybedor.diver.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesDetailActivity extends BaseActivity
{
    private TitleView titleView; // 标题栏

    private TextView signUpButton; // 报名按钮

    /**
     * Holds one TextView per plan entry; fillActivityInfo rebuilds it only when the bean has
     * plans.
     */
    private LinearLayout itemContainer;

    ViewPager imagePager;// 活动图片展示
    TextView pageIndexText; // 显示当前的页
    LinearLayout dotContainer;// 图动展示点容器

    private TextView titleText; // 活动标题
    private TextView shareButton; // 分享按钮
    private TextView timeText; // 活动时间
    TextView memberCountText; // 参与用户数量
    private TextView addressText; // 活动地址
    private TextView contactText; // 联系人
    private TextView descriptionText;// 活动描述
    private CaculSizeListView itemListView;

    PullToRefreshView refreshView; // 下拉刷新

    ActionDialog dialog; // 对话框

    boolean isLoading;

    float downX = 0f; // 滑动手势Down事件的x值
    float downY = 0f; // 滑动手势Down事件的y值
    float upX = 0f; // 滑动手势ACTION_UP事件的x值
    float upY = 0f; // 滑动手势ACTION_UP事件的y值

    /**
     * currentIndex is a raw pager position and counts the extra edge pages; lastIndex is a dot
     * index, so it runs from 0 to the image count minus one.
     */
    int currentIndex = 0;// 当前的页
    int lastIndex = 0;// 前一页

    /**
     * showImages replaces this list on each call. With more than one image it holds the image
     * count plus two views.
     */
    ArrayList<View> pageViews = new ArrayList<View>(); // 图片页面列表

    List<String> imageUrls = new ArrayList<String>(); // 活动图片的列表

    /**
     * Set by parseIntent; it stays null when the intent carries no extras, and then initData
     * leaves the laid-out views untouched.
     */
    ActivityDetailBean activityBean; // 活动明细

    /**
     * 填充头部显示的活动信息
     */
    private void fillActivityInfo(ActivityDetailBean detail)
    {
        // Fills each header view straight from the bean, then builds the plan rows and the
        // carousel.
        titleText.setText(detail.getTitle());

        if (detail.getChargeType().equals("1"))
        {

        }
        timeText.setText(detail.getTime()); // 活动时间

        memberCountText.setText(String.format(
                getString(R.string.activities_member_count), detail.getMemberCount()));// 修改已报名用户数量

        addressText.setText(detail.getAddress()); // 活动地址

        contactText.setText(detail.getContact()); // 联系人信息

        descriptionText.setText(detail.getDescription()); // 活动详情描述信息

        // With a null or empty plan list the container is not cleared, so it keeps whatever it
        // already showed.
        if (detail.getPlans() != null && detail.getPlans().size() > 0)
        {
            itemContainer.removeAllViews();
            for (ActivityPlanBean planItem : detail.getPlans())
            {
                TextView itemView = new TextView(this);
                itemView.setTextSize(12);
                itemView.setTextColor(getResources().getColor(
                        R.color.font_gray));
                // Each row reads "name,content". showItemPicker builds the same strings, so both
                // places list the plans the same way.
                itemView.setText(planItem.getName() + "," + planItem.getContent());
                itemContainer.addView(itemView);
            }
        }

        // Passing a null image list makes showImages throw inside its own try block, so the
        // carousel is simply left unchanged.
        showImages(detail.getImages()); // 填充展示的图片
    }

    /**
     * 展示图片
     */
    private void showImages(List<ActivityImageBean> list)
    {
        // Any exception is caught and printed, and that includes the NullPointerException from a
        // null list. Whatever views were built before the failure stay as they are.
        try
        {
            /* 加载网络图片 */
            if (!list.isEmpty())
            {
                // The dots are cleared here, so a second call does not pile new dots onto the old
                // ones.
                dotContainer.removeAllViews();// 先清空之前的点
                // The lists are replaced rather than cleared, and the page listener below reads
                // these fields, so it always sees the current set.
                pageViews = new ArrayList<View>();
                imageUrls = new ArrayList<String>();
                ImageView firstImageView = null;
                ImageView lastImageView = null;

                for (int i = 0; i < list.size(); i++)
                {
                    imageUrls.add(list.get(i).getUrl());

                    // With more than one image the pager gets two extra edge pages, so pageViews
                    // ends up with size + 2 entries. For example, 3 images give 5 pages: the extra
                    // last-image page, the three images, then the extra first-image page, so the
                    // carousel goes round. A single image gets no extras.
                    if (list.size() > 1)
                    {
                        // 额外的第一张图片页,之后加到列表最后面
                        if (i == 0)
                        {
                            firstImageView = new ImageView(this);
                            ImageLoader
                                    .displayImage(firstImageView, i, list.get(i).getThumbUrl(),
                                            ImageView.ScaleType.CENTER_CROP, false);
                        }
                        // 额外的最后一张图片页,之后加到列表最前面
                        if (i == list.size() - 1)
                        {
                            lastImageView = new ImageView(this);
                            ImageLoader
                                    .displayImage(lastImageView, i, list.get(i).getThumbUrl(),
                                            ImageView.ScaleType.CENTER_CROP, false);
                        }
                    }

                    /* 显示图片 */
                    ImageView imageView = new ImageView(this);

                    ImageLoader.displayImage(imageView, i,
                            list.get(i).getThumbUrl(), ImageView.ScaleType.CENTER_CROP, false);

                    pageViews.add(imageView);

                    /* 显示点 */
                    View dot = new View(this);
                    dot.setBackgroundResource(R.drawable.page_dot_bg);
                    // The dot size is 20 by 20 raw pixels. Only the left margin is converted from
                    // 5 dp.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
                    lp.leftMargin = DensityUtil.dip2px(
                            TApplication.appContext, 5);
                    dot.setLayoutParams(lp);
                    // Every dot starts disabled; onPageSelected enables the one for the current
                    // image.
                    dot.setEnabled(false);
                    dotContainer.addView(dot);
                }

                // This insert happens after the loop, so the extra last-image page goes in front
                // of all the inner pages.
                if (lastImageView != null)
                {
                    pageViews.add(0, lastImageView);
                }

                if (firstImageView != null)
                {
                    pageViews.add(firstImageView);
                }

                ViewPagerAdapter bannerAdapter = new ViewPagerAdapter(pageViews);
                imagePager.setAdapter(bannerAdapter);
                imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    public void onPageSelected(int position)
                    {
                        // Edge pages (0 and the last) repeat the last and the first image and
                        // take their dots. Any other position is one past its image's dot index,
                        // because of the extra page in front. The counter shows that index plus
                        // one over the image count.
                        currentIndex = position;
                        // Trace with 3 images (5 pages): position 2 gives dot 1 and "2/3";
                        // position 0 gives 5 - 3 = 2, so dot 2 and "3/3"; position 4 gives dot 0
                        // and "1/3".
                        int actualPosition = currentIndex - 1;
                        if (currentIndex == 0)
                        {
                            actualPosition = pageViews.size() - 3;
                        }
                        else if (currentIndex == (pageViews.size() - 1))
                        {
                            actualPosition = 0;
                        }
                        pageIndexText.setText((actualPosition + 1) + "/"
                                + imageUrls.size());
                        // lastIndex starts at 0, so on the first selection dot 0, which is already
                        // disabled, is disabled again before the current dot is enabled.
                        dotContainer.getChildAt(lastIndex).setEnabled(false);
                        dotContainer.getChildAt(actualPosition).setEnabled(true);
                        lastIndex = actualPosition;
                    }

                    @Override
                    public void onPageScrolled(int position,
                            float positionOffset, int pageWidth)
                    {

                    }

                    @Override
                    public void onPageScrollStateChanged(int position)
                    {
                        // Once scrolling settles on an edge page, jump without animation to the
                        // inner page of the image it repeats, so the pager never rests on an
                        // extra page and goes round.
                        if (position == ViewPager.SCROLL_STATE_IDLE)
                        {
                            if (currentIndex == 0)
                            {
                                // With 3 images (5 pages), resting on page 0 jumps to page 3 (the
                                // inner copy of the last image), and resting on page 4 jumps to
                                // page 1. Passing false skips the animation, so the jump is not
                                // seen.
                                imagePager.setCurrentItem(pageViews.size() - 2,
                                        false);

                            }
                            else if (currentIndex == (pageViews.size() - 1))
                            {
                                imagePager.setCurrentItem(1,
                                        false);
                            }
                        }
                    }
                });
                // Starts on page 1, which is the first inner page when there are several images;
                // the selection callback then enables its dot.
                imagePager.setCurrentItem(1);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Each run moves the pager forward one page with animation and then posts itself again 5000 ms
     * later. When a run lands on the trailing edge page, the idle-state jump moves the pager back
     * to page 1.
     */
    Runnable autoScrollTask = new Runnable()
    {
        @Override
        public void run()
        {
            int nextItem = imagePager.getCurrentItem() + 1;
            imagePager.setCurrentItem(nextItem);

            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Made with the no-argument constructor, so it uses the looper of the thread that builds the
     * activity, and autoScrollTask runs there.
     */
    Handler handler = new Handler();

    /**
     * 加载活动明细
     */
    final void loadActivityDetail()
    {
        // The task receives this activity twice, together with the loading message.
        TaskExecutor.execute(new ActivityDetailTask(this, this, getString(R.string.loading),
                true));
    }

    /**
     * 显示活动装备选取列表
     */
    final void showItemPicker()
    {
        // Only one dialog is held in the field at a time, so any dialog still showing is dismissed
        // before the reference is replaced.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        dialog = new ActionDialog(this);
        View view = getLayoutInflater().inflate(
                R.layout.activities_item_picker_dialog, null);
        ListView itemListView = (ListView) view
                .findViewById(R.id.activities_user_item_listview);
        // The activity's required items, as the screen lists them; picking one signs the user up.
        ArrayList<String> items = new ArrayList<String>();
        // With no plans the picker opens with an empty list.
        if (activityBean.getPlans() != null)
        {
            for (ActivityPlanBean planItem : activityBean.getPlans())
            {
                items.add(planItem.getName() + "," + planItem.getContent());
            }
        }
        itemListView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, items));
        itemListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
                    {
                        // The chosen position is not passed on: any item starts the same
                        // ActivityJoinTask for this activity.
                        dialog.dismiss();
                        TaskExecutor.execute(new ActivityJoinTask(ActivitiesDetailActivity.this));
                    }
                });
        // 设置自定义视图
        dialog.setContentLayout(view);
        dialog.show();
    }

    /**
     * 显示用户报名确认对话框
     */
    final void showConfirmDialog()
    {
        // Same single-dialog rule as in showItemPicker.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        dialog = new ActionDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(getString(R.string.confirm_message));
        dialog.setMessage(getString(R.string.activity_confirm_sign_up_hint));
        dialog.setOnConfirmListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // showItemPicker dismisses this confirm dialog when it is still showing and then
                // puts the picker in the dialog field.
                showItemPicker();
            }
        });
        dialog.setOnCancelListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        dialog.show();
    }

    /**
     * 加载参与用户
     */
    final void loadParticipants()
    {
        // Runs from initData and again on each pull-to-refresh of the header.
        TaskExecutor.execute(new ActivityParticipantsTask(this));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activities_detail_main;
    }

    @Override
    protected void findViews()
    {
        titleView = (TitleView) findViewById(R.id.action_bar_title_view);

        imagePager = (ViewPager) findViewById(R.id.activity_image_pager);
        pageIndexText = (TextView) findViewById(R.id.page_index); // 当前的页
        dotContainer = (LinearLayout) findViewById(R.id.fade_ad_dot_area); // 指示圆点的

        titleText = (TextView) findViewById(R.id.activities_title);

        timeText = (TextView) findViewById(R.id.activities_time);
        memberCountText = (TextView) findViewById(R.id.activities_user_count);
        addressText = (TextView) findViewById(R.id.activities_address);
        contactText = (TextView) findViewById(R.id.activities_contact_info);

        descriptionText = (TextView) findViewById(R.id.activities_detail_info);

        itemContainer = (LinearLayout) findViewById(R.id.activities_required_item_container);
        itemListView = (CaculSizeListView) findViewById(R.id.activities_user_list_view);

        signUpButton = (TextView) findViewById(R.id.activities_sign_up);

        shareButton = (TextView) findViewById(R.id.activities_share);

        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
    }

    @Override
    protected void initData()
    {
        // The cast assumes the pager's parent is a RelativeLayout; any other parent makes it throw
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imagePager
                .getLayoutParams();
        // 使ViewPager的高度为屏幕宽度的2.5分之一
        params.height = (int) (DensityUtil.getScreenWidth(this) / 2.5f);
        imagePager.setLayoutParams(params);

        if (activityBean != null)
        {
            titleView.setTitle(activityBean.getTitle());
            // 加载活动参与成员
            loadParticipants();

            fillActivityInfo(activityBean);
        }
    }

    @Override
    protected void bindListeners()
    {
        titleView.showBackButton();

        // The right-hand title text closes the screen.
        titleView.setRightText(getString(R.string.activities_drop_back),
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        finish();
                    }
                });

        /* 设置图片滚动响应(手势监听) */
        imagePager.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // getAction is not masked, so multi-touch pointer events match neither case and
                // return false.
                switch (event.getAction())
                {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();
                    // A release more than 10 px sideways and less than 5 px vertically from the
                    // press counts as a swipe. The pager then steps one page the way the finger
                    // went (forward for a swipe to the left), and the event is consumed so the
                    // pager does not handle it as well. Every other event returns false and
                    // reaches the pager normally.
                    if (Math.abs(upX - downX) > 10
                            && Math.abs(upY - downY) < 5)
                    {
                        // Example: a press at x=300 and a release at x=200 (upY within 5 px of
                        // downY) is a swipe to the left, so the pager moves to the current item
                        // plus one.
                        int nextItem = imagePager.getCurrentItem() + (upX < downX ? 1 : -1);
                        imagePager.setCurrentItem(nextItem);
                        return true;
                    }
                    break;
                }
                return false;
            }
        });

        /* 下拉刷新 */
        refreshView
                .setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
                {
                    @Override
                    public void onHeaderRefresh(PullToRefreshView view)
                    {
                        // 加载活动参与成员
                        loadParticipants();
                    }
                });

        /* 点击加载更多 */
        refreshView
                .setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
                {
                    @Override
                    public void onFooterRefresh(PullToRefreshView view)
                    {

                    }
                });

        /* 活动报名 */
        signUpButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showConfirmDialog(); // 显示用户报名对话框
            }
        });

        /* 活动分享 */
        shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
    }

    @Override
    protected void parseIntent()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // The extra is looked up under the string resource activity_bean. A missing key leaves
            // activityBean null.
            activityBean = (ActivityDetailBean) bundle
                    .getSerializable(getString(R.string.activity_bean));
        }
    }

    @Override
    public void onStart()
    {
        // The first automatic scroll comes 2 seconds after the screen starts, and later ones come
        // every 5 seconds.
        handler.postDelayed(autoScrollTask, 2000);
        super.onStart();
    }

    @Override
    public void onStop()
    {
        // Removing the pending post ends the chain, because autoScrollTask posts itself again only
        // when it runs.
        handler.removeCallbacks(autoScrollTask);
        super.onStop();
    }
}
