/*
 * Acts on the row picked in the circle browser's options dialog: row 0 saves the current image,
 * row 1 shares it, and any other row only closes the dialog. Both actions reach the activity
 * through the owning click listener.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.io.File;

class CircleBrowseOptionListener implements DialogListener{

	final  CircleBrowseMoreClickListener owner;
	
	CircleBrowseOptionListener(CircleBrowseMoreClickListener owner){
		this.owner= owner;
	}
	
	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		
		switch (which) {
		case 0:
			// A pager index past the end of circleItems saves nothing and shows no message.
			if(owner.activity.imagePager.getCurrentItem()<owner.activity.circleItems.size()){
				String path = DateUtils.toLocalPath(owner.activity.circleItems.get(owner.activity.imagePager.getCurrentItem()).getImgPath());
				// Only an existing local copy of the image is saved; if that file is missing, a
				// toast says the picture does not exist.
				if((new File(path)).exists()){
					owner.activity.downloadImage(path, AppConfig.IMAGE_SAVE_DIR, 1);	
				}else{
					ToastUtil.show(owner.activity,owner.activity.getString(R.string.toast_picture_no_exist));
				}
			}			
			break;
		case 1:
			// Same bounds guard as saving; out of range, nothing is shared.
			if(owner.activity.imagePager.getCurrentItem()<owner.activity.circleItems.size()){
				String path = DateUtils.toLocalPath(owner.activity.circleItems.get(owner.activity.imagePager.getCurrentItem()).getImgPath());				
				ShareInfo shareInfo= new ShareInfo();
				shareInfo.setImagePath(path);
				// The local path is sent with share type "9" to ShareFriend as a serialized
				// ShareInfo under the share_info key; unlike saving, the file is not checked for
				// existence.
				shareInfo.setShareType("9");
				Bundle bundle = new Bundle();
				bundle.putSerializable(owner.activity.getString(R.string.share_info), shareInfo);
				ActivityNavigator.startActivityWithExtras(owner.activity, ShareFriend.class, bundle);
			}	
			break;
		default:
			break;
		}
		// The dialog is dismissed after every choice, including unknown rows.
		dialog.dismiss();
	}
}
