/*
 * Handles a tap on a collected dive site. When the screen was opened to pick a site, it returns
 * share details for that site to the caller and closes; otherwise it opens the site's detail
 * screen.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.api.LanguageHelper;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ActivityNavigator;

class CollectDivePointItemClickListener implements AdapterView.OnItemClickListener {

	final CollectDivePointActivity activity;

	CollectDivePointItemClickListener(CollectDivePointActivity act) {
		activity = act;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    //查看潜点信息
	    Bundle b = new Bundle();
		// position indexes points directly, so the adapter's rows must match that list one to one.
		DiveSiteBean diveSite = activity.points.get(position);
		// fromSelect decides whether the tap returns a result or navigates onward.
		if(activity.fromSelect) {
			// The summary is getNameZh and the description joined by a newline; the same name is
			// used as the share title.
			String summary = diveSite.getNameZh()+"\n"+diveSite.getDesc();
			ShareInfo shareInfo=new ShareInfo();
			shareInfo.setImageUrl(diveSite.getTitleImg());
			shareInfo.setSummary(summary);
			shareInfo.setTitle(diveSite.getNameZh());
			// The share link is built from the site id and the language from LanguageHelper.
			shareInfo.setShareUrl("http://admin.sharehost.example/manage/share/siteShare.do?id=" + diveSite.getId()
					+ "&language=" + LanguageHelper.getLanguage());
			shareInfo.setContentId(diveSite.getId());
			shareInfo.setContentType("1");
			b.putBoolean(activity.getString(R.string.intent_key_friend_type), false);
			// This key and value are literal strings, while the other keys come from string
			// resources.
			b.putString("isShare", "isShare");
			b.putSerializable(activity.getString(R.string.otherInfo), shareInfo);
			Intent startIntent = new Intent();
			startIntent.putExtras(b);
			// RESULT_OK and these extras go back to the activity that started this one, and finish
			// closes this screen.
			activity.setResult(Activity.RESULT_OK, startIntent);
			activity.finish();
		} else {
			b.putSerializable(activity.getString(R.string.intent_key_serializable), diveSite);
			// The position and a true flag travel with the site, and request code 48 lets this
			// activity recognise the reply.
			b.putInt(activity.getString(R.string.intent_key_position), position);
			b.putBoolean(activity.getString(R.string.intent_key_boolean), true);
			ActivityNavigator.startActivityForResultWithExtras(activity, DiverPlaceDetailActivity.class, b, 48);
		}
    }
}
