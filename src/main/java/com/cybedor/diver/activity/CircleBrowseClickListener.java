/*
 * Handles the like and reply buttons of the circle image browser; both act on the page the pager
 * currently shows.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CircleImageItem;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class CircleBrowseClickListener implements View.OnClickListener {

    final ImageBrowseCircleActivity activity;
    CircleBrowseClickListener(ImageBrowseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		// The label text picks the last argument: false (unlike) while it shows like_has, true
		// otherwise. The current page index selects the circle item.
		case R.id.ll_share:
            if(activity.likeText.getText().toString().equals(activity.getString(R.string.like_has))){
                // The circle item at the current page index must exist, because its bean id is
                // read before refreshComments is called.
                activity.refreshComments(activity.imagePager.getCurrentItem(), TApplication.currentUser.getUserId(), ((CircleImageItem) activity.circleItems.get(activity.imagePager.getCurrentItem())).getBean().getId(), false);
            }else{
                activity.refreshComments(activity.imagePager.getCurrentItem(), TApplication.currentUser.getUserId(), ((CircleImageItem) activity.circleItems.get(activity.imagePager.getCurrentItem())).getBean().getId(), true);
            }
			break;
		case R.id.ll_reply:
			// The reply button opens PostsDetailsActivity for a result with request code 27,
			// passing the current page index under the post_details_pos key.
			int position = activity.imagePager.getCurrentItem();
			Bundle bundle = new Bundle();
			bundle.putInt(activity.getString(R.string.post_details_pos), position);
			ActivityNavigator.startActivityForResultWithExtras(activity, PostsDetailsActivity.class, bundle, 27);
			break;
		// Clicks on any other view id do nothing.
		default:
			break;
		}
    }
}
