/*
 * Opens the post details screen for one QuestionBean, passing the bean as a serializable extra
 * under a key read from string resources. PostListAdapter creates one per bound row and lends its
 * context through the owner.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.util.ActivityNavigator;

class PostClickListener implements View.OnClickListener {
    final PostListAdapter owner;
    private final QuestionBean post;

    PostClickListener(final PostListAdapter owner,final  QuestionBean post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(owner.context.getString(R.string.extra_object), post);
        ActivityNavigator.startActivityWithExtras(owner.context,
                DetailsBarPostActivity.class, bundle);

    }
}
