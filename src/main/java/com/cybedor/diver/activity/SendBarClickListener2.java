package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SendBarClickListener2 implements View.OnClickListener
{
    final DiveBarActivity activity;

    SendBarClickListener2(DiveBarActivity paramDiveBarActivity)
    {
    	this.activity = paramDiveBarActivity;
    }

    /**
     * Same launch as SendBarCallback: tag_type as int 2 with request code 38. Keep both in step so
     * the result handling stays the same.
     */
    public void onClick(View paramView)
    {
        Bundle localBundle = new Bundle();
        localBundle.putInt(this.activity.getString(R.string.tag_type), 2);
        ActivityNavigator.startActivityForResultWithExtras(this.activity, SendBarActivity.class, localBundle, 38);
    }
}
