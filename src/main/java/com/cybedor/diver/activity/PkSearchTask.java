/*
 * Request task that queries the roster for the current user, a target user number and a keyword.
 * It then fills activity.pkList with the entries whose type is not "2". A failure shows the
 * response's info text as a toast.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class PkSearchTask extends BaseRequestTask {

	final PkActivity activity;
	private final String targetUserNo;
	private final String keyword;
	
	PkSearchTask(PkActivity activity, Context context, String dialogMessage, boolean cancelable, String targetUserNo, String keyword) {
		super(context, dialogMessage, cancelable);
		this.activity = activity;
		this.targetUserNo = targetUserNo;
		this.keyword = keyword;
	}

	@Override
	public ResponseBean compute() {
		UserApi api = new UserApi();
		// The last two arguments are always empty strings.
		return api.findRosterPage(TApplication.currentUser.getUserNo(), targetUserNo, keyword, "",
				"");
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.pkList.clear();
		// The existing list object is refilled in place, so other holders of pkList see the new
		// contents.
		activity.pkList.addAll((ArrayList<ContactBean3>) result.getObject());
		for (int i=0; i<activity.pkList.size(); i++){
			// A removal shifts later entries left, so i is stepped back to recheck the same index;
			// types 1,2,2,1 leave 1,1. getType() must not be null.
			if(activity.pkList.get(i).getType().equals("2")){
				activity.pkList.remove(i);
				i--;
			}
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity,result.getInfo());
	}
	
}
