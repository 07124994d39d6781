package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 进入认证完成页的事件监听器
 */
class PhotoNextClickListener implements View.OnClickListener {

	final DiverAuthUpLoadPhotoActivity activity;
	
	PhotoNextClickListener(final DiverAuthUpLoadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a front photo, the finish page opens with only the return flag.
		if (TextUtils.isEmpty(activity.frontPath)) {
			Bundle data = new Bundle();
			data.putBoolean(activity.getString(R.string.return_to_main), activity.returnToMain);
			ActivityNavigator.startActivityWithExtrasAndFinish(activity, DiverAuthFinishActivity.class, data);
		} else {			
			if(activity.applyLanguage()) {				
				
				activity.recreateView();
				// When returning to main, the page stays after being recreated. Otherwise the
				// paths travel under the key_front_image and key_back_images string keys, which the
				// finish page reads.
				if (!activity.returnToMain) {
					Bundle data = new Bundle();
					data.putBoolean(activity.getString(R.string.return_to_main), activity.returnToMain);
					data.putString(activity.getString(R.string.key_front_image), activity.frontPath);
					data.putString(activity.getString(R.string.key_back_images), activity.backPath);
					
					ActivityNavigator.startActivityWithExtrasAndFinish(activity, DiverAuthFinishActivity.class, data);
				}
			}
		}
	}

}
