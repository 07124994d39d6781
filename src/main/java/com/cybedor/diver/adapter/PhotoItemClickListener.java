/*
 * Toggles a photo's selection when its whole grid cell is tapped in SelectPhotoActivity, using the
 * same rules as the checkbox listener. Below maxSelectCount selected paths, the tap flips the
 * check flag, checkbox and badge, then calls updateSelection with the album list and position. At
 * the limit, only unchecking is allowed; tapping an unchecked photo keeps it unchecked and shows
 * the limit hint toast.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectPhotoActivity;
import com.cybedor.diver.bean.PhotoBean2;
import com.cybedor.diver.util.ToastUtil;

class PhotoItemClickListener implements View.OnClickListener {
	private final PhotoViewHolder holder;
	private final int position;
	private final PhotoBean2 photo;
	final PhotoGridAdapter5 owner;

	PhotoItemClickListener(PhotoGridAdapter5 owner, PhotoBean2 photo, PhotoViewHolder holder, int position) {
		this.owner = owner;
		this.photo = photo;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		// The owner's context is cast to SelectPhotoActivity to read the selected path count
		// against the shared maximum.
		if (((SelectPhotoActivity) owner.context).selectedPaths.size() < SelectPhotoActivity.maxSelectCount) {

			if (photo.isCheck()) {
				holder.checkBox.setChecked(false);
				holder.badge.setVisibility(View.GONE);
				// The flag is written to the album list entry before updateSelection is given that
				// list, so the activity sees the new state.
				owner.groups.get(owner.selectedIndex).getBitList().get(position).setCheck(false);
				((SelectPhotoActivity) owner.context).updateSelection(owner.groups.get(owner.selectedIndex).getBitList(), position);
			} else {
				holder.checkBox.setChecked(true);
				holder.badge.setVisibility(View.VISIBLE);
				owner.groups.get(owner.selectedIndex).getBitList().get(position).setCheck(true);
				((SelectPhotoActivity) owner.context).updateSelection(owner.groups.get(owner.selectedIndex).getBitList(), position);
			}

		} else {
			if (photo.isCheck()) {
				holder.checkBox.setChecked(false);
				holder.badge.setVisibility(View.GONE);
				owner.groups.get(owner.selectedIndex).getBitList().get(position).setCheck(false);
				((SelectPhotoActivity) owner.context).updateSelection(owner.groups.get(owner.selectedIndex).getBitList(), position);
			} else {
				// At the limit, the flag of an unchecked photo is not changed and only the views
				// are reset.
				holder.checkBox.setChecked(false);
				holder.badge.setVisibility(View.GONE);
				ToastUtil.show(owner.context, owner.context.getString(R.string.photo_limit_hint));
			}
		}
	}
}
