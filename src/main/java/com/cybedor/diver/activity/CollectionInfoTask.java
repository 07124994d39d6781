/*
 * Loads the signed-in member's collection counts into six count TextViews on MyCollectionActivity.
 * compute fetches fresh counts through UserRequest, and onSuccess writes them to the views.
 * produceResult reads a cached CollectionCountBean, and onResult shows it. onFailure toasts the
 * server's info text. CachedResultTask decides when each of these hooks runs.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.CollectionCountBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

class CollectionInfoTask extends CachedResultTask {

	
	private final MyCollectionActivity activity;

	CollectionInfoTask(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		UserRequest service = new UserRequest();
		// Uses the signed-in member number, so TApplication.userInfo must be set before this task
		// runs.
		ResponseBean result = service.findQuestionCount(TApplication.userInfo.getMemberNo());
		return result;
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.collectionInfo = (CollectionCountBean) result.getObject();
		// Both onSuccess and onResult store the bean in activity.collectionInfo and fill the same
		// six views in the same order.
		activity.diveSpotCountText.setText(activity.collectionInfo.getDiveSpotCount());
		activity.diveTourCountText.setText(activity.collectionInfo.getDiveTourCount());
		activity.diveEquipCountText.setText(activity.collectionInfo.getDiveEquipCount());
		activity.diveBarPostCountText.setText(activity.collectionInfo.getDiveBarPostCount());
		activity.appointmentCountText.setText(activity.collectionInfo.getAppointmentCount());
		activity.informationCountText.setText(activity.collectionInfo.getInformationCount());
	}

	@Override
	public ResponseBean produceResult() {
		// Reads the cached response stored under "questionOutService.findCount" and parses it as a
		// CollectionCountBean.
		return loadCachedBean("questionOutService.findCount", CollectionCountBean.class);
	}

	@Override
	public void onFailure(ResponseBean result) {
		// getInfo() is turned into text with toString(), so a failure response must carry non-null
		// info.
		ToastUtil.showMessage(activity, result.getInfo().toString());
	}

	@Override
	public void onResult(ResponseBean result) {
		// Only a non-null cached object updates the views. An empty cache leaves whatever the
		// views already show.
		if(result.getObject() != null) {
			activity.collectionInfo = (CollectionCountBean) result.getObject();
			activity.diveSpotCountText.setText(activity.collectionInfo.getDiveSpotCount());
			activity.diveTourCountText.setText(activity.collectionInfo.getDiveTourCount());
			activity.diveEquipCountText.setText(activity.collectionInfo.getDiveEquipCount());
			activity.diveBarPostCountText.setText(activity.collectionInfo.getDiveBarPostCount());
			activity.appointmentCountText.setText(activity.collectionInfo.getAppointmentCount());
			activity.informationCountText.setText(activity.collectionInfo.getInformationCount());
		}
	}
	
}
