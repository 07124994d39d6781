/*
 * Shows one trial report: cover image, writer avatar, title, status, date, content and a list of
 * report pictures. initExtras reads userNo, reportId, equipId and the isSingle flag from the
 * intent. initData then starts ImageDownloadTask on a new thread with userNo, and
 * ReportDetailCallback on TaskExecutor with reportId. showReport fills the views and replaces the
 * picture adapter, while showAvatar sets only the avatar, so whichever of them runs last decides
 * the avatar shown. The single-action block is visible only when isSingle is true.
 */
package com.cybedor.diver.equiptrial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.adapter.ReportImageAdapter;
import com.cybedor.diver.bean.TrialReport;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 试用报告详情界面
 */
public class TrialReportDetailsActivity extends BaseActivity {
	private TitleView titleView; // 标题栏
	private LinearLayout singleActionLayout; // 单按钮提交块
	private RoundImageView avatarImage;
	private RoundImageView coverImage;
	private TextView reportTitle; // 报告标题
	private TextView statusText; // 状态文本
	private TextView dateText; // 时间文本
	private TextView contentText; // 内容文本
	private CaculSizeListView reportListView; // 配图列表
	private ReportImageAdapter adapter; // 配图适配器
	// 选取位置
	int selectedPosition = -1;
	String userNo; // 当前用户no
	String equipId; // 当前用户申请装备id
	private String reportId; // 报告列id

	/**
	 * 在后台线程中加载数据
	 * 
	 * @param imageStr
	 */
	private void loadReportImages(String imageStr) {
		// Unlike loadReportDetail, this runs on a new Thread rather than through TaskExecutor and
		// passes no loading text.
		new Thread(new ImageDownloadTask(this, imageStr)).start();
	}

	/**
	 * 设置图片适配器
	 * 
	 * @param images
	 */
	private void initAdapter(ArrayList<String> images) {
		// Each call builds a new adapter over the given list and replaces the one on the list
		// view, so a second showReport discards the earlier pictures.
		adapter = new ReportImageAdapter(this, images);
		reportListView.setAdapter(adapter);
	}

	private void loadReportDetail(String id) {
		// reportId comes from initExtras, so initExtras must have run before initData calls this.
		TaskExecutor.execute(new ReportDetailCallback(this, this, getString(R.string.loading), true, id));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.report_detail_activity;
	}

	/**
	 * 展示报告内容到界面
	 * 
	 * @param report
	 */
	public void showReport(TrialReport report) {
		ImageLoader.displayImage(avatarImage, 0, report.getAvatarUrl());
		// The cover is drawn center-cropped, with corners rounded by the 10.0 radius set in
		// initViews.
		ImageLoader.displayScaledImage(coverImage, 0, report.getImageUrl(), ImageView.ScaleType.CENTER_CROP, true);
		reportTitle.setText(report.getTitle());
		statusText.setText(report.getStatus());
		dateText.setText(report.getDate());
		contentText.setText(report.getContent());
		// 加载配图
		initAdapter(report.getImages());
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		reportListView = (CaculSizeListView) findViewById(R.id.report_listview);
		singleActionLayout = (LinearLayout) findViewById(R.id.single_apply_layout);
		coverImage = (RoundImageView) findViewById(R.id.item_image);
		coverImage.setCornersRadius(10.0F);
		reportTitle = (TextView) findViewById(R.id.report_title);
		avatarImage = (RoundImageView) findViewById(R.id.head_image);
		statusText = (TextView) findViewById(R.id.report_status);
		dateText = (TextView) findViewById(R.id.report_date);
		contentText = (TextView) findViewById(R.id.report_content);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_trial_report));

		// 后台加载数据
		loadReportImages(userNo);
		// 加载报告内容
		loadReportDetail(reportId);
	}

	@Override
	protected void initListeners() {
		titleView.initBackButton();
		// Both listeners hold this activity; the back block only gets clicks when initExtras made
		// it visible.
		singleActionLayout.setOnClickListener(new ReportBackClickListener(this));
		avatarImage.setOnClickListener(new ReportImageClickListener(this));
	}

	/** The writer's portrait, as the user lookup gives it. */
	void showAvatar(String url) {
		ImageLoader.displayImage(avatarImage, 0, url);
	}

	@Override
	protected void initExtras() {
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// getExtras is dereferenced directly, so the intent must carry extras; a missing string
		// key just leaves its field null.
		userNo = data.getString("userNo");
		reportId = data.getString("reportId");
		equipId = data.getString("equipId");
		// isSingle defaults to false, which hides the block. singleActionLayout must already be
		// bound by initViews when this runs, or setVisibility fails.
		Boolean isSingle = data.getBoolean("isSingle", false);
		if (isSingle) {
			singleActionLayout.setVisibility(View.VISIBLE);
		} else {
			singleActionLayout.setVisibility(View.GONE);
		}
	}
}
