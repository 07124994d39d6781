/*
 * Opens the post screen for the current page when the header image is tapped. Page 0 starts
 * SendBarActivity with extra_data 2, and page 1 starts SendAppointmentActivity with 4. Both use
 * request code 38, which the fragment's onActivityResult handles by putting the new post at the
 * top of that list.
 */
package com.cybedor.diver.fragment;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.SendAppointmentActivity;
import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.util.ActivityNavigator;
import com.cybedor.diver.view.ImageMoveClickListener;

class SendMenuListener implements ImageMoveClickListener {
	final BarAppointmentFragment fragment;

	SendMenuListener(BarAppointmentFragment arg0) {
		this.fragment = arg0;
	}

	@Override
	public void onImageClick() {
		Bundle b = new Bundle();
		if (this.fragment.viewPager.getCurrentItem() == 0) {
			b.putInt(this.fragment.getString(R.string.extra_data), 2);
			ActivityNavigator.startActivityForResultWithExtras(
					this.fragment.getActivity(), SendBarActivity.class, b, 38);
		} else {
			b.putInt(this.fragment.getString(R.string.extra_data), 4);
			ActivityNavigator.startActivityForResultWithExtras(
					this.fragment.getActivity(), SendAppointmentActivity.class,
					b, 38);
		}
	}
}
