/*
 * Home screen fragment with a banner pager, dot indicators and a set of menu entries. createView,
 * bindViews, bindListeners and initData override BaseFragment hooks; initData reads bannerPager
 * and titleView, so it needs bindViews to have run. Loading, paging, touch and menu taps are
 * handed to helper classes built with this fragment: refresh runs SpreadListCallback,
 * loadBadgeCounts runs BadgeCountCallback, and showBanner installs BannerPageChangeListener.
 * onStart schedules autoScrollTask on handler and onStop cancels it.
 */
package com.cybedor.diver.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ActivityDetailsActivity;
import com.cybedor.diver.activity.DiverPlaceDetailActivity;
import com.cybedor.diver.activity.DiverShopDetailActivity;
import com.cybedor.diver.activity.DiverTourDetailActivity;
import com.cybedor.diver.adapter.ViewPagerAdapter;
import com.cybedor.diver.bean.TypedItemBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.MyViewPager;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFragment {

    MyViewPager bannerPager;
    LinearLayout dotLayout;
    TextView titleText;
    ImageView playIcon;
    private TitleView titleView;

    private View listView;

    private View refreshView;
    private View chatLayout;
    private View groupChatLayout;
    private View menuLayout1;
    private View menuLayout2;
    private View menuLayout3;
    private View shareLayout;
    private View menuLayout4;
    private View menuLayout5;
    private View menuLayout6;
    private View menuLayout7;

    private TextView nameText;
    private TextView addressText;
    private TextView priceText;
    ImageView leftArrow;
    ImageView rightArrow;
    View diveBarBadge;
    View appointmentBadge;
    View circleBadge;

    int currentIndex = 0;
    int pageCount = 0;

    /**
     * After showBanner with more than one banner this holds two extra pages, one at each end.
     */
    ArrayList<View> bannerViews = new ArrayList<View>();
    /**
     * openDetail reads this with pager positions offset by one.
     */
    List<TypedItemBean> bannerBeans = new ArrayList<TypedItemBean>();
    List<String> imageUrls = new ArrayList<String>();

    float downX = 0, downY = 0;
    float upX = 0, upY = 0;

    /**
     * Handler() binds to the Looper of the thread that creates the fragment; autoScrollTask is a
     * field so onStop can remove the same instance onStart posted.
     */
    Handler handler = new Handler();
    Runnable autoScrollTask = new AutoScrollTask(this);

    /**
     * index is a pager position: position 1 maps to bannerBeans.get(0), so index must lie between
     * 1 and bannerBeans.size(), otherwise get throws.
     */
    void openDetail(int index) {
        if (!bannerBeans.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString(
                    TApplication.appContext.getString(R.string.info_id),
                    bannerBeans.get(index - 1).getId());

            // 潜点/潜店/潜旅/活动
            if ("1".equals(bannerBeans.get(index - 1).getType())) {
                ActivityNavigator.startActivityWithExtras(
                        getActivity(),
                        DiverPlaceDetailActivity.class, bundle);
            } else if ("2".equals(bannerBeans.get(index - 1).getType())) {
                // Only type "2" also passes show_add as true.
                bundle.putBoolean(
                        TApplication.appContext.getString(R.string.show_add),
                        true);
                ActivityNavigator.startActivityWithExtras(getActivity(),
                        DiverShopDetailActivity.class, bundle);
            } else if ("3".equals(bannerBeans.get(index - 1).getType())) {
                ActivityNavigator.startActivityWithExtras(getActivity(),
                        DiverTourDetailActivity.class, bundle);
            } else if ("4".equals(bannerBeans.get(index - 1).getType())) {
                ActivityNavigator.startActivityWithExtras(getActivity(),
                        ActivityDetailsActivity.class, bundle);
            }
        }
    }

    /**
     * Rebuilds pages and dots from scratch for a non-empty list; an empty list leaves the current
     * banners untouched. Any exception, including one from a null list, is caught and printed,
     * which can leave the new pages partly built.
     */
    void showBanner(List<TypedItemBean> banners) {
        try {
            if (!banners.isEmpty()) {
                // Old dots are removed, and the view and name lists are replaced with new lists
                // rather than cleared.
                dotLayout.removeAllViews();
                bannerViews = new ArrayList<View>();
                imageUrls = new ArrayList<String>();
                ImageView firstImageView = null;
                ImageView lastImageView = null;
                for (int i = 0; i < banners.size(); i++) {
                    // imageUrls collects each banner's getName() value, one per banner.
                    imageUrls.add(banners.get(i).getName());
                    // With one banner no copies are made, so a single page results.
                    if (banners.size() > 1) {
                        if (i == 0) {
                            firstImageView = new ImageView(getActivity());
                            ImageDisplay.displaySized(firstImageView, i,
                                    banners.get(i).getCoverPhoto(),
                                    ImageView.ScaleType.CENTER_CROP, false);
                        }
                        if (i == banners.size() - 1) {
                            lastImageView = new ImageView(getActivity());
                            ImageDisplay.displaySized(lastImageView, i,
                                    banners.get(i).getCoverPhoto(),
                                    ImageView.ScaleType.CENTER_CROP, false);
                        }
                    }
                    // Each copy above loads with the same index i as the page it duplicates.
                    ImageView imageView = new ImageView(getActivity());
                    ImageDisplay.displaySized(imageView, i, banners.get(i)
                            .getCoverPhoto(), ImageView.ScaleType.CENTER_CROP,
                            false);
                    bannerViews.add(imageView);

                    View dot = new View(getActivity());
                    dot.setBackgroundResource(R.drawable.circle);
                    // The 20 by 20 size is in pixels, while the left margin is 5 dp converted for
                    // the screen.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            20, 20);
                    layoutParams.leftMargin = ScreenUtils.dpToPx(
                            TApplication.appContext, 5.0f);// 设置点的边距
                    dot.setLayoutParams(layoutParams);
                    dot.setEnabled(false);// 设置点的初始背景 选中为true 灰色不选中
                    dotLayout.addView(dot);
                }
                // With three banners b0, b1, b2 the pages become [b0 copy, b0, b1, b2, b2 copy]:
                // five pages against three dots.
                if (firstImageView != null)
                    bannerViews.add(0, firstImageView);
                if (lastImageView != null)
                    bannerViews.add(lastImageView);
                ViewPagerAdapter adapter = new ViewPagerAdapter(bannerViews);
                bannerPager.setAdapter(adapter);
                bannerPager
                        .setOnPageChangeListener(new BannerPageChangeListener(this));
                // Starts on page 1, the first real banner; with a single page ViewPager clamps
                // this to page 0.
                bannerPager.setCurrentItem(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View createView() {
        rootView = View.inflate(getActivity(), R.layout.fragment_home_new2, null);
        return rootView;
    }

    public void refresh(String id) {
        TaskExecutor.execute(new SpreadListCallback(this, id));
    }

    @Override
    protected void bindViews() {
        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        bannerPager = (MyViewPager) rootView
                .findViewById(R.id.home_banner_pager);
        dotLayout = (LinearLayout) rootView.findViewById(R.id.banner_dot_group);
        nameText = (TextView) rootView.findViewById(R.id.spread_name);
        addressText = (TextView) rootView.findViewById(R.id.spread_address);
        priceText = (TextView) rootView.findViewById(R.id.spread_price);
        leftArrow = (ImageView) rootView.findViewById(R.id.arrow_left);
        rightArrow = (ImageView) rootView.findViewById(R.id.arrow_right);
        playIcon = (ImageView) rootView.findViewById(R.id.video_play);
        titleText = (TextView) rootView.findViewById(R.id.banner_title);

        listView = rootView.findViewById(R.id.menu_list_layout);
        groupChatLayout = rootView.findViewById(R.id.menu_group_chat_layout);
        refreshView = rootView.findViewById(R.id.menu_refersh_layout);
        chatLayout = rootView.findViewById(R.id.menu_chat_layout);

        menuLayout1 = rootView.findViewById(R.id.menu_layout_1);
        menuLayout2 = rootView.findViewById(R.id.menu_layout_2);
        menuLayout3 = rootView.findViewById(R.id.menu_layout_3);

        shareLayout = rootView.findViewById(R.id.menu_share_layout);
        menuLayout4 = rootView.findViewById(R.id.menu_layout_6);
        menuLayout5 = rootView.findViewById(R.id.menu_layout_7);
        menuLayout6 = rootView.findViewById(R.id.menu_layout_8);
        menuLayout7 = rootView.findViewById(R.id.menu_layout_9);
        diveBarBadge = rootView.findViewById(R.id.menu_badge_1);
        appointmentBadge = rootView.findViewById(R.id.menu_badge_2);
        circleBadge = rootView.findViewById(R.id.menu_badge_3);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindListeners() {
        // One listener instance serves every menu entry.
        MenuClickListener listener = new MenuClickListener(this);
        listView.setOnClickListener(listener);

        groupChatLayout.setOnClickListener(listener);
        refreshView.setOnClickListener(listener);
        chatLayout.setOnClickListener(listener);

        menuLayout1.setOnClickListener(listener);
        menuLayout2.setOnClickListener(listener);
        menuLayout3.setOnClickListener(listener);

        shareLayout.setOnClickListener(listener);
        menuLayout4.setOnClickListener(listener);
        menuLayout5.setOnClickListener(listener);
        menuLayout6.setOnClickListener(listener);
        menuLayout7.setOnClickListener(listener);

        menuLayout6.setOnClickListener(listener);

        // Touches on the pager go to BannerTouchListener.
        bannerPager.setOnTouchListener(new BannerTouchListener(this));
    }

    @Override
    protected void initData() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
        // Banner height is screen width divided by 2.5, e.g. 432 px on a 1080 px wide screen.
        params.height = (int) (ScreenUtils.getScreenWidth(getActivity()) / 2.5f);
        bannerPager.setLayoutParams(params);
        titleView.setTitle(R.string.title_activity_home);
        dotLayout.removeAllViews();
        // The first load passes an empty id.
        refresh("");
    }

    public void loadBadgeCounts() {
        SerialTaskExecutor.execute(new BadgeCountCallback(this));
    }

    @Override
    public void onResume() {
        // Badge counts reload every time the fragment resumes, on SerialTaskExecutor rather than
        // TaskExecutor.
        loadBadgeCounts();
        super.onResume();
    }

    @Override
    public void onStart() {
        // The first auto-scroll run comes 2000 ms after the fragment starts.
        handler.postDelayed(autoScrollTask, 2000);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Removes any pending post of autoScrollTask so it does not fire while the fragment is
        // stopped.
        handler.removeCallbacks(autoScrollTask);
        super.onStop();
    }
}
