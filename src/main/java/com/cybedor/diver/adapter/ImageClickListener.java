package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.ImageBrowseActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

import java.util.ArrayList;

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
        // each stored path gets the file host, as the post's other image openers add it
        for (String image : owner.post.getImages().split(",")) {
            urls.add(System.getProperty("diver.file.url", "http://file.example") + image);
        }
        TApplication.pendingKeys.clear();
        TApplication.pendingKeys.addAll(urls);
        TApplication.activeCount = view.getId();
        Bundle bundle = new Bundle();
        bundle.putBoolean(owner.context.getString(R.string.bundle_is_show_bar), true);
        ActivityNavigator.startActivityWithExtras(owner.context, ImageBrowseActivity.class, bundle);
    }
}
