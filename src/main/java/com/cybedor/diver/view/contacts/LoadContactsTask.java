/*
 * Fills the owner's friend lists from two sources. produceResponse builds a response from
 * LocalDataDao's friend list, and onResponseSuccess copies such a response into friends and
 * displayedContacts. compute fetches rosters from UserApi, stores every entry in allContacts,
 * keeps only state "1" or "3" entries as the result and saves allContacts through
 * notifyFriendsChanged. onSuccess then swaps in those friends, carries note names over from the
 * previous list by userId, sorts them, rebuilds displayedContacts as headers plus friends and
 * binds a new TopicAdapter.
 */
package com.cybedor.diver.view.contacts;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.adapter.TopicAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.comparator.FriendComparator;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BackgroundResponseTask;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

class LoadContactsTask extends BackgroundResponseTask {

	final ContactListView owner;

	LoadContactsTask(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public ResponseBean compute() {
		// allContacts keeps every roster entry for local saving, while only entries with state "1"
		// or "3" are passed to reflectFields as the result.
		ResponseBean result = new UserApi().findRosters(TApplication.currentUser.getUserId(),
				null, null, null, null);
		// On any other status the response is returned untouched and allContacts keeps its
		// previous contents.
		if (ApiClient.RESPONSE_SUCCESS.equals(result.getStatus())) {
			owner.allContacts.clear();
			owner.allContacts.addAll((ArrayList<ContactBean3>) result
					.getObject());

			ArrayList<ContactBean3> otherFriendList = new ArrayList<ContactBean3>();
			for (int x = 0; x < owner.allContacts.size(); x++) {
				if ("1".equals(owner.allContacts.get(x).getState())
						|| "3".equals(owner.allContacts.get(x).getState())) {
					otherFriendList.add(owner.allContacts.get(x));
				}
			}
			result.reflectFields(otherFriendList);
			owner.notifyFriendsChanged();
		}

		return result;
	}

	@Override
	public void onSuccess(final ResponseBean result) {
		OperaSubmitter.submit("05_00");

		// A shallow clone of the previous friends, so note names can still be read from the old
		// beans after friends is cleared.
		ArrayList<ContactBean3> old = (ArrayList<ContactBean3>) owner.friends
				.clone();

		owner.friends.clear();
		owner.friends.addAll((ArrayList<ContactBean3>) result.getObject());

		try {
			// For each new friend the first old friend with the same non-empty userId supplies the
			// note name, e.g. new "u1" takes old "u1"'s note; friends with no match keep the
			// server's note.
			for (int i = 0; i < owner.friends.size(); i++) {
				for (int j = 0; j < old.size(); j++) {
					if (!TextUtils.isEmpty(owner.friends.get(i).getUserId())
							&& !TextUtils.isEmpty(old.get(j).getUserId())) {
						if (owner.friends.get(i).getUserId()
								.equals(old.get(j).getUserId())) {
							owner.friends.get(i)
									.setNoteName(old.get(j).getNoteName());
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// With fewer than two friends, displayedContacts is rebuilt here but not saved.
		if (owner.friends.size() < 2) {
			// With fewer than two friends the letter index hides, the empty layout shows and
			// friends stays unsorted.
			owner.letterIndexView.setVisibility(View.GONE);
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.displayedContacts.clear();
			owner.displayedContacts.addAll(owner.friends);
			owner.displayedContacts.addAll(0, owner.headerItems);
		} else {
			// With two or more friends the list is sorted by FriendComparator before display, and
			// allContacts is saved again through notifyFriendsChanged.
			owner.letterIndexView.setVisibility(View.VISIBLE);
			owner.emptyLayout.setVisibility(View.GONE);

			FriendComparator c = new FriendComparator();
			Collections.sort(owner.friends, c);

			owner.displayedContacts.clear();
			owner.displayedContacts.addAll(owner.friends);
			owner.displayedContacts.addAll(0, owner.headerItems);
			owner.notifyFriendsChanged();
		}

		// On the first load loadHeaders appends two header beans, inserts headerItems at the front
		// of displayedContacts and binds an adapter; later loads only redraw and reindex.
		if (owner.firstLoad) {
			owner.loadHeaders();
			owner.firstLoad = false;
		} else {
			owner.adapter.notifyDataSetChanged();
			owner.adapter.buildIndex();
		}
		// A new adapter over displayedContacts replaces whichever one was just set, so every
		// successful load rebinds the list.
		owner.adapter = new TopicAdapter(owner.context, owner.displayedContacts, false);
		owner.listView.setAdapter(owner.adapter);
	}

	@Override
	public void onResponseSuccess(final Response response) {
		// Local rows replace friends unsorted and without the note-name carry-over done in
		// onSuccess; displayedContacts becomes headers plus those rows.
		owner.friends.clear();
		owner.friends.addAll((Collection<? extends ContactBean3>) response
				.getObject());

		owner.displayedContacts.clear();
		owner.displayedContacts.addAll(owner.friends);
		owner.displayedContacts.addAll(0, owner.headerItems);
		owner.adapter.buildIndex();
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public Response produceResponse() {
		LocalDataDao localDataDao = new LocalDataDao();

		// Passes true and an empty message, with the local friend list as the response object.
		return buildResponse(true, "", localDataDao.getFriendList());
	}

	@Override
	public void onFailure(final ResponseBean result) {
		ToastUtil.show(owner.context, result.getInfo());
	}

}
