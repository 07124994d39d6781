/*
 * Filters the black-list contacts each time the search text changes. An empty key shows all of
 * allUsers. Otherwise shownUsers keeps the contacts whose nickname, pinyin or head pinyin contains
 * the key, and the adapter index is rebuilt.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean3;

class BlackManageSearchWatcher implements TextWatcher {
    
    final BlackManageActivity activity;
    
    BlackManageSearchWatcher(BlackManageActivity blackManageActivity) {
        activity = blackManageActivity;
    }
    
    public void afterTextChanged(Editable s) {
        activity.shownUsers.clear();
        
        String searchKey = activity.searchInput.getText().toString().trim();
        // The key is uppercased. The nickname is uppercased too, but pinyin and head pinyin are
        // compared as returned, e.g. key "zs" becomes "ZS" and matches a head pinyin of "ZS".
        searchKey = searchKey.toUpperCase();
        if (TextUtils.isEmpty(searchKey)) {
            activity.shownUsers.addAll(activity.allUsers);
        } else {
            for (int i = 0; i < activity.allUsers.size(); i++) {
                ContactBean3 user = activity.allUsers.get(i);
                if (user.getNickName().toUpperCase().indexOf(searchKey) != -1 || user.getPinyin().indexOf(searchKey) != -1 || user.getHeadPinyin().indexOf(searchKey) != -1) {
                    activity.shownUsers.add(user);
                }
            }
        }
        // The letter index is rebuilt after every filter so letter jumps point into the new
        // shownUsers.
        activity.adapter.buildIndex();
        activity.adapter.notifyDataSetChanged();
    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
