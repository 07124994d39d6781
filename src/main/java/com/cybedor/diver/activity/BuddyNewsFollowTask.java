/*
 * Toggles whether the shown article is collected. compute calls ContentApi.addCollect with the
 * flag flipped from the article's current collected value, and onSuccess flips the local value to
 * match. Uncollecting sets pending, which returns the article's position to the caller. The screen
 * finishes right away when no result is expected.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

class BuddyNewsFollowTask extends BaseRequestTask {
    
    final BuddyNewsDetailsActivity activity;
    
    BuddyNewsFollowTask(BuddyNewsDetailsActivity buddyNewsDetailsActivity, Context ctxt, String cacheKey, boolean idInvaildate) {
        super(ctxt, cacheKey, idInvaildate);
        activity = buddyNewsDetailsActivity;
    }
    
    @Override
    public ResponseBean compute() {
        // A value of "1" sends "0" and a value of "0" sends "1". Any other value sends nothing and
        // returns null.
        if (activity.article.getCollected().equals("1")) {
            return ContentApi.addCollect(activity.article.getInformationId(), "6", "0");
        } else if (activity.article.getCollected().equals("0")) {
            return ContentApi.addCollect(activity.article.getInformationId(), "6", "1");
        }
        return null;
    }
    
    @Override
    public void onSuccess(ResponseBean response) {
        OperaSubmitter.submit("03_01");
        if (activity.article.getCollected().equals("1")) {
            activity.article.setCollected("0");
            // pending is true only after an uncollect; collecting again clears it.
            activity.pending = true;
        } else if (activity.article.getCollected().equals("0")) {
            activity.article.setCollected("1");
            ToastUtil.show(activity, response.getInfo());
            activity.pending = false;
        }
        
        // A resultPosition of -1 means there is no position to report, so no result is set.
        if (activity.pending && activity.resultPosition != -1) {
            Intent intent = new Intent();
            intent.putExtra(activity.getString(R.string.intent_key_position), activity.resultPosition);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        if (!activity.shouldReturnResult) {
            activity.finish();
        }
    }
    
    @Override
    public void onFailure(ResponseBean response) {
        ToastUtil.show(activity, response.getInfo());
    }
}
