/*
 * Routes a row tap by the tapped entry. The "-100" new-friends entry opens NewFriendsActivity with
 * request code 2, handled in ContactsFragment.onActivityResult; any other row opens that member's
 * info.
 */
package com.cybedor.diver.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.activity.NewFriendsActivity;
import com.cybedor.diver.bean.helper.MemberInfoLauncher;
import com.cybedor.diver.util.ActivityNavigator;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsFragment owner;

	FriendItemClickListener(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position indexes displayedFriends, the adapter's backing list, so it stays correct while
		// a search filters the rows.
		if (owner.displayedFriends.get(position).getUserId().equals("-100")) {
			ActivityNavigator.startActivityForResult(owner.getActivity(), NewFriendsActivity.class, 2);
		} else {
			MemberInfoLauncher.launch(owner.getActivity(), owner.displayedFriends.get(position));
		}
	}
}
