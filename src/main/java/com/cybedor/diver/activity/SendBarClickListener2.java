/*
 * Click handler that opens SendBarActivity for a result with request code 38 and the int 2 under
 * tag_type. It matches SendBarCallback's launch, so both entry points return their result under
 * one request code.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SendBarClickListener2 implements View.OnClickListener
{
    final DiveBarActivity activity;

    SendBarClickListener2(DiveBarActivity activity)
    {
    	this.activity = activity;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(this.activity.getString(R.string.tag_type), 2);
        ActivityNavigator.startActivityForResultWithExtras(this.activity, SendBarActivity.class, bundle, 38);
    }
}
