/*
 * Composite dive-planning view. It inflates layout_dive_graph and ties a CanvasView profile to a
 * diver image with a touch listener, position labels, and two plus/minus controls for minutes and
 * metres. Control changes arrive through DiveTimeChangeListener and DiveDepthChangeListener, which
 * write diveTime and diveDepth and call updateDiveValues. That method moves the canvas dive point
 * and the diver image, invalidates the canvas and, when asked, repositions the labels. The first
 * placement waits for DiveGraphPreDrawListener, since positions depend on measured sizes.
 */
package com.cybedor.diver.widget.divegraph;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.view.AddAndSubViewForCanvas;

public class DiveGraphView extends RelativeLayout{
	
	public TextView endTimeText;
	ImageView arrowImage;
	LayoutParams guideLayoutParams;
	private ImageView guideImage;
	
	public AddAndSubViewForCanvas timeControl ;
	public AddAndSubViewForCanvas depthControl ;
	
	PointF lastTouchPoint;
	float touchX = 0;
	float touchY = 0;
	public boolean locked = false;
	
	private View contentView;
	ImageView portraitView;
	LayoutParams portraitParams;
	
	Context context;
	CanvasView canvasView;
	
	View depthLabelView;
	private LayoutParams depthLabelParams;
	
	View timeLabelView;
	LayoutParams timeLabelParams;
	private TextView startTimeText;
	
	private View safeStopView;
	private LayoutParams safeStopParams;
	private TextView safeStopText;
	
	/**
	 * Set by DiveGraphPreDrawListener after its one-time placement, so later pre-draw passes do
	 * nothing.
	 */
	boolean layoutDone = false;
	
	/**
	 * Starts as the display size and is replaced on the first pre-draw by the canvas size minus
	 * right and bottom padding.
	 */
	PointF viewSize;
	
	/**
	 * Start clock, parsed with the pattern yyyy-MM-dd HH:mm:ss by updateEndLabel;
	 * setStartDivingTime replaces it.
	 */
	private String startTime = "1970-01-01 00:00:00";
	/**
	 * Minutes used for the end clock by setStartDivingTime when the canvas dive time is 0.
	 */
	public int defaultDiveTime = 33;

	private ImageView hintImage;
	
	public DiveGraphView(Context context) {
		super(context);
		init(context);
	}
	
	public DiveGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public DiveGraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	/**
	 * Some views are found through contentView and some through this; both lookups work because
	 * contentView is a child. diveTime and diveDepth already hold 30 and 10 here, since field
	 * initializers run before the constructor body. The control limits 80 and 45 match
	 * CanvasView's axis limits.
	 */
	private void bindViews() {
		portraitView = (ImageView) contentView.findViewById(R.id.dive_portrait);
		
		timeLabelView = contentView.findViewById(R.id.divetime_label_container);
		endLabelView = contentView.findViewById(R.id.divetime_end_label);
		startTimeText = (TextView) contentView.findViewById(R.id.divetime_start_text);
		endTimeText = (TextView) contentView.findViewById(R.id.divetime_end_text);
		
		arrowImage = (ImageView) contentView.findViewById(R.id.dive_drag_arrow);
		guideImage = (ImageView) contentView.findViewById(R.id.dive_guide);
		hintImage = (ImageView) contentView.findViewById(R.id.dive_guide_hint);
		
		canvasView = (CanvasView) contentView.findViewById(R.id.header);
		
		depthLabelView = contentView.findViewById(R.id.divedepth_label_container);
		
		safeStopView = contentView.findViewById(R.id.safe_stop_container);
		
		diveInfoText = (TextView) findViewById(R.id.dive_info_text);
		
		safeStopText = (TextView) findViewById(R.id.safe_stop_text);
		
		timeControl = (AddAndSubViewForCanvas) findViewById(R.id.control_dive_time);
		depthControl = (AddAndSubViewForCanvas) findViewById(R.id.control_dive_depth);
		
		timeControl.setUNIT("min");
		timeControl.setEDIT_MAX_NUM(80);
		timeControl.setButtonBackgrounds(R.drawable.control_add_time_button_bg, R.drawable.control_sub_time_button_bg);
		timeControl.setNum((int)diveTime);
		
		depthControl.setUNIT("m");
		depthControl.setEDIT_MAX_NUM(45);
		depthControl.setNum((int)diveDepth);
	}
	
	/**
	 * Order matters: setEnable in enableControls dereferences the views that bindViews finds.
	 * initDisplaySize casts the context to Activity, so a non-Activity context throws
	 * ClassCastException.
	 */
	private void init(Context context) {
		this.context = context;
		
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_dive_graph, null);
		this.addView(contentView);
		
		bindViews();
		enableControls();
		initDisplaySize();
		
