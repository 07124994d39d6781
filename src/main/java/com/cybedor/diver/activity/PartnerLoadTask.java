/*
 * ResponseTask for the partner picker that reads the friend list from local storage.
 * onResponseSuccess replaces friends with that list, checks each friend whose user number is a key
 * in selectedIds, then rebuilds the index and redraws. A failure is ignored.
 */
package com.cybedor.diver.activity;

import java.util.Collection;

import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

class PartnerLoadTask extends ResponseTask {
	final SelectPartnersActivity activity;
	PartnerLoadTask(SelectPartnersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponseSuccess(Response response) {
		activity.friends.clear();
		activity.friends.addAll((Collection<? extends ContactBean3>)response.getObject());
		for(ContactBean3 partner : activity.friends){
			// Only true is ever set here; a friend whose number is absent keeps the checked flag
			// it arrived with.
			if(activity.selectedIds.containsKey(partner.getUserNo())){
				partner.setChecked(true);
			}
		}
		activity.adapter.buildIndex();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public Response produceResponse() {
		return buildResponse(true, "", new LocalDataDao().getFriendList());
	}

	@Override
	public void onResponseFailure(Response response) {

	}
}
