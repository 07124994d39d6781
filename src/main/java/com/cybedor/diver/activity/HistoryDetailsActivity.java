/*
 * Shows one message history entry as a header image above a list of messages, with either a reply
 * field and send button or a record button. initExtras reads the entry id, image URL, type and
 * record id from the intent, initListeners starts the detail load, and initData attaches the send
 * listener. Loading, message paging and sending run as tasks on TaskExecutor, and each task and
 * listener is built with this activity. The fields listView, adapter, historyItems and replyInput
 * are package-private, so those classes can use them.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.DiverListAdapter;
import com.cybedor.diver.bean.LeaveMessageBean;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;

/**
 * @ClassName: HistoryDetailsActivity
 * @Description: 留言详情
 */
public class HistoryDetailsActivity extends BaseBroadcastActivity {
	
	String	historyId;
	private String	imageUrl;
	private String	itemType;
	TitleView	titleView;
	String	recordId;
	ListView	listView;
	ArrayList<LeaveMessageBean> historyItems;
	DiverListAdapter adapter;
	EditText replyInput;
	private Button	sendButton;
	private Button	recordButton;
	private ImageView	recordIcon;
	private ImageView	headerImage;
	private View	headerView;
	private Bundle	extras;
	
	final void sendMessage(String leaveId) {
		TaskExecutor.execute(new SendMessageRequestTask(this, leaveId));
	}
	
	private void loadDetail(String historyId) {
		TaskExecutor.execute(new LeaveMessageInitTask(this, historyId));
	}
	
	@SuppressLint("InflateParams")
	final void setupHeader() {
		this.headerView = LayoutInflater.from(this).inflate(R.layout.item_imageview_header, null);
		this.headerImage = ((ImageView) this.headerView.findViewById(R.id.iv_show));
		this.recordIcon = ((ImageView) this.headerView.findViewById(R.id.iv_record));
		WindowManager windowManager = (WindowManager) this.getSystemService("window");
		// Height is three quarters of the display width, with the integer division done first. For
		// example, a width of 1080 gives 1080 / 4 * 3 = 810, and a width of 1081 gives 270 * 3 =
		// 810 as well.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(windowManager.getDefaultDisplay().getWidth(),
				windowManager.getDefaultDisplay().getWidth() / 4 * 3);
		headerImage.setLayoutParams(layoutParams);
		// Type "1" with a non-empty record id shows the record icon and button and hides the reply
		// input and send button. Any other combination shows the reply controls instead.
		if (this.itemType.equals("1") && !TextUtils.isEmpty(recordId)) {
			this.recordIcon.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
			replyInput.setVisibility(View.GONE);
			recordButton.setOnClickListener(new HistoryDetailsRecordListener(this));
		} else {
			recordIcon.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			replyInput.setVisibility(View.VISIBLE);
		}

		ImageDisplay.displayWithSizeView(headerImage, 0, imageUrl, ImageView.ScaleType.CENTER_CROP, "3", null);
		// addHeaderView places the header at list position 0, ahead of the adapter's rows.
		listView.addHeaderView(headerView);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_history_details;
	}
	
	/**
	 * Starts LeaveMessageLoadTask for leaveId on TaskExecutor and passes clear through unchanged.
	 */
	public void loadMessages(String leaveId, boolean clear) {
		TaskExecutor.execute(new LeaveMessageLoadTask(this, leaveId, clear));
	}
	
	@Override
	protected void initViews() {
		titleView = ((TitleView) findViewById(R.id.tv_title));
		listView = ((ListView) findViewById(R.id.lv_diver));
		replyInput = ((EditText) findViewById(R.id.et_replay));
		sendButton = ((Button) findViewById(R.id.btn_replay));
		recordButton = ((Button) findViewById(R.id.btn_record));
	}

	@Override
	protected void initListeners() {
		// historyId comes from initExtras and is null when the intent carried no extras.
		loadDetail(historyId);
		titleView.setTitle(getString(R.string.title_history_details));
	}
	
	@Override
	protected void initData() {
		titleView.showBackBtn();
		sendButton.setOnClickListener(new HistoryDetailsSendListener(this));
	}
	
	@Override
	protected void initExtras() {
		extras = this.getIntent().getExtras();
		if (extras != null) {
			historyId = extras.getString(getString(R.string.intent_key_id));
			imageUrl = extras.getString(getString(R.string.intent_key_photoPath));
			itemType = extras.getString(getString(R.string.intent_key_state));
			recordId = extras.getString(getString(R.string.intent_key_computerlogid));
		}
		super.initExtras();
	}
}
