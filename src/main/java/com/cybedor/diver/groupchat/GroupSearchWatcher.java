/*
 * Filters the group list as the search text changes. It rebuilds members from allMembers, then
 * refreshes the adapter's sections and rows.
 */
package com.cybedor.diver.groupchat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class GroupSearchWatcher implements TextWatcher {
    final GroupActivity activity;

    GroupSearchWatcher(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.members.clear();
        // The key is trimmed and upper-cased, and an empty key restores the full list.
        String key = activity.searchInput.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(key)) {
            activity.members.addAll(activity.allMembers);

        } else {
            for (int i = 0; i < activity.allMembers.size(); i++) {
                GroupInfo memberBean = activity.allMembers.get(i);
                // A group matches when the key occurs in its upper-cased natural name, its sort
                // key or its section letter. For example, the key "ZH" matches a group with sort
                // key "ZHANG".
                if (memberBean.getNaturalName().toUpperCase().indexOf(key) != -1 || memberBean.getSortKey().indexOf(key) != -1 || memberBean.getSectionLetter().indexOf(key) != -1) {
                    activity.members.add(memberBean);
                }
            }
        }
        activity.adapter.refreshSections();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
