/*
 * Click handler on DiveBarActivity that opens BarPostSearchActivity for a result with request code
 * 39, passing "1" under the tag_type key.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class SearchClickListener2 implements View.OnClickListener
{
    final DiveBarActivity activity;

    SearchClickListener2(DiveBarActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // Stored with putString, unlike the int that the send-post launches store under the same
        // key, so the search screen must read it as a string.
        bundle.putString(this.activity.getString(R.string.tag_type), "1");
        ActivityNavigator.startActivityForResultWithExtras(this.activity, BarPostSearchActivity.class, bundle, 39);
    }
}
