package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A tap on an image of a post's grid opens the image browser over the post's images, at the tapped
 * one; the image view's id is its index.
 */
class ImageClickListener implements View.OnClickListener {
    final ImageGridItemView owner;

    ImageClickListener(ImageGridItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> urls = new ArrayList<String>();
        Collections.addAll(urls, owner.post.getImages().split(","));
        TApplication.pendingKeys.clear();
        TApplication.pendingKeys.addAll(urls);
        TApplication.activeCount = view.getId();
        Bundle bundle = new Bundle();
        bundle.putBoolean(owner.context.getString(R.string.bundle_is_show_bar), true);
        ActivityNavigator.startActivityWithExtras(owner.context, ImageBrowseActivity.class, bundle);
    }
}
