/*
 * Filters MessageListView's visible list each time the search text changes. displayedMessages
 * holds the unfiltered list, filled from messages on the first change, and pendingMessages holds
 * the last filter result. Each change rebuilds messages from one of them and notifies the adapter.
 * Only afterTextChanged does work.
 */
package com.cybedor.diver.view.contacts;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean2;

class SearchTextWatcher2
implements TextWatcher {
    final MessageListView page;

    SearchTextWatcher2(MessageListView messageListView) {
        this.page = messageListView;
    }

    @Override
    @SuppressLint(value={"DefaultLocale"})
    public void afterTextChanged(Editable editable) {
        // The query is read from searchInput rather than from editable, then trimmed and
        // upper-cased, so whitespace alone counts as empty.
        String query = this.page.searchInput.getText().toString().trim().toUpperCase();
        // Keep a copy of the full list before the first filter is applied
        if (this.page.displayedMessages.toString().equals("[]")) {
            this.page.displayedMessages.addAll(this.page.messages);
        } else if (this.page.pendingMessages.containsAll(this.page.messages)) {
            // Drop entries that were removed from the filtered view since the last filter; a
            // reloaded list holds new entries, so this is skipped then
            for (ContactBean2 shown : this.page.pendingMessages) {
                if (!this.page.messages.contains(shown)) {
                    this.page.displayedMessages.remove(shown);
                }
            }
        }
        if (!TextUtils.isEmpty((CharSequence)query)) {
            this.page.pendingMessages.clear();
            // indexOf is case-sensitive, so a lettered query matches only fields that hold
            // upper-case text. getRemark and getRemarkPinyin must be non-null for every contact,
            // and getDisplayNamePinyin must be non-null when a display name is present.
            for (int i = 0; i < this.page.displayedMessages.size(); ++i) {
                ContactBean2 contact = this.page.displayedMessages.get(i);
                // A contact without a display name is matched on its remark and remark pinyin
                // only.
                if (TextUtils.isEmpty((CharSequence)contact.getDisplayName())) {
                    if (contact.getRemark().indexOf(query) == -1 && contact.getRemarkPinyin().indexOf(query) == -1) continue;
                    this.page.pendingMessages.add(contact);
                    continue;
                }
                if (contact.getDisplayName().indexOf(query) == -1 && contact.getDisplayNamePinyin().indexOf(query) == -1 && contact.getRemark().indexOf(query) == -1 && contact.getRemarkPinyin().indexOf(query) == -1) continue;
                this.page.pendingMessages.add(contact);
            }
            this.page.messages.clear();
            this.page.messages.addAll(this.page.pendingMessages);
        } else {
            // An empty query restores the whole snapshot.
            this.page.messages.clear();
            this.page.messages.addAll(this.page.displayedMessages);
        }
        this.page.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
