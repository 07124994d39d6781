/*
 * Back button of the news details screen. It closes the screen, first setting RESULT_OK with the
 * caller's position extra when a result is expected and the article is not collected.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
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
            // The position is copied from the launching intent's extras, which must be present
            // whenever shouldReturnResult is set.
            intent.putExtra(activity.getString(R.string.intent_key_position), activity.getIntent().getExtras().getInt(activity.getString(R.string.intent_key_position)));
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
