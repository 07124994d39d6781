/*
 * Shows one trial equipment item: a picture pager with page dots, info text views, a detail list,
 * and one action button. The button's look and text come from the item's status, applyFlag,
 * applyStatus and payStatus. Every onResume reloads the item, through TrialLoadTask with applyId
 * when isMyTrial is set by initExtras, or through CancelTask with the id alone. showEquipDetail
 * takes the loaded EquipBean, fills the views and pictures, and dismisses the loading dialog that
 * either load may have shown. autoScrollTask is posted in onStart and removed in onStop. The
 * remaining helpers open payment, report, image-browse and cancel screens or dialogs for the
 * listeners.
 */
package com.cybedor.diver.equiptrial;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ViewPagerAdapter;
import com.cybedor.diver.adapter.EquipListAdapter;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.activity.BaseActivity;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.EquipBean;
import com.cybedor.diver.bean.TrialImage;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ChoiceDialogUtil;
import com.cybedor.diver.util.ChatHelper;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DensityUtil;
import com.cybedor.diver.util.ImageLoader;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.view.CaculSizeListView;
import com.cybedor.diver.view.CustomScrollView;
import com.cybedor.diver.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class TrialEquipDetailsActivity extends BaseActivity {
	private CustomScrollView scrollView;
	private TitleView titleView;
	ViewPager viewPager;
	LinearLayout dotContainer;
	private CaculSizeListView detailListView;
	private LinearLayout infoLayout;
	Button actionButton;

	private TextView nameView;
	private TextView daysLeftView;
	private TextView countView;
	private TextView statusView;
	private TextView typeView;
	private TextView brandView;
	private TextView userTypeView;
	private TextView originalPriceView;
	private TextView startDateView;
	private TextView endDateView;

	String trialBeanId;
	ActivityBean trialModel;
	EquipBean equipBean;
	ChatHelper controller;
	/**
	 * Set in initExtras; chooses which of the two load paths onResume takes, and only when true is
	 * applyId read.
	 */
	boolean isMyTrial = false;
	String applyId;

	float downX = 0;
	float downY = 0;
	float moveX = 0;
	float moveY = 0;
	/**
	 * Created with the activity, so autoScrollTask runs on the thread that built the activity.
	 */
	Handler handler = new Handler();

	/**
	 * Pager pages. With more than one picture, an extra page is added at each end around the real
	 * pictures.
	 */
	ArrayList<View> imageViews = new ArrayList<View>();
	int currentPage = 0;
	int pendingPage = 0;
	/**
	 * Decides whether fetchTrialDetail and fetchTrialById show a loading dialog before starting
	 * their task.
	 */
	boolean showLoading = true;
	private List<TrialImage> pictures;

	Runnable autoScrollTask = new AutoScrollRunnable(this);

	/**
	 * Builds full image URLs by putting the base from the "diver.file.url" system property (or its
	 * default) in front of each path. They are passed through static TApplication fields, cleared
	 * first. Index is a pager position: position 1 is the first real picture, so it is shifted
	 * down by one to 0.
	 */
	void browseImages(int index) {
		if (null != pictures) {
			ArrayList<String> sets = new ArrayList<String>();
			for (TrialImage image : pictures) {
				sets.add(System.getProperty("diver.file.url", "http://file.images.example") + image.getPath());
			}
			TApplication.browseImageUrls.clear();
			TApplication.browseImageUrls.addAll(sets);
			TApplication.browseImageIndex = index - 1;
			Bundle bundle = new Bundle();
			bundle.putBoolean(getString(R.string.bundle_is_photo_scan), true);
			IntentUtil.start(this, ImageBrowseActivity.class, bundle);
		}
	}

	/**
	 * Primary style: default button background with white text. Like the other two style helpers,
	 * it makes the button visible.
	 */
	private void showPrimaryButton(String text) {
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setBackgroundResource(R.drawable.button_selector);
		actionButton.setTextColor(getResources().getColor(R.color.text_white));
		actionButton.setText(text);
	}

	/**
	 * Loads the user's own trial by trial id and apply id.
	 */
	private void fetchTrialDetail(String id, String keyId) {
		if (showLoading) {
			LoadingDialog.show(this, getString(R.string.progress_loading_hint),
					true);
		}
		TaskExecutor.execute(new TrialLoadTask(this, id, keyId));
	}

	/**
	 * Three pictures A, B, C give five pages: a copy of A, then A, B, C, then a copy of C, and
	 * setCurrentItem(1) shows A. A single picture gives no copies. One disabled 20×20 px dot with
	 * a 5 dp left margin is added per real picture. An empty list leaves the pager unchanged; any
	 * exception, including one from a null list, is only printed.
	 */
	private void showImages(List<TrialImage> pictures) {
		try {
			if (!pictures.isEmpty()) {
				dotContainer.removeAllViews();
				imageViews = new ArrayList<View>();
				ImageView head = null, tail = null;
				for (int i = 0; i < pictures.size(); i++) {
					if (pictures.size() > 1) {
						if (i == 0) {
							head = new ImageView(this);
							ImageLoader.loadImage(head, i, pictures.get(i).getPath(),
									ImageView.ScaleType.CENTER_CROP, false);
						}
						if (i == pictures.size() - 1) {
							tail = new ImageView(this);
							ImageLoader.loadImage(tail, i, pictures.get(i).getPath(),
									ImageView.ScaleType.CENTER_CROP, false);
						}
					}
					ImageView imageView = new ImageView(this);
					ImageLoader.loadImage(imageView, i, pictures.get(i).getPath(),
							ImageView.ScaleType.CENTER_CROP, false);
					imageViews.add(imageView);
					View view = new View(this);
					view.setBackgroundResource(R.drawable.dot_selector);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
					params.leftMargin = DensityUtil.dpToPx(TApplication.appContext, 5);
					view.setLayoutParams(params);
					view.setEnabled(false);
					dotContainer.addView(view);

				}
				if (head != null) {
					imageViews.add(0, head);
				}
				if (tail != null) {
					imageViews.add(tail);
				}
				ViewPagerAdapter pictureAdapter = new ViewPagerAdapter(imageViews);
				viewPager.setAdapter(pictureAdapter);
				viewPager.setOnPageChangeListener(new PageChangeListener(this));
				viewPager.setCurrentItem(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * payStatus "0" opens the apply-info screen with the bean; any other value only shows a toast.
	 */
	void openPayment(EquipBean model) {
		if (model.getPayStatus().equals("0")) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("equipBean", model);
			IntentUtil.start(this, TrialPerfectionApplyInfoActivity.class, bundle);
		} else {
			ToastUtil.show(this,
					getString(R.string.toast_equip_awaite_reply_message_string));
		}
	}

	/**
	 * Secondary style: alternate background with theme-colored text.
	 */
	private void showSecondaryButton(String text) {
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setBackgroundResource(R.drawable.button_selector_alternate);
		actionButton.setTextColor(getResources().getColor(R.color.bg_theme));
		actionButton.setText(text);
	}

	/**
	 * Asks for confirmation; CancelApplyListener holds the bean and handles the answer.
	 */
	void confirmCancelApply(EquipBean model) {
		ChoiceDialogUtil.showChoiceDialog(this, getString(R.string.dialog_title_string),
				getString(R.string.dialog_equip_cancel_message_string),
				new CancelApplyListener(this, model));
	}

	/**
	 * Warning style: warning background with white text.
	 */
	private void showWarningButton(String text) {
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setBackgroundResource(R.drawable.button_selector_warning);
		actionButton.setTextColor(getResources().getColor(R.color.text_white));
		actionButton.setText(text);
	}

	/**
	 * reportStatus "1" opens the report details with user, report and equipment ids; any other
	 * value opens the single-reports screen for the equipment.
	 */
	void openReport(EquipBean model) {
		if (model.getReportStatus().equals("1")) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isSingle", false);
			bundle.putString("userNo", model.getUserNo());
			bundle.putString("reportId", model.getReportId());
			bundle.putString("equipId", model.getEquipId());
			IntentUtil.start(this, TrialReportDetailsActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("equip_id", model.getEquipId());
			IntentUtil.start(this, TrialReportsSingleActivity.class, bundle);
		}
	}

	void fetchDetail(String id) {
		TaskExecutor.execute(new TrialDetailTask(this, this,
				getString(R.string.progress_request_hint), true, id));
	}

	final void showConfirmDialog(String message) {
		ChoiceDialogUtil.showTipDialog(this,
				getString(R.string.dialog_hint_title),
				message, new DialogCallback(this));
	}

	/**
	 * Loads a trial from the list by its id alone, running CancelTask.
	 */
	final void fetchTrialById(String keyId) {
		if (showLoading) {
			LoadingDialog.show(this, getString(R.string.progress_loading_hint),
					true);
		}
		TaskExecutor.execute(new CancelTask(this, keyId));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_trial_equip_details;
	}

	/**
	 * Days left counts from today to the deadline and shows 0 if negative, so a deadline 3 days
	 * past shows "0". Status "0" hides days left and adds no button. Statuses "1" and "3" show
	 * "view reports" when applyFlag is "0"; otherwise applyStatus, read with Integer.valueOf,
	 * picks the button. Status "2" hides days left and shows "fill report" unless reportStatus is
	 * "0". Any other value leaves the button as it was.
	 */
	public void showEquipDetail(EquipBean detailBean) {
		// 获取信息的BEAN
		equipBean = detailBean;
		infoLayout.setVisibility(View.VISIBLE);
		nameView.setText(detailBean.getName());
		int day = DateUtil.daysBetween(
				DateUtil.getCurrentDate("yyyy-MM-dd"), detailBean.getDeadline());
		daysLeftView.setText(String.format(
				getString(R.string.trial_days_left_string), ""
						+ (day <= 0 ? 0 : day)));
		userTypeView.setText(getString(R.string.user_type_trial));
		String price = String.format(
				getString(R.string.equip_price_string_only),
				detailBean.getPrice());
		originalPriceView.setText(price);
		// Trial type "2" is a sale: the trial label inside the price text is replaced by the sale
		// label.
		if (detailBean.getTrialType().equals("2")) {
			originalPriceView.setText(price.replace(
					getString(R.string.user_type_trial),
					getString(R.string.user_type_sale)));
			userTypeView.setText(getString(R.string.user_type_sale));
		}
		brandView.setText(detailBean.getBrand());
		countView.setText(String.format(
				getString(R.string.equip_product_quantity_string),
				detailBean.getQuantity()));
		typeView.setText(getString(R.string.equip_product_type_zero));
		startDateView.setText(detailBean.getSignupStart());
		endDateView.setText(detailBean.getSignupEnd());
		originalPriceView
				.getPaint()
				.setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG
								| Paint.ANTI_ALIAS_FLAG);

		if(detailBean.getStatus().equals("0")) {
			statusView.setText(getString(R.string.status_not_started));
			statusView.setBackgroundResource(R.drawable.shape_status_green);
			daysLeftView.setVisibility(View.GONE);
		} else if(detailBean.getStatus().equals("1")) {
			statusView.setText(getString(R.string.status_in_progress));
			statusView.setBackgroundResource(R.drawable.shape_status_gold);
			if(detailBean.getApplyFlag().equals("0")){
				showWarningButton(getString(R.string.trial_operation_view_reports));
			}else {
				// In progress: applyStatus 0 shows the dialog-title text in secondary style, 2/3/4
				// show "view reports" as a warning, and 7 shows "fill report". 6 shows "send
				// report" when payStatus is "0" and the secondary text otherwise.
				switch (Integer.valueOf(detailBean.getApplyStatus())) {
				case 0:
					showSecondaryButton(getString(R.string.dialog_title_string));
					break;
				case 3:
					showWarningButton(getString(R.string.trial_operation_view_reports)); 
					break;
				case 4:
					showWarningButton(getString(R.string.trial_operation_view_reports));
					break;
				case 2:
					showWarningButton(getString(R.string.trial_operation_view_reports)); 
					break;
				case 6:
					if(detailBean.getPayStatus().equals("0")) {
						showWarningButton(getString(R.string.str_send_report));
					} else {
						showSecondaryButton(getString(R.string.dialog_title_string));
					}
					break;
				case 7:
					showPrimaryButton(getString(R.string.trial_operation_fill_report_message)); 
					break;
				default:
					break;
				}
			}
		} else if(detailBean.getStatus().equals("2")) {
			statusView.setText(getString(R.string.status_to_be_scheduled));
			daysLeftView.setVisibility(View.GONE);
			statusView.setBackgroundResource(R.drawable.shape_status_green);
			if(!detailBean.getReportStatus().equals("0")){
				showPrimaryButton(getString(R.string.trial_operation_fill_report_message));
			}
		} else if(detailBean.getStatus().equals("3")) {
			statusView.setText(getString(R.string.status_has_ended));
			statusView.setBackgroundResource(R.drawable.shape_status_green);
			if(detailBean.getApplyFlag().equals("0")){
				showWarningButton(getString(R.string.trial_operation_view_reports));
			}else {
				// Ended: same as in progress, but 3 and 5 use the secondary style and 7 adds no
				// button.
				switch (Integer.valueOf(detailBean.getApplyStatus())) {
				case 0:
					showSecondaryButton(getString(R.string.dialog_title_string));
					break;
				case 3:
					showSecondaryButton(getString(R.string.trial_operation_view_reports));
					break;
				case 4:
					showWarningButton(getString(R.string.trial_operation_view_reports));
					break;
				case 2:
					showWarningButton(getString(R.string.trial_operation_view_reports));
					break;
				case 5:
					showSecondaryButton(getString(R.string.trial_operation_view_reports));
					break;
				case 6:
					if(detailBean.getPayStatus().equals("0")) {
						showWarningButton(getString(R.string.str_send_report));
					} else {
						showSecondaryButton(getString(R.string.dialog_title_string));
					}
					break;
				default:
					break;
				}
			}
		}

		// When no branch made the button visible, the scroll view's bottom margin reserved for it
		// is removed. No method here hides the button again, so once shown it stays visible on
		// later reloads.
		if (actionButton.getVisibility() == View.GONE) {
			RelativeLayout.LayoutParams miLayoutParams = (RelativeLayout.LayoutParams) scrollView
					.getLayoutParams();
			miLayoutParams.bottomMargin = 0;
			scrollView.setLayoutParams(miLayoutParams);

		}
		// Kept so browseImages can build its URL list from the same pictures the pager shows.
		pictures = detailBean.getImages();
		if(detailBean.getDetails() != null) {
			if(detailBean.getDetails().size() > 0) {
				detailListView.setAdapter(new EquipListAdapter(
						this, detailBean.getDetails()));
			}
		}
		showImages(pictures);
		LoadingDialog.dismiss();
	}
	@Override
	protected void initViews() {
		scrollView = (CustomScrollView) findViewById(R.id.activity_scroll_view);
		titleView = (TitleView) findViewById(R.id.title_view);
		viewPager = (ViewPager) findViewById(R.id.picture_view_pager);
		infoLayout = (LinearLayout) findViewById(R.id.include_info);
		dotContainer = (LinearLayout) findViewById(R.id.dots_layout);
		detailListView = (CaculSizeListView) findViewById(R.id.detail_list_view);
		actionButton = (Button) findViewById(R.id.include_trial_operation);
		nameView = (TextView) findViewById(R.id.trial_make_name_text_view);
		daysLeftView = (TextView) findViewById(R.id.trial_days_left_text_view);
		countView = (TextView) findViewById(R.id.equip_support_count_text_view);
		statusView = (TextView) findViewById(R.id.trial_role_text_view);
		typeView = (TextView) findViewById(R.id.trial_depth_text_view);
		brandView = (TextView) findViewById(R.id.trial_depth_unit_text_view);
		userTypeView = (TextView) findViewById(R.id.equip_support_type_text_view);
		originalPriceView = (TextView) findViewById(R.id.trial_price_text_view);
		startDateView = (TextView) findViewById(R.id.trial_signup_start_text_view);
		endDateView = (TextView) findViewById(R.id.trial_signup_end_text_view);
	}

	@Override
	protected void initData() {
		titleView.setTitle(getString(R.string.equip_detail_title));
		this.trialModel = new ActivityBean();
		controller = new ChatHelper(this, trialModel);
		RelativeLayout.LayoutParams miLayoutParams = (RelativeLayout.LayoutParams) viewPager
				.getLayoutParams();
		// The pager height follows the screen width at a 2.5:1 ratio; a 1080 px wide screen gives
		// 432 px.
		miLayoutParams.height = (int) (DensityUtil.getScreenWidth(this) / 2.5f);
		viewPager.setLayoutParams(miLayoutParams);
	}

	@Override
	protected void initListeners() {
		titleView.showBackButton();
		actionButton.setOnClickListener(new DetailClickListener(this));
		viewPager.setOnTouchListener(new ImageTouchListener(this));
		titleView.setRightButton(getString(R.string.info_button_text),
				new TitleRightListener(this));
	}

	@Override
	protected void initExtras() {
		super.initExtras();
		// Requires extras: getExtras() is dereferenced with no null check.
		this.trialBeanId = getIntent().getExtras().getString("trialBeanId");
		this.isMyTrial = getIntent().getExtras()
				.getBoolean("isMyTrial", false);
		if (this.isMyTrial) {
			this.applyId = getIntent().getExtras().getString("applyId");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the activity comes back to the foreground, so the status and button
		// reflect changes made on screens it opened.
		if (isMyTrial) {
			fetchTrialDetail(trialBeanId, applyId);
		} else {
			fetchTrialById(this.trialBeanId);
		}
	}

	@Override
	public void onStart() {
		// The first auto-scroll runs 2000 ms after start. It is removed in onStop so it does not
		// run while the screen is hidden.
		handler.postDelayed(autoScrollTask, 2000);
		super.onStart();
	}

	@Override
	public void onStop() {
		handler.removeCallbacks(autoScrollTask);
		super.onStop();
	}
}
