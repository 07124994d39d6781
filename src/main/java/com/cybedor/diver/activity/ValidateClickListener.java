/*
 * Click handler that checks network connectivity through HttpRequester with the application
 * context. When connected, it calls addFriend on DetailsBarPostActivity with the current post;
 * offline, it shows the network error toast instead.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HttpRequester;
import com.cybedor.diver.util.ToastUtil;

class ValidateClickListener implements View.OnClickListener {
    final DetailsBarPostActivity activity;

    ValidateClickListener(DetailsBarPostActivity detailsBarPostActivity) {
        this.activity = detailsBarPostActivity;
    }

    public void onClick(View view) {
        HttpRequester httpRequester = new HttpRequester();
        if (httpRequester.isNetworkConnected(TApplication.appContext)) {
            this.activity.addFriend(this.activity.currentPost);
        } else {
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.user_network_error));
        }
    }
}
