/*
 * Back button handler for TitleViewNew that uses slide_in_left for both the enter and exit
 * animations. The view's context must be an Activity, or the casts throw.
 */
package com.cybedor.diver.view;

import android.app.Activity;
import android.view.View;

import com.cybedor.diver.R;

class TitleNewBackNoAnimListener implements View.OnClickListener {
    final TitleViewNew titleView;
    
    TitleNewBackNoAnimListener(TitleViewNew titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View arg0) {
        titleView.toggleKeyboard(false);
        ((Activity) titleView.context).finish();
        ((Activity) titleView.context).overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_in_left);
    }
}
