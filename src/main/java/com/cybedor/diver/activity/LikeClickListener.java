package com.cybedor.diver.activity;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final DetailsBarPostActivity activity;

    LikeClickListener(DetailsBarPostActivity detailsBarPostActivity) {
        this.activity = detailsBarPostActivity;
    }

    /**
     * Toggles the like state. isLove 1 sends FLAG_DISABLED, and anything else sends FLAG_ENABLED,
     * both with MODE_LIKE. Exceptions, such as a null currentPost, are printed and swallowed.
     */
    public void onClick(View view) {
        try {
            if (this.activity.currentPost.getIsLove() == 1)
                this.activity.toggleCollectOrLike(DetailsBarPostActivity.FLAG_DISABLED, this.activity.currentPost.getQuestionId(), "1", DetailsBarPostActivity.MODE_LIKE);
            else
                this.activity.toggleCollectOrLike(DetailsBarPostActivity.FLAG_ENABLED, this.activity.currentPost.getQuestionId(), "1", DetailsBarPostActivity.MODE_LIKE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
