/*
 * Back button handler for TitleView. It hides the keyboard, finishes the hosting activity and
 * plays a slide-in-left, slide-out-right transition. The view's context must be an Activity, or
 * the casts throw.
 */
package com.cybedor.diver.view;

import android.app.Activity;
import android.view.View;

import com.cybedor.diver.R;

class TitleBackListener implements View.OnClickListener {
    final TitleView titleView;
    
    TitleBackListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View arg0) {
        titleView.toggleKeyboard(false);
        ((Activity) titleView.context).finish();
        ((Activity) titleView.context).overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }
}
