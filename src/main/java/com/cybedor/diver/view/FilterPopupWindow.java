package com.cybedor.diver.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width popup holding a screen's filter (or calendar) view; a tap outside closes it.
 */
public class FilterPopupWindow extends PopupWindow {

	public FilterPopupWindow(Context context, View contentView) {
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	/** Opens under anchor, e.g. the tapped filter button. */
	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
