/*
 * Toggles a photo's selection when its checkbox is tapped in the SelectPhotoActivity photo grid.
 * While fewer than maxSelectCount paths are selected, a tap flips the check flag of the photo in
 * the current album, updates the checkbox and badge, and passes the album list and position to
 * updateSelection. At the limit, a checked photo can still be unchecked. An unchecked photo stays
 * unchecked, and a limit hint toast is shown.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SelectPhotoActivity;
import com.cybedor.diver.bean.PhotoBean2;
import com.cybedor.diver.util.ToastUtil;

class PhotoCheckListener implements View.OnClickListener {
	private final PhotoViewHolder holder;
	private final int position;
	private final PhotoBean2 photo;
	final PhotoGridAdapter5 owner;

	PhotoCheckListener(PhotoGridAdapter5 owner, PhotoBean2 photo, PhotoViewHolder holder, int position) {
		this.owner = owner;
		this.photo = photo;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		// The owner's context must be a SelectPhotoActivity, because it is cast before its
		// selected paths are counted.
		if (((SelectPhotoActivity) owner.context).selectedPaths.size() < SelectPhotoActivity.maxSelectCount) {

			// The state is read from the photo captured at bind time. The new flag is written
			// through the album list entry at the same position, which is that same object as long
			// as the list has not changed.
			if (photo.isCheck()) {
				holder.checkBox.setChecked(false);
				holder.badge.setVisibility(View.GONE);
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
				// A CheckBox toggles itself before its click listener runs, so it is set back to
				// unchecked here.
				holder.checkBox.setChecked(false);
				holder.badge.setVisibility(View.GONE);
				ToastUtil.show(owner.context, owner.context.getString(R.string.photo_limit_hint));
			}
		}
	}
}
