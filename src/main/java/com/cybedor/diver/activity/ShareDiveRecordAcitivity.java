/*
 * Lists the user's dive records in a pull-to-refresh list with a search box and a confirm bar, so
 * one record can be handed back to the caller. initListeners creates the shared records and
 * selectedRecords lists, binds records through ArticleAdapter2 and loads the first page. Search,
 * refresh, item clicks and confirm are handled by separate listener classes that hold this
 * activity. A record returned from a screen started with request code 36 becomes this screen's
 * result.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ArticleAdapter2;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.TitleView;
import com.cybedor.diver.widget.pullview.PullToRefreshListView;

import java.util.ArrayList;

public class ShareDiveRecordAcitivity extends BaseActivity {

	private TitleView titleView;

	PullToRefreshListView listView;

	ArticleAdapter2 adapter;

	ArrayList<DiveRecordBean3> records;

	ArrayList<DiveRecordBean3> selectedRecords;

	private Button confirmButton;

	LinearLayout bottomLayout;

	RelativeLayout rootLayout;

	private TextView cancelText;

	EditText searchEdit;

	private ImageView searchIcon;

	/**
	 * Page number sent as the start argument. It begins at 1 for the first load.
	 */
	int pageIndex = 1;

	/**
	 * 分页加载记录
	 */
	final void loadRecords(String start, String limit, boolean append,
			String keyword, boolean refresh) {
		// Paging is left to ShareRecordListTask. start and limit go as strings, keyword is the
		// search text, and the append and refresh flags are passed through unchanged along with
		// the loading message.
		TaskExecutor.execute(new ShareRecordListTask(this, this,
				getString(R.string.txt_data_loading), true, start, limit,
				keyword, refresh, append));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.stuff_dive_record_activity;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		confirmButton = (Button) findViewById(R.id.button_confirm);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_confirm_container);
		searchEdit = (EditText) findViewById(R.id.edit_text);
		searchIcon = (ImageView) findViewById(R.id.displayenter_image);
		cancelText = (TextView) findViewById(R.id.txt_cancel);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_view_root);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.activity_interest));
		// Both lists must exist before the adapter is built, because the adapter is given the same
		// records list that the loads fill.
		records = new ArrayList<DiveRecordBean3>();
		selectedRecords = new ArrayList<DiveRecordBean3>();
		adapter = new ArticleAdapter2(this, records, "1", false);
		listView.getRefreshableView().setAdapter(adapter);
		// The first load asks for page 1 with 10 rows, appends them, uses an empty keyword and is
		// not a refresh.
		loadRecords(pageIndex + "", 10 + "", true, "", false);
	}

	@Override
	protected void initData() {
		titleView.showBackButton();
		searchIcon.setOnClickListener(new ShareRecordShareListener(
				this));
		titleView.setRightImageButton(R.drawable.interest_head_icon,
				new ShareRecordToggleListener(this));
		cancelText.setOnClickListener(new ShareRecordSearchListener(this));
		searchEdit.addTextChangedListener(new ShareRecordTextWatcher(this));
		confirmButton.setOnClickListener(new ShareRecordGraphListener(this));
		listView.getRefreshableView()
				.setOnItemClickListener(new ShareRecordItemClickListener(this));
		listView.setOnRefreshListener(new ShareRecordRefreshListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request 36 is handled. The record arrives under the
		// extra_dive_record key and is passed on under otherInfo.
		if (resultCode == RESULT_OK && requestCode == 36) {
			if (data.getExtras() != null) {
				DiveRecordBean3 record = (DiveRecordBean3) data.getExtras()
						.getSerializable(getString(R.string.extra_dive_record));
				// With no record the screen stays open. Otherwise the record becomes this screen's
				// result and the screen closes.
				if (record != null) {
					Intent intent = new Intent();
					intent.putExtra(
							getString(R.string.otherInfo), record);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
