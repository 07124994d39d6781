package com.cybedor.diver.util;

import android.app.Activity;

import com.cybedor.diver.bean.ActivityBean;

/**
 * The share panel a detail screen keeps over its item. Back closes the panel first while it
 * shows; the callback runs when the panel has been closed.
 */
public class ChatHelper {

    public interface CallBack {
        void onExec();
    }

    final Activity activity;
    final ActivityBean item;
    ShareDialog panel;
    private CallBack callBack;

    public ChatHelper(Activity activity, ActivityBean item) {
        this.activity = activity;
        this.item = item;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isShowing() {
        return panel != null && panel.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            panel.dismiss();
            if (callBack != null) {
                callBack.onExec();
            }
        }
    }

    /**
     * True while back has the panel to close.
     */
    public boolean canGoBack() {
        return isShowing();
    }

    public void goBack() {
        dismiss();
    }
}
