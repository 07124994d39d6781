/*
 * Image-click callback on DiveBarActivity that opens SendBarActivity for a result with request
 * code 38, passing the int 2 under the tag_type key. It is the same launch that
 * SendBarClickListener2 makes.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.ImageMoveClickListener;

class SendBarCallback implements ImageMoveClickListener
{
    final DiveBarActivity activity;

    SendBarCallback(DiveBarActivity activity)
    {
        this.activity = activity;
    }

    public void onImageClick()
    {
        Bundle bundle = new Bundle();
        bundle.putInt(this.activity.getString(R.string.tag_type), 2);
        ActivityNavigator.startActivityForResultWithExtras(this.activity, SendBarActivity.class, bundle, 38);
    }
}
