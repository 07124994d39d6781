/*
 * Loads the current user's contacts for SelectContactsActivity in two ways. produceResponse
 * returns the locally stored friend list, which onResponseSuccess appends into the activity's
 * lists. compute asks the server through findRosters and filters the result by the activity's
 * message. onSuccess then replaces contacts and filteredContacts with that result and shows or
 * hides the send button. Both success handlers drop entries whose user type is "2" before the
 * adapter rebuilds its index and redraws.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class ContactsLoadTask2 extends BackgroundResponseTask {
	final SelectContactsActivity activity;
	ContactsLoadTask2(SelectContactsActivity activity,final Context context,final String identifier, boolean cancelable) {
		super(context, identifier, cancelable);
		this.activity = activity;
	}
	@Override
	public ResponseBean compute() {
		ResponseBean responseBean =  new UserApi().findRosters(TApplication.currentUser.getUserId(), null, null,null,null);
		if(ApiClient.RESPONSE_SUCCESS.equals(responseBean.getStatus())) {
			// The server list is copied, so filtering builds a separate list and never changes the
			// object the response still holds.
			List<ContactBean3> contacts = new ArrayList<ContactBean3>((ArrayList)responseBean.getObject());
			List<ContactBean3> list = new ArrayList<ContactBean3>();
			for (int i = 0; i < contacts.size(); i++) {
				// With no message, every contact is kept. Otherwise the contact whose user number
				// equals the message is dropped, and only contacts with allowRecommend "1" remain.
				if(TextUtils.isEmpty(activity.message)){
					list.add(contacts.get(i));
				}else{
					if(!activity.message.equals(contacts.get(i).getUserNo())){
						if("1".equals(contacts.get(i).getAllowRecommend())){
							list.add(contacts.get(i));
						}
					}
				}
			}
			// onSuccess later casts getObject() to ArrayList<ContactBean3>, so whatever the
			// response holds after this call must be of that type.
			responseBean.reflectFields(list);
		}
		return responseBean;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		ArrayList<ContactBean3> indexList = (ArrayList<ContactBean3>) response.getObject();
		// Decrementing i after a removal rechecks the element that shifted into that slot. For
		// example, [a(2), b(2), c] removes a at i=0, retries index 0, removes b, then keeps c.
		for (int i = 0; i < indexList.size(); i++) {
			// Every contact needs a non-null user type here, because equals is called on it.
			if (indexList.get(i).getUserType().equals("2")) {
				indexList.remove(i--);
			}
		}
		activity.contacts.clear();
		activity.contacts.addAll(indexList);
		// With no contacts left after pruning, the send button is removed from the layout.
		if(activity.contacts.size() < 1){
			activity.sendButton.setVisibility(View.GONE);
		} else {
			activity.sendButton.setVisibility(View.VISIBLE);
		}
		// This is the same list object pruned above. It replaces the stored list in filteredContacts.
		activity.filteredContacts.clear();
		activity.filteredContacts.addAll((ArrayList<ContactBean3>) response.getObject());
		activity.adapter.buildIndex();
		activity.adapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponseSuccess(Response response) {
		ArrayList<ContactBean3> indexList = (ArrayList<ContactBean3>) response.getObject();
		for (int i = 0; i < indexList.size(); i++) {
			if (indexList.get(i).getUserType().equals("2")) {
				indexList.remove(i--);
			}
		}
		activity.contacts.clear();
		activity.contacts.addAll(indexList);
		// Unlike onSuccess, filteredContacts is only appended to here and is not cleared first.
		activity.filteredContacts.addAll(indexList);
		activity.adapter.buildIndex();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public Response produceResponse() {
		// The local friend list is wrapped as a successful response with empty info.
		return buildResponse(true, "", new LocalDataDao().getFriendList());
	}
	@Override
	public void onFailure(ResponseBean response) {
		// The server's info text is what the user sees on failure.
		ToastUtil.showShort(activity, response.getInfo());
	}
}
