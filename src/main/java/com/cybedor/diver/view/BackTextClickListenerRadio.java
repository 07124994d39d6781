package com.cybedor.diver.view;

import android.app.Activity;
import android.view.View;

import com.cybedor.diver.R;

/**
 * Back text of TitleViewRadiogroup: like TitleBackNoAnimListener, slide_in_left for both
 * animations. context must be an Activity.
 */
class BackTextClickListenerRadio implements View.OnClickListener {
    final TitleViewRadiogroup titleView;

    BackTextClickListenerRadio(TitleViewRadiogroup titleView) {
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
