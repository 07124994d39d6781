/*
 * Shows one video theme: a header with its cover and statistics, an optional pinned video, and a
 * paged grid of the theme's videos. If the whole theme arrives in the intent it is bound at once.
 * If only its id arrives, ThemeLoadTask is started to fetch it. The list is requested through
 * ThemeListTask, starting at page 1 with ten items. Results from screens started with request
 * codes 113 and 116 reload the list or replace both lists. theme, themeId, currentVideo,
 * featuredList, videoList and pageIndex are package-visible, so the listener and task classes
 * built with this activity can reach them.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.VideoGridAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ThemeInfo;
import com.cybedor.diver.bean.VideoInfo;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.view.CaculSizeGridView;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

public class VideoThemeDetailsActivity extends BaseActivity {

    // views
    TitleView titleView;
    private ImageView coverImage;
    private TextView viewsText;
    private TextView commentText;
    private TextView dateText;
    private TextView durationText;
    private TextView authorText;
    private TextView sizeText;
    private TextView descriptionText;

    private TextView emptyText;
    private ImageView firstCover;
    private ImageView secondCover;
    private TextView videoName;
    private TextView videoCount;
    private CaculSizeGridView videoGrid;
    TextView moreText;
    Button buyButton;
    private CustomScrollView scrollView;
    private RelativeLayout headerLayout;
    private RelativeLayout videoInfoLayout;
    private RelativeLayout bottomLayout;

    /**
     * themeRequest and dataLoader are both created only in initData, where themeRequest is handed
     * to the ChatHelper.
     */
    protected ActivityBean themeRequest;
    protected ChatHelper dataLoader;
    VideoInfo currentVideo;

    /**
     * This is a 1-based page counter that also sizes a full reload. For example, pageIndex 3 makes
     * the 113 result request page "1" with "30" items.
     */
    int pageIndex = 1;
    VideoGridAdapter videoAdapter;
    /**
     * videoList is the same list instance the grid adapter displays. featuredList holds the
     * complete list returned by the 116 result, including a pinned first entry.
     */
    ArrayList<VideoInfo> videoList;
    ArrayList<VideoInfo> featuredList;
    ThemeInfo theme;

    String themeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_theme_details;
    }

    @Override
    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);

        coverImage = (ImageView) findViewById(R.id.themeCoverImage);
        viewsText = (TextView) findViewById(R.id.viewsText);
        commentText = (TextView) findViewById(R.id.commentText);
        dateText = (TextView) findViewById(R.id.dateText);
        durationText = (TextView) findViewById(R.id.durationText);
        authorText = (TextView) findViewById(R.id.authorText);
        sizeText = (TextView) findViewById(R.id.sizeText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);
        emptyText = (TextView) findViewById(R.id.emptyText);
        firstCover = (ImageView) findViewById(R.id.firstCover);
        secondCover = (ImageView) findViewById(R.id.secondCover);
        videoName = (TextView) findViewById(R.id.videoName);
        videoCount = (TextView) findViewById(R.id.videoCount);
        videoGrid = (CaculSizeGridView) findViewById(R.id.videoGrid);
        moreText = (TextView) findViewById(R.id.moreText);
        buyButton = (Button) findViewById(R.id.buyButton);
        headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        videoInfoLayout = (RelativeLayout) findViewById(R.id.videoInfoLayout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // The header height is two thirds of the display width, and the integer division happens
        // first. A width of 1080 gives 1080 / 3 * 2 = 720, while a width of 1000 gives 333 * 2 =
        // 666.
        lp.height = getWindowManager().getDefaultDisplay().getWidth() / 3 * 2;
        headerLayout.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // The cast requires a RelativeLayout parent. The bottom area's height is set equal to the
        // display width.
        lp2.height = getWindowManager().getDefaultDisplay().getWidth();
        bottomLayout.setLayoutParams(lp2);
    }

    @Override
    protected void initData() {
        videoList = new ArrayList<>();
        featuredList = new ArrayList<>();
        themeRequest = new ActivityBean();
        dataLoader = new ChatHelper(this, themeRequest);
        // 设置视频列表
        videoAdapter = new VideoGridAdapter(VideoThemeDetailsActivity.this, videoList, (getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(this, 5.0F)) / 2);
        // The adapter gets half of the display width minus a 5dp gap as its cell size. For
        // example, if 5dp is 15 pixels on a 1080-wide display, the size is (1080 - 15) / 2 = 532.
        videoGrid.setAdapter(videoAdapter);
        // The title bar starts fully transparent. After this, loadThemeList requests page 1 with
        // ten items for themeId, which must already be set by initExtras.
        titleView.setViewAlpha(0.0F);
        // 请求主题列表数据
        loadThemeList("" + pageIndex, "10", themeId, true);
    }

    @Override
    protected void initListeners() {
        scrollView.setOnScrollChangeListener(new ThemeScrollChangeListener(VideoThemeDetailsActivity.this));
        titleView.addIconButton(R.drawable.back, new ThemeBackClickListener(VideoThemeDetailsActivity.this), DensityUtil.dip2px(this, 10.0F));
        titleView.addIconButton(R.drawable.share, new ThemeShareClickListener(VideoThemeDetailsActivity.this));
        buyButton.setOnClickListener(new BuyClickListener(VideoThemeDetailsActivity.this));
        moreText.setOnClickListener(new MoreClickListener(VideoThemeDetailsActivity.this));
        videoGrid.setOnItemClickListener(new ThemeItemClickListener(VideoThemeDetailsActivity.this));
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        if (getIntent().getExtras() != null) {
            // bindThemeDetails writes to the header views, so this branch needs those views to be
            // looked up before initExtras runs.
            if (getIntent().getExtras().containsKey(getString(R.string.theme))) {
                theme = (ThemeInfo) getIntent().getExtras().getSerializable(getString(R.string.theme));
                themeId = theme.getId();
                bindThemeDetails();
            } else {
                // Only the id is known here. ThemeLoadTask fetches the theme in the background,
                // and theme stays null until something assigns it.
                themeId = getIntent().getExtras().getString(getString(R.string.themeId));
                loadThemeById();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 113 with RESULT_OK and extras reloads from page 1 with pageIndex * 10 items.
        // This refreshes every page shown so far in one request; after two pages it sends "1" and
        // "20".
        if (requestCode == 113 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // 获取首页数据
                loadThemeList("1", "" + pageIndex * 10, themeId, true);
            }
        } else if (requestCode == 116 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                if (data.getExtras().getBoolean(getString(R.string.isDelete), false)) {
                    // The video count is stored as a string. On delete it is parsed and
                    // decremented, so "5" becomes "4". A non-numeric value makes Integer.parseInt
                    // throw NumberFormatException.
                    theme.setVideoCount("" + (Integer.parseInt(theme.getVideoCount()) - 1));
                }
                ArrayList<VideoInfo> themes = (ArrayList<VideoInfo>) data.getExtras().getSerializable(getString(R.string.theme));
                // count defaults to -1 when absent. Any list size is then at least -1, so the more
                // link is hidden.
                int count = data.getExtras().getInt(getString(R.string.count), -1);
                featuredList.clear();
                featuredList.addAll(themes);
                if (featuredList.size() >= count) {
                    moreText.setVisibility(View.GONE);
                }

                ArrayList<VideoInfo> videos = new ArrayList<>();
                videos.addAll(themes);
                // The pinned area is first cleared and hidden. If the first returned video has
                // flag "1", it becomes currentVideo, is removed from the copy that feeds the grid,
                // and the pinned area is shown again.
                currentVideo = null;
                bindFeaturedVideo();
                if (featuredList.size() > 0) {
                    if (!TextUtils.isEmpty(featuredList.get(0).getFlag()) && featuredList.get(0).getFlag().equals("1")) {
                        currentVideo = new VideoInfo();
                        currentVideo = videos.get(0);
                        videos.remove(0);
                        bindFeaturedVideo();
                    }
                }
                // videoList is cleared and refilled in place instead of being reassigned, because
                // the adapter holds this exact list and notifyDataSetChanged only redraws what it
                // holds.
                videoList.clear();
                videoList.addAll(videos);
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载视频列表
     */
    final void loadThemeList(String index, String size, String themeId, boolean isShowLoading) {
        // Page index and page size travel as strings. isShowLoading is passed to the task
        // unchanged.
        TaskExecutor.execute(new ThemeListTask(VideoThemeDetailsActivity.this, index, size, themeId, isShowLoading));
    }

    /**
     * 主题详细信息
     */
    final void bindThemeDetails() {

        // Every line here reads from theme, so theme must be non-null before this runs.
        ImageLoader.display(coverImage, 0, theme.getCoverUrl(), ImageView.ScaleType.CENTER_CROP);
        viewsText.setText(theme.getViewCount() + "");
        commentText.setText(theme.getCommentCount() + "");
        dateText.setText(DateUtils.format(theme.getStartDate(), "yyyy/MM/dd") + " - " + DateUtils.format(theme.getEndDate(), "yyyy/MM/dd"));
        // The duration is held in milliseconds and converted to whole seconds before formatting,
        // so 125000 becomes 125.
        durationText.setText(String.format(getString(R.string.duration), DateUtils.formatDuration((int) (theme.getDuration() / 1000L))));
        authorText.setText(String.format(getString(R.string.author), theme.getAuthor()));
        sizeText.setText(String.format(getString(R.string.size), DateUtils.formatSize(theme.getSize())));
        descriptionText.setText(theme.getDescription());

    }

    /**
     * 加载主题信息
     */
    private void loadThemeById() {
        TaskExecutor.execute(new ThemeLoadTask(VideoThemeDetailsActivity.this));
    }

    /**
     * 显示主题置顶视频
     */
    final void bindFeaturedVideo() {
        // The pinned area appears only while currentVideo is set. The cover click listener is
        // attached again each time a video is bound.
        if (currentVideo != null) {
            videoInfoLayout.setVisibility(View.VISIBLE);
            ImageLoader.display(firstCover, 0, currentVideo.getCoverUrl(), ImageView.ScaleType.CENTER_CROP);
            ImageLoader.display(secondCover, 0, currentVideo.getThumbUrl(), "1");
            videoCount.setText(currentVideo.getPlayCount() + "");
            videoName.setText(currentVideo.getName() + "");

            firstCover.setOnClickListener(new ThemeCoverClickListener(VideoThemeDetailsActivity.this));
        } else {
            videoInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频列表控件状态
     */
    final void updateViewState(boolean hasVideos) {
        // When videos exist, the grid and the more link are shown and the empty text is hidden.
        // Otherwise the grid and more link are hidden, and the branches below decide whether the
        // empty text and buy button appear.
        if (hasVideos) {
            emptyText.setVisibility(View.GONE);
            videoGrid.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.VISIBLE);
        } else {
            if (featuredList.size() > 0) {
                // Because && binds tighter than ||, this reads as "first featured video flagged
                // '1'" or "the theme's end-date status equals the end string". Either one hides
                // both the empty text and the buy button.
                if (!TextUtils.isEmpty(featuredList.get(0).getFlag()) && featuredList.get(0).getFlag().equals("1") || DateUtil.getStatus(DateUtil.getToday(), theme.getEndDate()).equals(getString(R.string.end))) {
                    emptyText.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.VISIBLE);
                }
            } else {
                // With no featured videos, only the end-date status decides. For example, an ended
                // theme shows neither the empty text nor the buy button.
                if (DateUtil.getStatus(DateUtil.getToday(), theme.getEndDate()).equals(getString(R.string.end))) {
                    emptyText.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.VISIBLE);
                }
            }
            videoGrid.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
        }
    }

}
