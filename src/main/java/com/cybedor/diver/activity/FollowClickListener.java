package com.cybedor.diver.activity;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final DetailsBarPostActivity activity;

    FollowClickListener(DetailsBarPostActivity detailsBarPostActivity) {
        this.activity = detailsBarPostActivity;
    }

    /**
     * Toggles the collect state. isCollect 1 sends FLAG_DISABLED (cancel), and anything else sends
     * FLAG_ENABLED (add), both with MODE_COLLECT. Exceptions, such as a null currentPost, are
     * printed and swallowed.
     */
    public void onClick(View view) {
        try {
            if (this.activity.currentPost.getIsCollect() == 1)
                this.activity.toggleCollectOrLike(DetailsBarPostActivity.FLAG_DISABLED, this.activity.currentPost.getQuestionId(), "1", DetailsBarPostActivity.MODE_COLLECT);
            else
                this.activity.toggleCollectOrLike(DetailsBarPostActivity.FLAG_ENABLED, this.activity.currentPost.getQuestionId(), "1", DetailsBarPostActivity.MODE_COLLECT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
