package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 返回按钮事件监听器
 */
class BuddyNewsBackListener implements View.OnClickListener {
    
    final BuddyNewsDetailsActivity activity;
    
    BuddyNewsBackListener(BuddyNewsDetailsActivity buddyNewsDetailsActivity) {
        activity = buddyNewsDetailsActivity;
    }
    
    public void onClick(View v) {
        if (activity.shouldReturnResult && activity.article != null && "0".equals(activity.article.getCollected())) {
            Intent intent = new Intent();
            intent.putExtra(activity.getString(2131099732), activity.getIntent().getExtras().getInt(activity.getString(2131099732)));
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
