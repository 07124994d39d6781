/*
 * Builds the diving competition screen: a banner sized from the screen width, a grid of
 * competitions, an empty-state arrow and a tab group. initView binds the widgets by id, initData
 * sizes the banner and arrow, attaches the grid adapter and requests the first page, and
 * initListener wires the title buttons, pull-to-refresh, action image and tabs to listener
 * classes. Each listener and the CompetitionListTask given to TaskExecutor receive this activity,
 * so they share its package-visible fields such as page, offset, gridAdapter, refreshView and
 * arrowImage.
 */
package com.cybedor.diver.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CompetitionAdapter;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.CompetitionInfo;
import com.cybedor.diver.common.LoadingDialog;
import com.cybedor.diver.common.TaskExecutor;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.view.CaculSizeGridView;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.PullToRefreshView;

/**潜水比赛Activity*/
public class DiverCompetitionActivity extends BaseActivity {

	Context context;
	private TitleView titleView;
	PullToRefreshView refreshView;
	/**
	 * Paging starts at 1, which is the page initData requests first.
	 */
	int page = 1;
	int offset = 0;
	private CustomScrollView scrollView;
	/**比赛海报布局*/
	private RelativeLayout bannerLayout;
	/**比赛动态*/
	ImageView actionImage;
	/**比赛分类*/
	private RadioGroup tabGroup;
	private RadioButton firstTab;
	private RadioButton secondTab;
	/**空对象布局元素*/
	private LinearLayout emptyLayout;
	ImageView arrowImage;
	ViewSwitcher viewSwitcher;
	private  CaculSizeGridView gridView;
	CompetitionInfo competition;
	CompetitionAdapter gridAdapter;
	
	protected ActivityBean model;
	protected ChatHelper presenter;
	
	
	/**加载列表
	 * @param page 页码
	 * @param rows 每页个数
	 * @param isShowLoading 是否开启加载动画*/
	final void loadPage(int page, String rows, boolean isShowLoading) {
		// The dialog appears only on request, but the list task is submitted either way.
		if(isShowLoading){
			LoadingDialog.show(context, context.getString(R.string.hint_loading), true);
		}
		TaskExecutor.execute(new CompetitionListTask(this, page, rows));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.diver_competition;
	}
	
	/**补位动画
	 * @param startPos
	 * @param endPos*/
	protected void animateHeight(int startPos, int endPos) {
		// The animator runs from 0 to the distance between the two positions, so moving from 100
		// to 300 yields values 0 through 200 over 200 ms; the update listener also receives
		// startPos.
		ValueAnimator	animator = ValueAnimator.ofFloat(0.0F, endPos - startPos);

		animator.setTarget(arrowImage);
		animator.setDuration(200L).start();
		animator.addUpdateListener(new CompetitionArrowAnimatorListener(this, startPos));
	}

	@Override
	protected void initView() {
		// loadPage and initData pass context to the dialog and density helpers, so it must be
		// assigned before either runs.
		context = this;
		titleView = (TitleView) findViewById(R.id.titleView);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		scrollView = (CustomScrollView)findViewById(R.id.competition_scrollView);
		bannerLayout = (RelativeLayout)findViewById(R.id.competition_layout_banner);
		actionImage = (ImageView)findViewById(R.id.competition_img_action);
		tabGroup = (RadioGroup)findViewById(R.id.competition_tab_group);
		firstTab = (RadioButton)findViewById(R.id.competition_tab_grid);
		secondTab = (RadioButton)findViewById(R.id.competition_tab_list);
		emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
		arrowImage = (ImageView)findViewById(R.id.empty_img_arrow);
		viewSwitcher = (ViewSwitcher)findViewById(R.id.competition_switcher);
		gridView = (CaculSizeGridView)findViewById(R.id.competition_grid);
	}

	@Override
	protected void initData() {
		
		model = new ActivityBean();
		presenter = new ChatHelper(this, model);
		
		titleView.setTitle(getString(R.string.club_competition));
		/*按屏幕宽度设置尺寸*/
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
		// The banner is half as tall as the screen is wide, so a 1080 px wide screen gives a 540
		// px tall banner.
		params.height = DensityUtil.getScreenWidth(context) / 2;
		LinearLayout.LayoutParams paramer = (LinearLayout.LayoutParams) arrowImage.getLayoutParams();
		paramer.width = DensityUtil.getScreenWidth(this)/2;
		gridAdapter = new CompetitionAdapter(context);
		gridView.setAdapter(gridAdapter);
		// The first request asks for page 1 with 10 rows and shows the loading dialog.
		loadPage(page, "10", true);
	}

	@Override
	protected void initListener() {
		titleView.setBackBtn(new CompetitionBackClickListener(this));
		
		// The 10 dp padding is converted to pixels, so it becomes 30 px at density 3.
		titleView.setRightBtn(R.drawable.icon_filter, new CompetitionFilterClickListener(this), DensityUtil.dip2px(context, 10.0F));
		
		refreshView.setOnHeaderRefreshListener(new CompetitionHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new CompetitionFooterRefreshListener(this));
		/*比赛动态*/
		actionImage.setOnClickListener(new CompetitionActionClickListener(this));
		
		/*选项切换*/
		tabGroup.setOnCheckedChangeListener(new CompetitionTabChangeListener(this));
		
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
	}
}
