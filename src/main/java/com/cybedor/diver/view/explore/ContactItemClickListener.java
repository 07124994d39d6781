/*
 * Toggles the checked state of a tapped contact in the contact selection view. Contacts outside
 * group "3" are refused with a toast, and the selection is capped at MAX_SELECTED.
 */
package com.cybedor.diver.view.explore;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.util.ToastUtil;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ContactSelectView owner;

	ContactItemClickListener(ContactSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped row comes from filteredContacts, so the matching entry in allContacts is
		// found by userNo, and the check is flipped on that entry.
		for (int i = 0; i < owner.allContacts.size(); i++) {
			ContactBean3 contact = owner.allContacts.get(i);
			// 通过userNo判断是否属于同一位联系人
			if (owner.filteredContacts.get(position).getUserNo()
					.equals(contact.getUserNo())) {
				if (contact.getGroup().equals("3")) {
					// A selected buddy whose check flag differs from the tapped row's is stored in
					// owner.toRemove and taken out of selectedBuddies before the size check.
					for (DivePartnerBean b : owner.selectedBuddies) {
						if (b.isCheck() != owner.filteredContacts.get(position)
								.isChecked()) {
							owner.toRemove = b;
						}
					}
					if (owner.toRemove != null) {
						owner.selectedBuddies.remove(owner.toRemove);
					}
					// When four buddies are still selected, the toggle is refused and a long toast
					// is shown.
					if (owner.selectedBuddies.size() == ContactSelectView.MAX_SELECTED) {
						ToastUtil.showLong(owner.context, owner.context
								.getString(R.string.contact_max_selected));
					} else {
						contact.setChecked(!owner.filteredContacts.get(position)
								.isChecked());
						owner.adapter.notifyDataSetChanged();
						// Rebuilds selectedBuddies from every checked contact and refreshes the
						// pending badge.
						owner.getSelectList();
					}
				} else {
					ToastUtil.show(owner.context,
							owner.context
									.getString(R.string.other_nonfriend_hint));
				}
			}
		}
	}
}
