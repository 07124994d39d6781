/*
 * Gives subclasses a RelativeLayout that inflates their layout and runs their setup in a fixed
 * order. Each constructor ends in init, which inflates getContentViewId, adds the result as the
 * only child, then calls initViews, bindData and setListeners in that order.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 继承自该父类的子类需要实现initViews/bindData/setListeners/getContentViewId四个方法。
 */
public abstract class BaseCustomLayout extends RelativeLayout{

	public Context context;
	protected View contentView;

	public BaseCustomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BaseCustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseCustomLayout(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Runs from the superclass constructor, so a subclass's field initializers have not run yet
	 * when these abstract hooks are called.
	 */
	private void init(Context context) {
		this.context = context;
		// Passing this as the parent with attachToRoot false applies the layout's own root
		// parameters; the view is then added explicitly, so contentView is set before initViews
		// runs.
		contentView = LayoutInflater.from(this.context).inflate(getContentViewId(), this, false);
		this.addView(contentView);
		this.initViews();
		this.bindData();
		this.setListeners();
	}

	/**
	 * 设置contentView中的各个子View对象
	 */
	protected abstract void initViews();

	/**
	 * 处理数据源，填充contentView，处理未知view对象
	 */
	protected abstract void bindData();

	/**
	 * 设置contentView的各个监听事件
	 */
	protected abstract void setListeners();

	/**
	 * 返回contentView的布局id
	 */
	protected abstract int getContentViewId();

}
