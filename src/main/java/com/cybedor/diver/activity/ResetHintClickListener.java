/*
 * Turns the hint off. It hides the edit and collect icons and saves hint_off under key_hint in the
 * activity's preferences with a synchronous commit.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

/**
 * 关闭提示按钮点击事件
 */
class ResetHintClickListener implements View.OnClickListener {

    final RecordDetailsActivityNew activity;

    ResetHintClickListener(final RecordDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ivEdit.setVisibility(View.GONE);
        activity.ivCollect.setVisibility(View.GONE);
        activity.prefs.edit().putString(activity.getString(R.string.key_hint), activity.getString(R.string.hint_off))
                .commit();
    }
}
