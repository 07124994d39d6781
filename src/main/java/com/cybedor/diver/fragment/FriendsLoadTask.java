/*
 * Loads the friend roster for ContactsFragment in two ways. compute fetches it from the server for
 * the current user, stores the full result in serverFriends, keeps only entries with state "1" or
 * "3", and saves the cache. onSuccess then moves the result into friends, carrying over note
 * names, sorting and rebuilding displayedFriends. produceResponse and onResponseSuccess instead
 * read the locally stored list and show it unsorted.
 */
package com.cybedor.diver.fragment;

import android.view.View;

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

class FriendsLoadTask extends BackgroundResponseTask {
	final ContactsFragment owner;

	FriendsLoadTask(ContactsFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public ResponseBean compute() {
		ResponseBean response = new UserApi().findRosters(TApplication.currentUser.getUserNo(), null, null, null, null);
		if (ApiClient.RESPONSE_SUCCESS.equals(response.getStatus())) {
			// serverFriends is refilled only on a success status, so a failed call keeps the
			// previous roster.
			owner.serverFriends.clear();
			owner.serverFriends.addAll((ArrayList<ContactBean3>) response.getObject());
			ArrayList<ContactBean3> list = new ArrayList<ContactBean3>();
			for (int i = 0; i < owner.serverFriends.size(); i++) {
				// For example, states "1", "2" and "3" keep the first and third entries; a null
				// state is dropped because the literal is on the left.
				if ("1".equals(owner.serverFriends.get(i).getState()) || "3".equals(owner.serverFriends.get(i).getState())) {
					list.add(owner.serverFriends.get(i));
				}
			}
			response.reflectFields(list);
			// Saves serverFriends, the unfiltered list, so entries of every state are written to
			// the store.
			owner.saveFriendsCache();
		}
		return response;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		OperaSubmitter.submit("05_00");
		// 保留已有的备注名
		ArrayList<ContactBean3> realNames = (ArrayList<ContactBean3>) owner.friends.clone();

		owner.friends.clear();
		owner.friends.addAll((ArrayList<ContactBean3>) response.getObject());
		// Matches by userId and takes the note name from the first old entry with that id. For
		// example, an old entry with id "7" and note "Ann" makes the new id "7" show "Ann". This
		// overwrites the server's value, even with null when the old note was null.
		for (int i = 0; i < owner.friends.size(); i++) {
			for (int j = 0; j < realNames.size(); j++) {
				if (owner.friends.get(i).getUserId().equals(realNames.get(j).getUserId())) {
					owner.friends.get(i).setNoteName(realNames.get(j).getNoteName());
					break;
				}
			}
		}
		// Fewer than two friends counts as empty. The index is hidden, and the displayed list is
		// rebuilt but not cached here.
		if (owner.friends.size() < 2) {
			owner.letterIndexView.setVisibility(View.GONE);
			owner.emptyView.setVisibility(View.VISIBLE);
			owner.displayedFriends.clear();
			owner.displayedFriends.addAll(owner.friends);
			owner.displayedFriends.addAll(0, owner.headerFriends);
		} else {
			owner.letterIndexView.setVisibility(View.VISIBLE);
			owner.emptyView.setVisibility(View.GONE);
			FriendComparator comparator = new FriendComparator();
			Collections.sort(owner.friends, comparator);
			owner.displayedFriends.clear();
			owner.displayedFriends.addAll(owner.friends);
			owner.displayedFriends.addAll(0, owner.headerFriends);
			// A second cache save for this load; compute already queued one.
			owner.saveFriendsCache();
		}
		// buildIndex runs before the redraw so the letter positions match the new rows.
		owner.adapter.buildIndex();
		owner.adapter.notifyDataSetChanged();
	}
	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.show(owner.getActivity(), response.getInfo());
	}

	@Override
	public void onResponseSuccess(Response response) {
		owner.friends.clear();
		// Stored entries replace friends as read, without sorting and without carrying over note
		// names.
		owner.friends.addAll((Collection<ContactBean3>) response.getObject());
		owner.displayedFriends.clear();
		owner.displayedFriends.addAll(owner.friends);
		owner.displayedFriends.addAll(0, owner.headerFriends);
		owner.adapter.buildIndex();
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public Response produceResponse() {
		LocalDataDao ldd = new LocalDataDao();
		ArrayList<ContactBean3> localFriends = ldd.getFriendList();
		// Always reports success, even for an empty list.
		return buildResponse(true, "", localFriends);
	}
}
