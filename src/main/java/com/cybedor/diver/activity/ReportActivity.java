/*
 * Collects report text and sends it through SubmitReportTask, which TaskExecutor runs with a wait
 * message. initExtras reads the report type, the target and the anonymous flag from the Intent.
 * The submit button's listener receives this activity and calls submitReport. initViews sets the
 * text box to half of the screen height that remains after subtracting 40 dp.
 */
package com.cybedor.diver.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.view.TitleView;

public class ReportActivity extends BaseActivity {
	private TitleView titleView;
	
	EditText contentEdit;
	private Button submitButton;
	
	boolean anonymous;
	String reportType;
	String reportTarget;
	
	final void submitReport(String userNo, String id, String content) {
		TaskExecutor.execute(new SubmitReportTask(this, this, getString(R.string.should_wait),
				true, userNo, id, content));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_report;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		submitButton = (Button) findViewById(R.id.submit_button);
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentEdit.getLayoutParams();
		
		// Example: a 1920 px screen at density 3 gives (1920 - 120) / 2 = 900 px for the text box.
		params.height = (DensityUtil.getScreenHeight(this) - DensityUtil.dpToPx(this, 40.0F)) / 2;
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.title_report));
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();

		submitButton.setOnClickListener(new ReportSubmitClickListener(this));
	}
	
	@Override
	protected void initExtras() {
		super.initExtras();
		
		if(getIntent().getExtras() != null){
			reportType = getIntent().getExtras().getString(getString(R.string.report_type));
			reportTarget = getIntent().getExtras().getString(getString(R.string.report_target));
			// anonymous comes from the is_cancel_show extra and is false when that key is absent.
			anonymous = getIntent().getExtras().getBoolean(getString(R.string.is_cancel_show));
		}
	}
}
