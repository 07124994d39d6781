/*
 * Loads the user's roster for the contact selection view and merges in the buddies that were
 * already selected. produceResponse supplies the locally stored friend list, which
 * onResponseSuccess shows. compute fetches the roster from the server, and onSuccess rebuilds the
 * list, updates the badge and saves the contacts locally. Both display paths drop contacts of type
 * "2" and mark contacts whose userNo was preselected. They also turn preselected buddies with no
 * roster match into extra checked contacts, then sort and rebuild the index.
 */
package com.cybedor.diver.view.explore;

import android.view.View;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 联系人-加载任务
 */
class ContactLoadTask extends BackgroundResponseTask {

	final ContactSelectView owner;
	/**
	 * Holds the preselected buddies given to loadContacts; each path clones this list before
	 * removing entries, so the original stays whole.
	 */
	private final ArrayList buddies;

	ContactLoadTask(ContactSelectView owner, ArrayList buddies) {
		this.owner = owner;
		this.buddies = buddies;
	}

	@Override
	public ResponseBean compute() {
		// Only the current user id is passed; the other four arguments are null.
		ResponseBean response = new UserApi().findRosters(TApplication.currentUser.getUserId(), null, null, null, null);
		if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) {
			// allContacts holds the full roster at this point; only contacts in state "1" or "3"
			// are collected into list and passed to reflectFields.
			owner.allContacts.clear();
			owner.allContacts.addAll((ArrayList<ContactBean3>) response.getObject());
			ArrayList<ContactBean3> list = new ArrayList<ContactBean3>();
			for (int i = 0; i < owner.allContacts.size(); i++) {
				if ("1".equals(owner.allContacts.get(i).getState())
						|| "3".equals(owner.allContacts.get(i).getState())) {
					list.add(owner.allContacts.get(i));
				}
			}
			response.reflectFields(list);
		}
		return response;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		ArrayList<ContactBean3> contacts = (ArrayList<ContactBean3>) response.getObject();
		ArrayList<DivePartnerBean> divebuddies = (ArrayList<DivePartnerBean>) buddies
				.clone();
		// Removing by index shifts later items left, so i steps back to recheck the same slot. For
		// example, types "2", "2", "0" remove both leading entries and keep the last.
		for (int i = 0; i < contacts.size(); i++) {
			if (contacts.get(i).getType().equals("2")) {
				contacts.remove(i);
				i--;
			}
		}
		// An empty ArrayList prints as "[]", so this branch runs only when at least one contact is
		// left.
		if (!contacts.toString().equals("[]")) {
			owner.letterIndex.setVisibility(View.VISIBLE);
			owner.emptyLayout.setVisibility(View.GONE);
			owner.allContacts.clear();
			owner.filteredContacts.clear();
			owner.allContacts.addAll(contacts);
			for (ContactBean3 contact : owner.allContacts) {
				// selectedNames holds each preselected buddy's partner number. A matching contact
				// is checked, takes its group from that buddy's initiate value, and the buddy is
				// dropped from the clone.
				if (owner.selectedNames.containsKey(contact.getUserNo())) {
					contact.setChecked(true);
					for (DivePartnerBean b : (ArrayList<DivePartnerBean>) buddies) {
						if (b.getPartnerNo().equals(contact.getUserNo())) {
							contact.setGroup(b.getInitiate());
							divebuddies.remove(b);
						}
					}
				}
			}
			// Buddies still in the clone had no roster match, and they are added to allContacts as
			// checked contacts.
			owner.convertBuddies(divebuddies);
			FriendComparator comparator = new FriendComparator();
			// Sorting comes after the extra contacts are added, so they are ordered by
			// FriendComparator too; the index is then built from the sorted filtered list.
			Collections.sort(owner.allContacts, comparator);
			owner.filteredContacts.addAll(owner.allContacts);
			owner.adapter.buildIndex();
			owner.adapter.notifyDataSetChanged();
			owner.updateSelectedCount();
			// Only this server path writes the contacts back to local storage; onResponseSuccess
			// does not.
			owner.saveContacts(contacts);
		} else {
			owner.letterIndex.setVisibility(View.GONE);
			owner.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResponseSuccess(Response response) {
		// Any exception is printed, and the lists are left in whatever state they had reached.
		try {

			ArrayList<DivePartnerBean> divebuddy = (ArrayList<DivePartnerBean>) buddies
					.clone();

			ArrayList<ContactBean3> contacts = (ArrayList<ContactBean3>) response
					.getObject();
			for (int i = 0; i < contacts.size(); i++) {
				if (contacts.get(i).getType().equals("2")) {
					contacts.remove(i);
					i--;
				}
			}

			owner.allContacts.clear();
			owner.filteredContacts.clear();
			owner.allContacts.addAll(contacts);
			for (ContactBean3 c : owner.allContacts) {
				if (owner.selectedNames.containsKey(c.getUserNo())) {
					c.setChecked(true);
					for (DivePartnerBean b : (ArrayList<DivePartnerBean>) buddies) {
						if (b.getPartnerNo().equals(c.getUserNo())) {
							c.setGroup(b.getInitiate());
							divebuddy.remove(b);
						}
					}
				}
			}

			owner.convertBuddies(divebuddy);
			FriendComparator comparator = new FriendComparator();
			Collections.sort(owner.allContacts, comparator);
			owner.filteredContacts.addAll(owner.allContacts);
			owner.adapter.buildIndex();
			owner.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public Response produceResponse() {
		// Wraps the locally stored friend list with a true flag and an empty message.
		Response response = buildResponse(true, "", new LocalDataDao().getFriendList());
		return response;
	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.show(owner.context, response.getInfo());
	}

}
