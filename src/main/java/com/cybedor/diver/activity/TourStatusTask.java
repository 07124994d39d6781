/*
 * Toggles the collected state of the detail screen's tour. compute sends addCollect with the flag
 * opposite to isCollect. onSuccess flips isCollect, moves collectNum by one and refreshes the
 * status view. When index is not -1 it also sets the changed tour as the caller's result.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.UMengAnalytics;

class TourStatusTask extends BaseRequestTask {

	final DiverTourDetailActivity activity;
	TourStatusTask(DiverTourDetailActivity activity, Context context,
			String tip, boolean displayErrorInfo) {
		super(context, tip, displayErrorInfo);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		// An isCollect of "1" sends "0" and "0" sends "1"; any other value returns null and makes
		// no request.
		if (activity.tour.getIsCollect().equals("1")) {
			return ContentApi.addCollect(activity.tour.getId(),
					"4",
					"0");
		} else if (activity.tour.getIsCollect().equals("0")) {
			return ContentApi.addCollect(activity.tour.getId(),
					"4",
					"1");
		}
		return null;
	}
	@Override
	public void onSuccess(ResponseBean result) {
		UMengAnalytics.submit("03_01");
		activity.resultChanged = true;
		if (activity.tour.getIsCollect().equals("1")) {
			// e.g. collectNum "5" with isCollect "1" becomes "4" with isCollect "0"; collectNum
			// must parse as an integer.
			activity.tour.setCollectNum(""+(Integer.parseInt(activity.tour.getCollectNum())- 1));
			activity.tour.setIsCollect("0");
		} else if (activity.tour.getIsCollect().equals("0")) {
			// Only the add case shows the server's info as a toast.
			ToastUtil.showToast(activity, result.getInfo());
			activity.tour.setCollectNum(""+(Integer.parseInt(activity.tour.getCollectNum())+ 1));
			activity.tour.setIsCollect("1");
		}
		activity.updateStatusView(activity.tour);
		if (activity.resultChanged && activity.index != -1) {
			// Hand the changed tour back to the caller
			Intent intent = new Intent();
			// The result carries index under tag_user_index and the updated tour under
			// tag_tour_detail.
			intent.putExtra(activity.getString(R.string.tag_user_index),
					activity.index);
			intent.putExtra(activity.getString(R.string.tag_tour_detail),
					activity.tour);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		// In read-only mode the screen closes right after one toggle, returning the result just
		// set.
		if (activity.isReadOnly) {
			activity.finish();
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.showToast(activity, result.getInfo());
	}
}
