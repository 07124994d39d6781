/*
 * Title search button of BarListView: opens BarPostSearchActivity for a result with request code
 * 39, passing view type "1" under the CONF_KEY_POST_VIEW_TYPE key.
 */
package com.cybedor.diver.view.bar;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BarPostSearchActivity;
import com.cybedor.diver.util.ActivityNavigator;

class OpenBarSearchListener implements View.OnClickListener {

	final BarListView host;

	OpenBarSearchListener(BarListView host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		Bundle arg = new Bundle();
		arg.putString(host.context.getString(R.string.CONF_KEY_POST_VIEW_TYPE), "1");
		ActivityNavigator.startActivityForResultWithExtras(host.context, BarPostSearchActivity.class, arg,
				39);
	}

}
