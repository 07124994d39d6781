/*
 * Hides a WebView's on-screen zoom buttons from the moment it is built. Each constructor checks
 * the API level and uses the settings flag on API 11 and later, or the reflection fallback on
 * older versions.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Field;

public class CustomWebView extends WebView {

	public CustomWebView(Context context) {
		super(context);
		// The check runs in every constructor, so the buttons stay hidden whether the view is
		// created in code or inflated from XML.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			this.getSettings().setDisplayZoomControls(false);
		} else {
			setZoomControlGone(this);
		}
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			this.getSettings().setDisplayZoomControls(false);
		} else {
			setZoomControlGone(this);
		}
	}

    public CustomWebView(Context context, AttributeSet attrs, int defStyle){
    	super(context,attrs,defStyle);
    	if(android.os.Build.VERSION.SDK_INT >= 11) {
    		this.getSettings().setDisplayZoomControls(false);
    	} else {
    		setZoomControlGone(this);
    	}
    }

	// Older WebViews have no setting for this, so the hidden zoom controller is replaced by reflection
	public void setZoomControlGone(View view) {

		Field field;
		try {
			// Looks up a private WebView field by name. If the field is absent, the
			// NoSuchFieldException lands in the outer catch and the view keeps its default
			// controls.
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);
			// A new controller with its zoom controls set to GONE takes the place of the WebView's
			// own, so its buttons are not shown.
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				// The set call succeeds only if view is a WebView; otherwise the
				// IllegalArgumentException is printed and nothing changes.
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
