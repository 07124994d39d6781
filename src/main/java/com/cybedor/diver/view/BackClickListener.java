/*
 * Closing the title view's screen: hides the keyboard, finishes the activity and plays the
 * slide-back animation pair.
 */
package com.cybedor.diver.view;

import android.app.Activity;
import android.view.View;

import com.cybedor.diver.R;

/**
 * TitleViewRadiogroup version of TitleBackListener. context must be an Activity.
 */
class BackClickListener implements View.OnClickListener {
    final TitleViewRadiogroup titleView;

    BackClickListener(TitleViewRadiogroup titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View arg0) {
        // Hiding the keyboard first stops it from staying up over the previous screen.
        // overridePendingTransition comes after finish so that the pair applies to this exit.
        titleView.toggleKeyboard(false);
        ((Activity) titleView.context).finish();
        ((Activity) titleView.context).overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }
}
