/*
 * Click handler that clears the selected comment and opens the reply input for the current post
 * itself, so the reply goes to the post rather than to a comment.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ResetClickListener implements View.OnClickListener
{
    final DetailsBarPostActivity activity;

    ResetClickListener(DetailsBarPostActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.selectedComment = null;
        this.activity.openReplyInput(this.activity.currentPost, null);
    }
}
