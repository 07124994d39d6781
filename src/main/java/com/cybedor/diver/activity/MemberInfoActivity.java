/*
 * Shows one diver's profile, a per-year line chart of dive depths and the buttons that change the
 * viewer's relation to that diver. initExtras reads the member id, relation type and the caller's
 * result code from the launching intent. initListeners then either looks up the relation or shows
 * buttons for the given type, and starts MemberInfoFetchThread. handleMemberResult merges a member
 * response into the member field and displays it through showMemberInfo, which also requests the
 * chart for currentYear. Relation changes end in handleActionResult, which flips relationType
 * between paired codes and broadcasts the new state. The fields actionDone, resultOk and
 * callerResultCode decide what result the caller gets back.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.api.ApiClient;
import com.github.mikephil.charting.charts.LineChart;
import com.cybedor.diver.R;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.DiveRecordBean2;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DialogUtil;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.Date;

public class MemberInfoActivity extends BaseBroadcastActivity {
	LineChart chart;

	UserApi model;
	MemberInfoBean member;

	String memberId;

	/**
	 * Relation code. showRelationButtons reacts to 1, 2, 3, 4, 6, 7, 8 and 9, and
	 * handleActionResult toggles 6 with 2 and 8 with 7. It stays 0 when the intent has no extras.
	 */
	int relationType;

	/**
	 * Set once a member response succeeds in handleMemberResult and never reset afterwards.
	 */
	boolean dataLoaded;
	/**
	 * Set after any successful relation change; onKeyDown then reports result code 10 when back is
	 * pressed.
	 */
	boolean actionDone;

	boolean allowEdit;

	ArrayList<DiveRecordBean2> diveRecords;

	ImageView leftArrow;

	private ImageView rightArrow;

	TextView pageIndicator;

	/**
	 * Both are set to the current calendar year in initViews; currentYear is the year whose chart
	 * showMemberInfo requests.
	 */
	int startYear;
	int currentYear;
	/**
	 * MARGIN_DP converted to pixels for this screen in initListeners.
	 */
	int marginPx;

	private ImageView avatarImage;

	TitleView titleBar;

	boolean openedFromNotice;

	private ImageView headImage;

	private ImageView genderIcon;

	private TextView nameText;

	private TextView relationText;

	private TextView signText;

	private TextView infoText;

	TextView remarkText;

	private TextView locationText;

	private RelativeLayout actionBar;

	private Button chatButton;

	private LinearLayout groupLayout;

	private LinearLayout remarkLayout;

	private TextView groupNameText;

	private TextView descText;

	private TextView followerCountText;

	private TextView fansCountText;

	private TextView friendCountText;

	private LinearLayout tagLayout;

	Button addFriendButton;

	private Button deleteButton;

	Button primaryButton;

	private Button blockButton;

	/**
	 * Request code of the remark result handled in onActivityResult, and also the relation type
	 * used when a type extra is not an int.
	 */
	private final int CODE_ADD = 1;
	private final int CODE_REMOVE = 2;
	private final int CODE_BLOCK = 3;

	private final int SUCCESS_CODE = 10000;
	private final int MARGIN_DP = 5;

	private final int TYPE_DEFAULT = 1;

	private final int CODE_REPORT = 4;
	private final int CODE_GROUP = 11;

	/**
	 * -1 means the caller passed no result code. Otherwise a successful add-friend broadcast
	 * returns this code to the caller and finishes the screen.
	 */
	int callerResultCode = -1;
	/**
	 * Boxed Boolean, set true only after a successful add-friend broadcast; onKeyDown then returns
	 * the member's user number.
	 */
	Boolean resultOk = false;

	Handler handler = new MemberInfoHandler(this);

	private View.OnClickListener clickListener = new MemberInfoActionClickListener(this);

	Runnable dismissTask = new MemberInfoDismissRunnable(this);

	/**
	 * Kept so onDestroy can tell whether the shared static callback slot still holds this
	 * instance's callback.
	 */
	private MemberInfoChartCallback chartCallback;

	/**
	 * Turns dive records into chart data. The x labels come from DateUtil.listMonthDays, and each
	 * record gives one point: its depth paired with DateUtil.dayOfYearFraction of its date. Only
	 * as many records as there are labels are used, so 12 labels and 20 records plot records 0 to
	 * 11. A depth that is not a number makes Float.parseFloat throw NumberFormatException out of
	 * this method.
	 */
	com.github.mikephil.charting.a.d buildChart(ArrayList<DiveRecordBean2> records) {
		ArrayList<com.github.mikephil.charting.a.g> yVals1 = new ArrayList<com.github.mikephil.charting.a.g>();
		// The loop is capped at the smaller of the two sizes, so records.get(i) never runs past
		// the records list or beyond the label count.
		int size = DateUtil.listMonthDays().size() < records.size() ? DateUtil.listMonthDays().size() : records
				.size();

		for (int i = 0; i < size; i++) {
			DiveRecordBean2 record = records.get(i);
			// Depth is parsed as a float, so "12.5" is accepted; an empty depth is plotted as 0.
			float depth = TextUtils.isEmpty(record.getDepth()) ? 0.0f : Float.parseFloat(record.getDepth());
			yVals1.add(new com.github.mikephil.charting.a.g(depth, DateUtil.dayOfYearFraction(record.getDate())));
		}

		// The single set gets an empty label, two widths and the white and chart_circle colours.
		com.github.mikephil.charting.a.i set1 = new com.github.mikephil.charting.a.i(yVals1, "");
		set1.c(1.5f);
		set1.b(getResources().getColor(R.color.white));
		set1.d(2.5f);
		set1.e(getResources().getColor(R.color.chart_circle));

		ArrayList<com.github.mikephil.charting.a.i> dataSets = new ArrayList<com.github.mikephil.charting.a.i>();
		dataSets.add(set1);

		return new com.github.mikephil.charting.a.h(DateUtil.listMonthDays(), dataSets);
	}

	/**
	 * Fills the profile views from bean, but builds the qualification line from the member field
	 * rather than from bean. Everything runs inside one try, so an exception part way, such as a
	 * null bean reaching getPortrait, is printed and leaves the later views unchanged. Ends by
	 * requesting the chart for currentYear when the bean has a user number.
	 */
	void showMemberInfo(MemberInfoBean bean) {
		try {
			// This branch only ever makes the avatar visible; nothing here hides it again.
			if (bean != null && !TextUtils.isEmpty(bean.getSealUrl())) {
				avatarImage.setVisibility(View.VISIBLE);
				ImageDisplay.displayWithDefault(avatarImage, callerResultCode, bean.getSealUrl(),
						ImageView.ScaleType.CENTER_INSIDE);
			}

			ImageDisplay.displayThumbnail(headImage, 0, bean.getPortrait(), "2");
			nameText.setText(bean.getNick());
			signText.setText(bean.getSign());

			// An empty isSure hides the icon. "3" picks the girl icon and any other non-empty
			// value picks the boy icon.
			if (TextUtils.isEmpty(bean.getIsSure())) {
				genderIcon.setVisibility(View.GONE);
			} else {
				genderIcon.setVisibility(View.VISIBLE);
				if (bean.getIsSure().equals("3")) {
					genderIcon.setImageResource(R.drawable.icon_girl_sure);
				} else {
					genderIcon.setImageResource(R.drawable.icon_boy_sure);
				}
			}

			// Sex values other than "0" and "1" leave the relation text as it was.
			if ("0".equals(bean.getSex())) {
				relationText.setText(R.string.relation_member_girl);
			} else if ("1".equals(bean.getSex())) {
				relationText.setText(R.string.relation_member_boy);
			}

			// Empty totals show as "0". The time total gets the time_mins suffix and the depth
			// total the unit_m suffix, so a countTime of "35" shows as "35" followed by time_mins.
			if (TextUtils.isEmpty(bean.getCountNumber())) {
				friendCountText.setText("0");
			} else {
				friendCountText.setText(bean.getCountNumber());
			}

			if (TextUtils.isEmpty(bean.getCountTime())) {
				followerCountText.setText("0" + getString(R.string.time_mins));
			} else {
				followerCountText.setText(bean.getCountTime() + getString(R.string.time_mins));
			}

			if (TextUtils.isEmpty(bean.getCountDepth())) {
				fansCountText.setText("0" + getString(R.string.unit_m));
			} else {
				fansCountText.setText(bean.getCountDepth() + getString(R.string.unit_m));
			}

			String numberText = String.format(getString(R.string.member_number), bean.getUsername());
			infoText.setText(numberText);

			// The remark is only shown here; an empty note name leaves remarkText as it was.
			if (!TextUtils.isEmpty(bean.getNoteName())) {
				remarkText.setVisibility(View.VISIBLE);
				remarkText.setText(String.format(getString(R.string.member_remark), bean.getNoteName()));
			}

			// The group row appears only when the member's tel is a key of TApplication.chatCache.
			// Its text is the cached name, two spaces and the tel, and tapping it hands the tel to
			// RemarkClickListener.
			if (!TextUtils.isEmpty(bean.getTel()) && TApplication.chatCache.containsKey(bean.getTel())) {
				groupLayout.setVisibility(View.VISIBLE);
				String str = TApplication.chatCache.get(bean.getTel()).getName() + "  " + bean.getTel();
				groupNameText.setText(str);

				final String tag = bean.getTel();

				groupLayout.setOnClickListener(new RemarkClickListener(this, tag));
			} else {
				groupLayout.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(bean.getRegion())) {
				remarkLayout.setVisibility(View.GONE);
			} else {
				remarkLayout.setVisibility(View.VISIBLE);
				descText.setText(bean.getRegion());
			}

			// Institution and level are joined only when both are present, so "A" and "B" give "A
			// B". A member isSure of "1" then prefixes the member_sure text in parentheses.
			String company = "";
			if (!TextUtils.isEmpty(member.getInstitutionName()) && !TextUtils.isEmpty(member.getLevelName())) {
				company = company + member.getInstitutionName() + "  " + member.getLevelName();
			}

			if ("1".equals(member.getIsSure())) {
				company = "(" + getString(R.string.member_sure) + ")" + company;
			}

			// The built line is shown only when bean's isSure is "3"; every other value shows the
			// adventurer text instead.
			if (!TextUtils.isEmpty(bean.getIsSure()) && bean.getIsSure().equals("3")) {
				locationText.setText(company);
			} else {
				locationText.setText(getString(R.string.member_adventurer));
			}

			if (!TextUtils.isEmpty(bean.getUserNo())) {
				loadChartAsync(bean.getUserNo(), currentYear);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_member_info;
	}

	/**
	 * Handles two chat-service actions and always passes the intent on to the base class
	 * afterwards.
	 */
	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		String info = null;
		// Add-friend result: the dialog is dismissed first. On success the new friend's jid is
		// saved and resultOk is set. When the caller gave a result code, that code is also
		// returned with RESULT_OK and the screen finishes.
		if ("com.cybedor.diver.service.ChatService.sendresult".equals(intent.getAction())) {
			DialogUtil.dismissDialog();
			if (intent.getBooleanExtra(getString(R.string.result), false)) {
				info = getString(R.string.relation_add_success);
				saveNewFriendAsync(intent.getStringExtra(getString(R.string.contact_jid)));
				resultOk = true;
				if (callerResultCode != -1) {
					Intent data = new Intent();
					data.putExtra(getString(R.string.key_resultcode), callerResultCode);
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			} else {
				info = getString(R.string.relation_add_fail);
			}

			ToastUtil.show(this, info);
		} else if ("com.cybedor.diver.service.ChatService.deletenotice".equals(intent.getAction())) {
			// Acts only once a member with a jid is known.
			if (member != null && !TextUtils.isEmpty(member.getJid())) {
				deleteNotice(member.getJid());
			}
		}

		super.onBroadcastReceived(context, intent);
	}

	/**
	 * Runs MemberInfoSaveRunnable for jid through SerialTaskExecutor, like saveNewFriendAsync,
	 * postRelationType and loadLocalFriend.
	 */
	public void deleteNotice(final String jid) {
		SerialTaskExecutor.execute(new MemberInfoSaveRunnable(this, jid));
	}

	/**
	 * On success relationType flips within its pair: 6 to 2 and 8 to 7 count as added, 2 to 6 and
	 * 7 to 8 as removed. It then broadcasts setfriendtype with the member's jid and a key_boolean
	 * of "0" for added or "1" for removed, and passes a code from "1" to "4" to postRelationType.
	 * For any other relationType no toast is shown, key_boolean is absent and postRelationType
	 * receives null. A failed response only toasts the server's info.
	 */
	void handleActionResult(ResponseBean res) {
		DialogUtil.dismissDialog();
		String tip = null;
		String localResult = null;
		// The status is compared as a string, ApiClient.RESPONSE_SUCCESS, the same value as SUCCESS_CODE.
		if (ApiClient.RESPONSE_SUCCESS.equals(res.getStatus())) {
			Intent intent = new Intent();
			actionDone = true;
			if (6 == relationType) {
				relationType = 2;
				localResult = "1";
				intent.putExtra(getString(R.string.key_boolean), "0");
				tip = getString(R.string.relation_action_added);
				ToastUtil.show(this, tip);
			} else if (8 == relationType) {
				relationType = 7;
				localResult = "3";
				intent.putExtra(getString(R.string.key_boolean), "0");
				tip = getString(R.string.relation_action_added);
				ToastUtil.show(this, tip);
			} else if (2 == relationType) {
				relationType = 6;
				localResult = "2";
				intent.putExtra(getString(R.string.key_boolean), "1");
				tip = getString(R.string.relation_action_removed);
				ToastUtil.show(this, tip);
			} else if (7 == relationType) {
				relationType = 8;
				localResult = "4";
				intent.putExtra(getString(R.string.key_boolean), "1");
				tip = getString(R.string.relation_action_removed);
				ToastUtil.show(this, tip);
			}
			intent.putExtra(getString(R.string.key_jid), member.getJid());
			intent.setAction("com.cybedor.diver.service.ChatService.setfriendtype");
			sendBroadcast(intent);
			postRelationType(localResult);
		} else {
			ToastUtil.show(this, res.getInfo());
		}
	}

	/**
	 * Runs MemberInfoChartTask for one user number and year on TaskExecutor; showMemberInfo calls
	 * it with currentYear.
	 */
	void loadChartAsync(String userNo, int year) {
		TaskExecutor.execute(new MemberInfoChartTask(this, userNo, year));
	}

	/**
	 * The dialog is dismissed here only when relationType is 1; for any other type this method
	 * leaves any dialog open. On success the response object is merged into member, and the result
	 * of merge is what gets displayed.
	 */
	void handleMemberResult(ResponseBean res) {
		if (CODE_ADD == relationType) {
			DialogUtil.dismissDialog();
		}
		if (ApiClient.RESPONSE_SUCCESS.equals(res.getStatus())) {
			dataLoaded = true;
			MemberInfoBean bean = (MemberInfoBean) res.getObject();
			showMemberInfo(member.merge(bean));
		} else {
			ToastUtil.show(this, res.getInfo());
		}
	}

	private void saveNewFriendAsync(final String jid) {
		SerialTaskExecutor.execute(new MemberInfoReportRunnable(this, jid));
	}

	/**
	 * Shows the relation confirmation dialog and passes isBlack on to MemberInfoLoadThread.
	 */
	final void showConfirmDialog(final String isBlack) {
		String title = getString(R.string.relation_dialog_title);
		DialogUtil.showDialog(this, title, new MemberInfoLoadThread(this, isBlack));
	}

	/**
	 * relationCode is null when handleActionResult ran with an unpaired relation type.
	 */
	private void postRelationType(String relationCode) {
		SerialTaskExecutor.execute(new MemberInfoUpdateRunnable(this, relationCode));
	}

	/**
	 * Maps codes back to types, the reverse of handleActionResult: "1" to 2, "2" to 6, "3" to 7,
	 * "4" to 8. For example, "3" sets 7, the type reached when 8 is added. Unknown or null codes
	 * keep relationType, and the refresh button is set in every case.
	 */
	final void applyRelationCode(String result) {
		if ("4".equals(result)) {
			relationType = 8;
		} else if ("2".equals(result)) {
			relationType = 6;
		} else if ("3".equals(result)) {
			relationType = 7;
		} else if ("1".equals(result)) {
			relationType = 2;
		}
		titleBar.setRightBtn(getString(R.string.chat_refresh), new MemberInfoRefreshClickListener(this));
	}

	/**
	 * The four paired types, or memberId "4000", show add-friend and run
	 * MemberInfoMessageRunnable. 1 shows the primary button, 3 the friend set, 4 the blocked set,
	 * and 9 a disabled send-message button. Any other value, 5 and 0 included, changes nothing.
	 */
	final void showRelationButtons() {
		if (2 == relationType || 7 == relationType || 6 == relationType || 8 == relationType
				|| (!TextUtils.isEmpty(memberId) && memberId.equals("4000"))) {
			loadLocalFriend();
		} else if (1 == relationType) {
			primaryButton.setVisibility(View.VISIBLE);
		} else if (3 == relationType) {
			showFriendButtons();
		} else if (4 == relationType) {
			showBlockedButtons();
		} else if (5 != relationType && 9 == relationType) {
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setText(getString(R.string.send_message));
			primaryButton.setEnabled(false);
		}
	}

	/**
	 * Shows a loading dialog and starts MemberInfoStatusRunnable on a thread of its own rather
	 * than through either executor.
	 */
	private void loadRelationStatus(String userNo) {
		LoadingDialogHelper.showDialog(this, getString(R.string.get_relation_info), true);
		new Thread(new MemberInfoStatusRunnable(this, userNo)).start();
	}

	private void loadLocalFriend() {
		addFriendButton.setVisibility(View.VISIBLE);
		SerialTaskExecutor.execute(new MemberInfoMessageRunnable(this));
	}

	/**
	 * Types 2 and 7 get member_action2_array and every other type gets member_action_array;
	 * MemberInfoMenuListener handles the choice.
	 */
	final void showActionSheet() {
		int id;
		if (2 == relationType || 7 == relationType) {
			id = R.array.member_action2_array;
		} else {
			id = R.array.member_action_array;
		}
		Dialogs.showListDialog(this, getResources().getStringArray(id), new MemberInfoMenuListener(this));
	}

	/**
	 * Add-friend, the primary button and the remark are hidden, while delete, block and the action
	 * bar are shown. Each change is guarded by a visibility check, so the end state is the same
	 * whatever the state before.
	 */
	private void showFriendButtons() {
		if (addFriendButton.getVisibility() == View.VISIBLE) {
			addFriendButton.setVisibility(View.GONE);
		}
		if (View.VISIBLE == primaryButton.getVisibility()) {
			primaryButton.setVisibility(View.GONE);
		}
		if (Button.GONE == deleteButton.getVisibility() || Button.INVISIBLE == deleteButton.getVisibility()) {
			deleteButton.setVisibility(View.VISIBLE);
		}
		if (Button.GONE == blockButton.getVisibility() || Button.INVISIBLE == blockButton.getVisibility()) {
			blockButton.setVisibility(View.VISIBLE);
		}
		if (RelativeLayout.GONE == actionBar.getVisibility() || RelativeLayout.INVISIBLE == actionBar.getVisibility()) {
			actionBar.setVisibility(View.VISIBLE);
		}
		if (TextView.VISIBLE == remarkText.getVisibility()) {
			remarkText.setVisibility(View.GONE);
		}
	}

	/**
	 * Same as showFriendButtons except that block and the action bar are hidden, so of the four
	 * relation buttons only delete stays visible.
	 */
	private void showBlockedButtons() {
		if (addFriendButton.getVisibility() == View.VISIBLE) {
			addFriendButton.setVisibility(View.GONE);
		}
		if (View.VISIBLE == primaryButton.getVisibility()) {
			primaryButton.setVisibility(View.GONE);
		}
		if (Button.GONE == deleteButton.getVisibility() || Button.INVISIBLE == deleteButton.getVisibility()) {
			deleteButton.setVisibility(View.VISIBLE);
		}
		if (Button.VISIBLE == blockButton.getVisibility()) {
			blockButton.setVisibility(View.GONE);
		}
		if (RelativeLayout.VISIBLE == actionBar.getVisibility()) {
			actionBar.setVisibility(View.GONE);
		}
		if (TextView.VISIBLE == remarkText.getVisibility()) {
			remarkText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initViews() {
		titleBar = (TitleView) findViewById(R.id.member_info_title);
		headImage = (ImageView) findViewById(R.id.member_info_head);
		genderIcon = (ImageView) findViewById(R.id.member_info_gender_icon);
		nameText = (TextView) findViewById(R.id.member_info_name);
		relationText = (TextView) findViewById(R.id.member_info_relation);
		infoText = (TextView) findViewById(R.id.member_info_number);
		remarkText = (TextView) findViewById(R.id.member_info_remark);
		signText = (TextView) findViewById(R.id.member_info_signature);
		friendCountText = (TextView) findViewById(R.id.member_info_friends_count);
		followerCountText = (TextView) findViewById(R.id.member_info_follows_count);
		fansCountText = (TextView) findViewById(R.id.member_info_fans_count);
		chart = (LineChart) findViewById(R.id.member_info_chart);

		actionBar = (RelativeLayout) findViewById(R.id.member_info_actionbar);
		chatButton = (Button) findViewById(R.id.member_info_chat_btn);
		groupLayout = (LinearLayout) findViewById(R.id.member_info_group_layout);
		groupNameText = (TextView) findViewById(R.id.member_info_group);
		remarkLayout = (LinearLayout) findViewById(R.id.member_info_remark_layout);
		descText = (TextView) findViewById(R.id.member_info_description);
		locationText = (TextView) findViewById(R.id.member_info_location);
		tagLayout = (LinearLayout) findViewById(R.id.member_info_navigator_layout);

		addFriendButton = (Button) findViewById(R.id.member_info_add_friend);
		primaryButton = (Button) findViewById(R.id.member_info_send_primary_btn);
		deleteButton = (Button) findViewById(R.id.member_info_delete);
		blockButton = (Button) findViewById(R.id.member_info_block);

		pageIndicator = (TextView) findViewById(R.id.member_info_year);
		leftArrow = (ImageView) findViewById(R.id.member_info_left);
		rightArrow = (ImageView) findViewById(R.id.member_info_right);

		avatarImage = (ImageView) findViewById(R.id.member_info_avatar);

		rightArrow.setVisibility(View.VISIBLE);
		// Date.getYear counts from 1900, so 1900 is added to get the calendar year; both year
		// fields start out equal.
		currentYear = new Date().getYear() + 1900;
		startYear = currentYear;
		headImage.setTag(0);
	}

	@Override
	protected void initListeners() {
		// member starts as an empty bean so that handleMemberResult can call merge on it before
		// any response has arrived.
		model = new UserApi();
		member = new MemberInfoBean();
		dataLoaded = false;
		actionDone = false;
		marginPx = ScreenUtils.dpToPx(this, MARGIN_DP);

		setupChart();
		titleBar.setTitle(getString(R.string.member_info));

		// Requires the launching intent to carry extras, memberId from initExtras and views from
		// initViews. Without a relation type (under any name initExtras reads), the user's own
		// number sets type 5 and skips the lookup.
		boolean typed = false;
		for (int key : new int[] { R.string.key_type, R.string.intent_key_member_type, R.string.label_bundle_infotype }) {
			typed |= getIntent().getExtras().containsKey(getString(key));
		}
		if (!typed) {
			if (!TextUtils.isEmpty(memberId) && memberId.equals(TApplication.getUserInfo().getUserNo())) {
				relationType = 5;
			} else {
				loadRelationStatus(memberId);
			}
		} else {
			showRelationButtons();
		}
		// The worker starts on every path, including type 5, where no relation lookup happens.
		startWorker();
	}

	private void startWorker() {
		new MemberInfoFetchThread(this).start();
	}

	/**
	 * Sets the chart's colours, grid, no-data text and label fonts, and registers
	 * MemberInfoChartListener for selections. Typeface.createFromAsset throws if the
	 * OpenSans-Regular.ttf asset is absent.
	 */
	@SuppressWarnings("deprecation")
	private void setupChart() {

		chart.setmNoDataText(getString(R.string.no_chart_data));
		chart.setDrawYValues(false);
		chart.setBuleBtn(false);
		chart.setBackgroundColor(getResources().getColor(R.color.brown_2));
		chart.setDescription("");
		chart.setGridColor(getResources().getColor(R.color.brown));
		chart.setGridWidth(0.8f);
		chart.setGridBackground(getResources().getColor(R.color.brown_2));
		chart.setxTextColor(Color.WHITE);
		chart.setyTextColor(Color.WHITE);
		chart.setXaboveLine(getResources().getColor(R.color.brown));

		Typeface font = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

		com.github.mikephil.charting.e.k xl = chart.getXLabels();
		xl.a(true);
		xl.a(com.github.mikephil.charting.e.l.BOTTOM);
		xl.a(font);

		com.github.mikephil.charting.e.m yl = chart.getYLabels();

		yl.a(font);
		yl.a(5);
		chart.invalidate();
		chart.setOnChartValueSelectedListener(new MemberInfoChartListener(this));
	}

	@Override
	protected void initData() {
		// Every profile control shares clickListener, while the two year arrows get listeners of
		// their own.
		titleBar.setBackBtn(new MemberInfoBackClickListener(this));
		chatButton.setOnClickListener(clickListener);
		remarkLayout.setOnClickListener(clickListener);
		tagLayout.setOnClickListener(clickListener);
		addFriendButton.setOnClickListener(clickListener);
		primaryButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		blockButton.setOnClickListener(clickListener);
		headImage.setOnClickListener(clickListener);
		leftArrow.setOnClickListener(new MemberInfoIncrementClickListener(this));
		rightArrow.setOnClickListener(new MemberInfoDecrementClickListener(this));
		chartCallback = new MemberInfoChartCallback(this);
		// This is a static field shared by all instances, so a later MemberInfoActivity overwrites
		// this assignment; onDestroy clears it again.
		com.github.mikephil.charting.d.a_2.c = chartCallback;
	}

	@Override
	protected void initExtras() {
		Intent intent = getIntent();
		// Without extras every field keeps its default: memberId null, relationType 0 and
		// callerResultCode -1.
		if (intent.getExtras() != null) {
			// -1 when absent, which onBroadcastReceived treats as no caller code.
			callerResultCode = intent.getIntExtra(getString(R.string.key_resultcode), -1);
			// The screens that open this one name the member and the relation type differently;
			// the first name present is used.
			for (int key : new int[] { R.string.key_usernumber, R.string.intent_key_username, R.string.label_bundle_name,
					R.string.bundle_user_id, R.string.intent_extra_uid, R.string.info_username, R.string.intent_data_dixunnum }) {
				if (memberId == null) {
					memberId = intent.getStringExtra(getString(key));
				}
			}
			// allowEdit defaults to true and openedFromNotice to false when their extras are
			// absent.
			allowEdit = intent.getBooleanExtra(getString(R.string.key_boolean), true);
			openedFromNotice = intent.getBooleanExtra(getString(R.string.key_value), false);

			// Unlike the id loop, each key that is present overwrites relationType, so the last
			// one listed wins. A value that is not an int gives CODE_ADD.
			for (int key : new int[] { R.string.key_type, R.string.intent_key_member_type, R.string.label_bundle_infotype }) {
				if (intent.getExtras().containsKey(getString(key))) {
					relationType = intent.getIntExtra(getString(key), CODE_ADD);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (CODE_ADD == requestCode && Activity.RESULT_OK == resultCode) {
			String note = data.getStringExtra(getString(R.string.key_char));
			if (TextUtils.isEmpty(note)) {
				if (TextView.VISIBLE == remarkText.getVisibility()) {
					remarkText.setVisibility(View.GONE);
				}
			} else {
				if (TextView.GONE == remarkText.getVisibility() || TextView.INVISIBLE == remarkText.getVisibility()) {
					remarkText.setVisibility(View.VISIBLE);
				}
				remarkText.setText(String.format(getString(R.string.member_remark), note));
				member.setNoteName(note);
			}
			Intent intent = new Intent();
			intent.putExtra(getString(R.string.key_char), note);
			intent.putExtra(getString(R.string.key_usernumber), memberId);
			setResult(Activity.RESULT_OK, intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (resultOk) {
				Intent intent = new Intent();
				intent.putExtra(getString(R.string.key_jid), member.getUserNo());
				setResult(Activity.RESULT_OK, intent);
			}
			if (actionDone) {
				setResult(10);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (com.github.mikephil.charting.d.a_2.c == chartCallback) {
			com.github.mikephil.charting.d.a_2.c = null;
		}
		super.onDestroy();
	}
}
