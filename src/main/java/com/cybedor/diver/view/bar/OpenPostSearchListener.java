/*
 * Title search button of QuestionListView: starts BarPostSearchActivity for result code 39 with
 * view type "1", the same screen, code and extra that OpenBarSearchListener uses.
 */
package com.cybedor.diver.view.bar;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.BarPostSearchActivity;
import com.cybedor.diver.util.ActivityNavigator;

class OpenPostSearchListener implements View.OnClickListener {

	final QuestionListView host;

	OpenPostSearchListener(QuestionListView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Bundle arg = new Bundle();
		arg.putString(host.context.getString(R.string.CONF_KEY_POST_VIEW_TYPE), "1");
		ActivityNavigator.startActivityForResultWithExtras(host.context, BarPostSearchActivity.class, arg,
				39);
	}

}
