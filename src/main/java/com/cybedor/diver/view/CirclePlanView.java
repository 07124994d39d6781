/*
 * Draws a circular progress gauge. A thick gray arc spans 270 degrees, and a second arc, painted
 * with a scaled bitmap shader, is drawn over it up to sweepAngle degrees. Sizes come from the
 * screen width: the radius is a quarter of it and the circle is centred horizontally below a
 * 20-pixel top margin. While sweepAngle is 0, each draw posts drawRunnable to the handler; that
 * runnable receives this view and reads or updates the shared angle, restore and callback fields.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.cybedor.diver.R;

public class CirclePlanView extends View{
	 
	/**
	 * Created with the view, so it posts to the looper of the thread that constructed the view.
	 */
	Handler handler = new Handler();

	private Paint circlePaint;
	
	private Paint shaderPaint;

	private RectF arcRect;
	
	public OnAnimationEndCheck callback;

	Runnable drawRunnable;
	
	private Context context;
    
	/**
	 * Degrees of the progress arc, measured from the same 135-degree start as the background arc.
	 */
	float sweepAngle = 0;
	
	float offsetAngle = 0;
	
	private int screenWidth = 0;

	private int radius = 0;

	private int topMargin = 20;
	
	private int bottomMargin = 0;
	
	public boolean restore = false;

	public CirclePlanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		drawRunnable = new PlanAnimationTask(this);
		init(context);
	}

	public CirclePlanView(Context context,AttributeSet attrs) {
		super(context, attrs);
		drawRunnable = new PlanAnimationTask(this);
		init(context);
	}
	
	public CirclePlanView(Context context) {
		super(context);
		drawRunnable = new PlanAnimationTask(this);
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
		circlePaint = new Paint();
		shaderPaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(getResources().getColor(R.color.plan_gray));
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(dpToPx(getContext(),10));
		circlePaint.setStrokeCap(Paint.Cap.ROUND);
		circlePaint.setShadowLayer(2, 1, 1, Color.BLACK);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		// With a 1080-pixel-wide screen, radius is 270 and bottomMargin is 20 + 540 = 560. arcRect
		// is then (270, 20, 810, 560).
		radius = screenWidth / 4;
		bottomMargin = topMargin + radius * 2;
		
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.shule);
		BitmapShader mShader = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		mShader.getLocalMatrix(matrix);
		// The bitmap's centre is moved onto the circle's centre (screenWidth/2, topMargin +
		// radius). It is then scaled about that point so its width equals the circle's diameter
		// plus 20dp on each side.
		matrix.setTranslate(screenWidth/2-bm.getWidth()/2, topMargin+radius-bm.getHeight()/2);
		// dpToPx returns a float, so the division is in floating point. With radius 270, 20dp at
		// density 3 is 60.5, and a 400-pixel bitmap gives 2 * 330.5 / 400 = 1.6525.
		float scale  = 2*(radius+dpToPx(getContext(),20)) / bm.getWidth();
		matrix.postScale(scale,scale,screenWidth/2,topMargin+radius);
		mShader.setLocalMatrix(matrix);
		shaderPaint.setShader(mShader);
		
		shaderPaint.setAntiAlias(true);
		shaderPaint.setColor(getResources().getColor(R.color.plan_green));
		shaderPaint.setStyle(Paint.Style.STROKE);
		shaderPaint.setStrokeCap(Paint.Cap.ROUND);
		shaderPaint.setStrokeWidth(dpToPx(getContext(),10));
		arcRect = new RectF(screenWidth / 2 - radius, topMargin, screenWidth
				/ 2 + radius, bottomMargin);
	}
	
	public float dpToPx(Context context, float dp) {
	    // Scales by screen density and adds 0.5 for rounding, so 10dp at density 3 gives 30.5
	    // pixels.
	    return dp*context.getResources().getDisplayMetrics().density + 0.5F;
	}
	
	public OnAnimationEndCheck getRc() {
		return callback;
	}



	@Override
	protected void onDraw(Canvas canvas) {
	
		super.onDraw(canvas);	
		// Starting at 135 degrees and sweeping 270 clockwise leaves a 90-degree gap centred at the
		// bottom of the circle.
		canvas.drawArc(arcRect, 135, 270, false, circlePaint);
		canvas.drawArc(arcRect, 135, sweepAngle, false, shaderPaint);
		
		// An empty progress arc starts drawRunnable at once. Every redraw while sweepAngle is
		// still 0 posts it again.
		if(sweepAngle == 0){
			handler.postDelayed(drawRunnable, 0);
		}
		
	}
	
	public void setCircleColor(int color) {
		circlePaint.setColor(color);
	}
	
	public void setCirclePlanColor(int color) {
		shaderPaint.setColor(color);
	}

	public void setRc(OnAnimationEndCheck callback) {
		this.callback = callback;
	}
	
	public void setRestore(boolean restore) {
		this.restore = restore;
	}
	
}
