/*
 * Switches DiverAuthFinishActivity between view mode and edit mode. Entering edit mode gives the
 * permit layouts the shared listener, makes the photo containers open the chooser and shows the
 * add icons. Leaving requires validatePhotos; it restores the view-mode listeners and visibility,
 * and when something changed it saves the local photo paths per user and submits. In either case
 * the buttons' enabled state then follows the final editable flag.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

/**
 * 编辑按钮的点击事件监听器
 */
class EditToggleListener implements View.OnClickListener {

	final DiverAuthFinishActivity activity;
	/**
	 * The shared click listener, which moves between the permit layouts in edit mode and the photo
	 * containers in view mode.
	 */
	private final View.OnClickListener listener;
	
	EditToggleListener(final DiverAuthFinishActivity activity, View.OnClickListener listener) {
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.editable) {
			// Edit mode is left only when validatePhotos succeeds; otherwise the screen stays
			// editable.
			if(activity.validatePhotos()) {				
				activity.editable = false;
				activity.titleView.setRightBtnText(activity.getString(R.string.edit));
				activity.permitUpLayout.setOnClickListener(null);
				activity.permitDownLayout.setOnClickListener(null);
				activity.upPhotoContainer.setOnClickListener(listener);
				activity.downPhotoContainer.setOnClickListener(listener);
				
				// editedInfo must be non-null here. An edited photo shows its container. If the
				// saved authInfo has no photo, the empty permit layout shows instead; otherwise
				// visibility is left unchanged.
				if(!TextUtils.isEmpty(activity.editedInfo.getFrontPhoto())) {
					activity.upPhotoContainer.setVisibility(View.VISIBLE);	
					activity.permitUpLayout.setVisibility(View.GONE);
				} else if(activity.authInfo != null && TextUtils.isEmpty(activity.authInfo.getFrontPhoto())) {
					activity.upPhotoContainer.setVisibility(View.GONE);	
					activity.permitUpLayout.setVisibility(View.VISIBLE);
				}
				
				if(!TextUtils.isEmpty(activity.editedInfo.getBackPhoto())) {						
					activity.downPhotoContainer.setVisibility(View.VISIBLE);
					activity.permitDownLayout.setVisibility(View.GONE);
				} else if(activity.authInfo != null && TextUtils.isEmpty(activity.authInfo.getBackPhoto())) {
					activity.downPhotoContainer.setVisibility(View.GONE);
					activity.permitDownLayout.setVisibility(View.VISIBLE);
				}
				
				//隐藏添加按钮
				if(activity.upAddIcon.getVisibility() == View.VISIBLE) {						
					activity.upAddIcon.setVisibility(View.GONE);
					activity.upPhotoFrame.setVisibility(View.GONE);
				}
				if(activity.downAddIcon.getVisibility() == View.VISIBLE) {
					activity.downAddIcon.setVisibility(View.GONE);
					activity.downPhotoFrame.setVisibility(View.GONE);
				}
				
				// Paths are saved under the key text followed by the user id, so each user keeps
				// their own photos. The submit runs only when something changed.
				if(activity.photoChanged) {					
					if (!TextUtils.isEmpty(activity.permitUpPath)) {
						activity.savePhotoPath(activity.getString(R.string.key_front_image) + TApplication.currentUser.getUserId(), activity.permitUpPath);
					}
					if (!TextUtils.isEmpty(activity.permitDownPath)) {
						activity.savePhotoPath(activity.getString(R.string.key_back_images) + TApplication.currentUser.getUserId(), activity.permitDownPath);
					}
					activity.submitAuth();	
				}
			}
		} else {
			// Entering edit mode needs no validation.
			activity.editable = true;
			activity.titleView.setRightBtnText(activity.getString(R.string.done));
			
			activity.permitUpLayout.setOnClickListener(listener);
			activity.permitDownLayout.setOnClickListener(listener);
			activity.upPhotoContainer.setOnClickListener(new DisableEditListener(this));
			activity.downPhotoContainer.setOnClickListener(new EnableEditListener(this));
			//显示添加按钮
			activity.upAddIcon.setVisibility(View.VISIBLE);
			activity.downAddIcon.setVisibility(View.VISIBLE);
			
			activity.upPhotoFrame.setVisibility(View.VISIBLE);
			activity.downPhotoFrame.setVisibility(View.VISIBLE);
		}
		
		// This also runs when validation fails, in which case editable is still true and the
		// buttons stay enabled.
		activity.setButtonsEnabled(activity.editable);
	}

}
