/*
 * Image-click handler on the message tab that opens SendBarActivity for a result with request code
 * 38. It passes an int send type chosen from the pager's current page.
 */
package com.cybedor.diver.fragment;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.ImageMoveClickListener;

class SendBarOpener implements ImageMoveClickListener {


	final MessageTabFragment parent;
	SendBarOpener(MessageTabFragment fragment){
		parent=fragment;
	}

	@Override
	public void onImageClick() {
		Bundle bundle=new Bundle();
		// Page 0 sends type 2 and any other page sends 4; unlike the personal openers, the value
		// is stored as an int.
		if(parent.pager.getCurrentItem()==0){
			bundle.putInt(parent.getString(R.string.send_type), 2);
		}else{
			bundle.putInt(parent.getString(R.string.send_type), 4);
		}
		ActivityNavigator.startActivityForResultWithExtras(parent.getActivity(), SendBarActivity.class, bundle, 38);
	}}
