/*
 * Background request that makes a seal the user's current one. compute sends selectSeal with the
 * current user's id and the seal id. On success, the seal id and URL are stored on the current
 * user and saved through LocalDataDao, only the chosen position is marked in use, the grid is
 * redrawn, and the server's info is toasted. On failure, only the toast is shown.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.activity.SealMeListActivity;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class SealSelectTask extends BaseRequestTask {

	final SealListAdapter parent;
	private final String sealId;
	private final String sealUrl;
	private final int position;

	SealSelectTask(SealListAdapter parent, String id, String url, int position) {
		this.parent = parent;
		this.sealId = id;
		this.sealUrl = url;
		this.position = position;
	}
	
	@Override
	public ResponseBean compute() {
		return new SealRequest().selectSeal(TApplication.currentUser.getUserId(), sealId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// save current user
		TApplication.currentUser.setSealId(sealId);
		TApplication.currentUser.setSealUrl(sealUrl);
		LocalDataDao dao = new LocalDataDao();
		dao.saveUser(TApplication.currentUser);
		// update ui
		for (int i = 0; i < ((SealMeListActivity) parent.context).mySeals.size(); i++) {
			if (i == position) {
				((SealMeListActivity) parent.context).mySeals.get(i).setIsUse("1");
			} else {
				((SealMeListActivity) parent.context).mySeals.get(i).setIsUse("0");
			}
		}
		// The redraw comes after the flags change, so the check moves to the new seal in the same
		// pass.
		parent.notifyDataSetChanged();
		ToastUtil.show(parent.context, result.getInfo().toString());
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(parent.context, result.getInfo().toString());
	}

}