		// Only registers the pre-draw listener; view sizes are still zero at this point.
		getContentViewSize();

	}

	private void initDisplaySize() {
		viewSize = new PointF();
		Display display= ((Activity) context).getWindowManager().getDefaultDisplay(); 
		viewSize.x = display.getWidth();
		viewSize.y = display.getHeight();
		
		lastTouchPoint = new PointF();
	}
	
	private void enableControls() {
		setEnable(true);
	}

	/**
	 * Centres the depth label vertically on the dive point, with its right edge 5 px left of the
	 * end of the descent. It refreshes the info text and snaps diveDepth to the canvas depth in
	 * whole metres.
	 */
	final void updateDepthLabel() {
		depthLabelParams = (LayoutParams) this.depthLabelView.getLayoutParams();
		depthLabelParams.topMargin = (int)(canvasView.divePoint.y - depthLabelView.getHeight() / 2);
		depthLabelParams.leftMargin = (int)(canvasView.getDepthLeft() - depthLabelView.getWidth() - 5f ) ;
		this.depthLabelView.setLayoutParams(depthLabelParams);

		diveInfoText.setText(String.format("%1$sm;%2$smin", canvasView.getDiveDetph(), canvasView.getDiveTime()));
		diveDepth = canvasView.getDiveDetph();;

	}
	
	final void updateSafeStopLabel() {
		safeStopParams = (LayoutParams) this.safeStopView.getLayoutParams();
		
		// getSafeStopDepth is 0 when the dive point is at or above the stop line, so shallow dives
		// hide the stop label; the info text is refreshed only in the visible branch.
		if (canvasView.getSafeStopDepth() <= 0) {
			this.safeStopView.setVisibility(View.GONE);
		}else {
			this.safeStopView.setVisibility(View.VISIBLE);
			safeStopParams.topMargin = canvasView.getSafeStopDepthPX() - this.safeStopView.getHeight() / 2;
			safeStopParams.leftMargin = (int) (canvasView.getSafeStopDepthX() - this.safeStopView.getWidth() - 5);
			
			
			this.safeStopView.setLayoutParams(safeStopParams);
			
			diveInfoText.setText(String.format("%1$sm;%2$smin", canvasView.getDiveDetph(), canvasView.getDiveTime()));
			safeStopText.setText(String.format("%1$sm;%2$smin", canvasView.getSafeStopDepth(), canvasView.getSafeStopTime()));
		}
	}
	
	private TextView diveInfoText;
	View endLabelView;
	LayoutParams endLabelParams;
	
	final void updateEndLabel() {		
		endLabelParams = (LayoutParams) endLabelView.getLayoutParams();
		endLabelParams.leftMargin = (int) (canvasView.getEndX() - endLabelView.getWidth() / 2 + 5f) ;
		endLabelView.setLayoutParams(endLabelParams);

		// The end clock is the start plus dive time plus safe-stop time, in minutes; a dive time
		// that rounds to 0 is replaced by initialX. Example: start 10:00, a 30 min dive and a 3
		// min stop give 10:33.
		long startTimeLong = DateUtils.parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss");
		long endTimeLong = 0;
		if (canvasView.getDiveTime() == 0) {
			endTimeLong = startTimeLong + (canvasView.initialX + canvasView.getSafeStopTime()) * 60 * 1000;
		}else {
			endTimeLong = startTimeLong + (canvasView.getDiveTime() + canvasView.getSafeStopTime()) * 60 * 1000;
		}
		
		endTimeText.setText( DateUtils.formatMillis(endTimeLong, "HH:mm"));
		
		// Snaps diveTime to the canvas time, rounded and capped at maxTime.
		diveTime = canvasView.getDiveTime();
		
	}
	
	private void getContentViewSize() {
		
		contentView.getViewTreeObserver().addOnPreDrawListener(new DiveGraphPreDrawListener(this));
	}
	
	/**
	 * 
	 * @param hintImageVisibility 显示箭头提示的按钮
	 * @param guideImageVisibility  显示操作引导
	 */
	public void setGuideVisibility(int hintImageVisibility, int guideImageVisibility) {
		this.hintImage.setVisibility(hintImageVisibility);
		this.arrowImage.setVisibility(guideImageVisibility);
		this.guideImage.setVisibility(guideImageVisibility);
	}
	
	/**
	 * Current dive time and depth shared with the listeners; as floats, string concatenation gives
	 * forms such as 30.0.
	 */
	float diveTime = 30;
	float diveDepth = 10;
	/**
	 * When true, DiveTimeChangeListener stores the new time without calling updateDiveValues.
	 */
	boolean suppressUpdate = false; 
	
	public void updateDiveValues(String diveDepthStr, String diveTimeStr, String updateControls) {
		
		// Drops everything from the last dot, so 30.0 becomes 30 before parsing. A null or empty
		// string skips this step, and Integer.parseInt then throws NumberFormatException.
		if (!TextUtils.isEmpty(diveDepthStr)) {
			if (diveDepthStr.indexOf(".") != -1) {
				int delIindex = diveDepthStr.lastIndexOf(".");
				diveDepthStr = diveDepthStr.substring(0, delIindex);
			}
		}
		
		if (!TextUtils.isEmpty(diveTimeStr)) {
			if (diveTimeStr.indexOf(".") != -1) {
				int delIindex = diveTimeStr.lastIndexOf(".");
				diveTimeStr = diveTimeStr.substring(0, delIindex);
			}
		}
		
		final int diveDepthInt = Integer.parseInt(diveDepthStr);
		final int diveTimeInt = Integer.parseInt(diveTimeStr);
		
		diveDepth =  Integer.parseInt(diveDepthStr);
		diveTime = Integer.parseInt(diveTimeStr);
		
		// initialX and initialY are reused as the current time and depth, and divePoint is derived
		// from them.
		canvasView.initialY = diveDepthInt;
		canvasView.initialX = diveTimeInt;
		
		canvasView.divePoint.set(canvasView.timeToX(canvasView.initialX), canvasView.depthToY(canvasView.initialY));
		
		portraitParams = (LayoutParams) this.portraitView.getLayoutParams();
		portraitParams.leftMargin = (int) (canvasView.timeToX(canvasView.initialX) - portraitView.getWidth() / 2 ) ;
		portraitParams.topMargin = (int) (canvasView.depthToY(canvasView.initialY) - portraitView.getHeight() / 2) ;
		portraitView.setLayoutParams(portraitParams);
		
		this.endLabelParams = (LayoutParams) this.endLabelView.getLayoutParams();
		endLabelParams.leftMargin = (int) (canvasView.getEndX() - endLabelView.getWidth() / 2 + 5f) ;
		endLabelView.setLayoutParams(endLabelParams);
		
		canvasView.invalidate();
		
		// An empty updateControls stops here and leaves the depth, safe-stop and end labels where
		// they were; the listeners pass 1 to refresh them.
		if (TextUtils.isEmpty(updateControls)) {
			 return;
		}
		
		this.timeLabelParams = (LayoutParams) this.timeLabelView.getLayoutParams();
		timeLabelParams.leftMargin = canvasView.leftPadding - this.timeLabelView.getWidth() / 2;
		this.timeLabelView.setLayoutParams(timeLabelParams);
		
		this.updateDepthLabel();
		this.updateSafeStopLabel();
		this.updateEndLabel();
	}
	
	/**
	 * Values are read back from pixel positions, so they are rounded and capped by CanvasView and
	 * returned as strings.
	 */
	public DiveRecordBean3 getData() {
		DiveRecordBean3 entity = new DiveRecordBean3();
		entity.setSafeStopTime(canvasView.getSafeStopTime()+"");
		entity.setSafeStopDepth(canvasView.getSafeStopDepth()+"");
		entity.setDiveDepth1(canvasView.getDiveDetph()+"");
		entity.setDiveTime1(canvasView.getDiveTime()+"");
		
		return entity;
	}
	
	public ImageView getPortraitView() {
		return this.portraitView;
	}
	
	/**
	 * Enabling attaches new listener instances on each call. Disabling clears only the image touch
	 * listener and the label click listeners, and the controls use their own setEnable.
	 */
	public void setEnable(boolean enable) {
		this.timeControl.setEnable(enable);
		this.depthControl.setEnable(enable);
		
		if (!enable) {
			this.portraitView.setOnTouchListener(null);
			this.endLabelView.setOnClickListener(null);
			this.timeLabelView.setOnClickListener(null);
		}else {
			this.timeControl.setOnNumChangeListener(new DiveTimeChangeListener(this));
			this.depthControl.setOnNumChangeListener(new DiveDepthChangeListener(this));
			this.portraitView.setOnTouchListener(new PortraitTouchListener(this));
		}
	}
	
	public void setGuideImageres(int resId) {
		this.guideImage.setImageResource(resId);
	}
	
	/**
	 * Unlike updateEndLabel, this counts at least 3 minutes of safe stop when the dive time is
	 * positive, and uses defaultDiveTime when it is 0. Example: start 10:00 with a 20 min dive
	 * that needs no stop gives 10:23.
	 */
	public void setStartDivingTime(String startTimeStr) {
		startTime = startTimeStr;
		
		startTimeText.setText(DateUtils.formatDate(startTimeStr, "HH:mm"));
		
		long startTimeLong = DateUtils.parseToMillis(startTimeStr, "yyyy-MM-dd HH:mm:ss");
		long endTimeLong = 0;
		
		if (canvasView.getDiveTime() > 0) {
			if (canvasView.getSafeStopTime() < 3) {
				endTimeLong = startTimeLong + (canvasView.getDiveTime() + 3) * 60 * 1000;
			}else {
				endTimeLong = startTimeLong + (canvasView.getDiveTime() + canvasView.getSafeStopTime()) * 60 * 1000;
			}
		}else {
			endTimeLong = startTimeLong + (defaultDiveTime) * 60 * 1000;
		}
		
		endTimeText.setText( DateUtils.formatMillis(endTimeLong, "HH:mm"));

	}

}
