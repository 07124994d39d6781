/*
 * On a shake, picks a random entry from pkList, vibrates once for 300 ms and binds the pick.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.os.Vibrator;

import com.cybedor.diver.util.ShakeListener;

import java.util.Random;

class PkRandomPickCallback implements ShakeListener {

	final PkActivity activity;
	
	PkRandomPickCallback(PkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		// dirty blocks further shakes until PkDialogDismissListener clears it; an empty list makes
		// a shake do nothing.
		if(activity.pkList.size() > 0 && !activity.dirty){
			activity.dirty = true;
			activity.selectedPk = activity.pkList.get(new Random().nextInt(activity.pkList.size()));
			activity.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			// The pattern is 0 ms off, 300 ms on, then zero-length steps; repeat -1 plays it once.
			activity.vibrator.vibrate(new long[]{0, 300, 0, 0}, -1);
			activity.bindPk(activity.selectedPk);
		}
	}
	
}
