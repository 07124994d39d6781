/*
 * Runs the chosen record-image action on the page the pager shows, reaching the activity through
 * the owning click listener. Saving reads imagePaths, while sharing and deleting read imageItems;
 * both are indexed by the same pager position.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.io.File;

/**
 * Options for a record image: 0 saves it, 1 shares it, 2 calls deletePhoto with the item id. The
 * dialog is dismissed after any choice.
 */
class RecordOptionListener implements DialogListener{

	final RecordMoreClickListener owner;
	
	RecordOptionListener(RecordMoreClickListener owner){
		this.owner= owner;
	}
	
	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		// The page index is read once and used by the share and delete rows, so imageItems must
		// hold an item at it.
		int index= owner.activity.imagePager.getCurrentItem();
		switch (which) {
		case 0:
			// An out-of-range index saves nothing and shows no message.
			if(owner.activity.imagePager.getCurrentItem()<owner.activity.imagePaths.size()){
				String path= DateUtils.toLocalPath(owner.activity.imagePaths.get(owner.activity.imagePager.getCurrentItem()));
				// Only an existing local copy is saved; otherwise a toast reports the picture
				// missing.
				if((new File(path)).exists()){
					owner.activity.downloadImage(path, AppConfig.IMAGE_SAVE_DIR, 1);
				}else{
					ToastUtil.show(owner.activity, owner.activity.getString(R.string.toast_picture_no_exist));
				}
			}
			break;
		case 1:
			String path ="";
			ShareInfo shareInfo= new ShareInfo();
			// The item's url wins and its image path, turned into a local path, is the fallback.
			// With neither, or with imageItems null, an empty path is shared. The file is not
			// checked for existence.
			if(owner.activity.imageItems!=null){
				if(!TextUtils.isEmpty(owner.activity.imageItems.get(index).getUrl())){
					path = owner.activity.imageItems.get(index).getUrl();
				}else if(!TextUtils.isEmpty(owner.activity.imageItems.get(index).getImgPath())){
					path =DateUtils.toLocalPath(owner.activity.imageItems.get(index).getImgPath());
				}
			}
			shareInfo.setImagePath(path);
			// This is the same share type "9" the circle browser uses; the path goes to
			// ShareFriend as a serialized ShareInfo.
			shareInfo.setShareType("9");
			Bundle bundle = new Bundle();
			bundle.putSerializable(owner.activity.getString(R.string.share_info), shareInfo);
			ActivityNavigator.startActivityWithExtras(owner.activity, ShareFriend.class, bundle);
			break;
		case 2:
			// deletePhoto runs only when the current item has a non-empty id.
			if(owner.activity.imageItems!=null && !TextUtils.isEmpty(owner.activity.imageItems.get(index).getId())){
				owner.activity.deletePhoto(owner.activity.imageItems.get(index).getId());
			}
			break;
		default:
			break;
		}
		dialog.dismiss();		
	}
}
