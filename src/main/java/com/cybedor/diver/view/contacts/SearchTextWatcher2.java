package com.cybedor.diver.view.contacts;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.ContactBean2;

/**
 * Filters the visible contact list as the search box changes. The full list is kept in
 * displayedMessages, and messages shows the current matches.
 */
class SearchTextWatcher2
implements TextWatcher {
    final MessageListView page;

    SearchTextWatcher2(MessageListView messageListView) {
        this.page = messageListView;
    }

    @Override
    @SuppressLint(value={"DefaultLocale"})
    public void afterTextChanged(Editable editable) {
        // The query is trimmed and upper-cased, so "  ab " searches for "AB". Fields are searched
        // with indexOf exactly as stored.
        String string = this.page.searchInput.getText().toString().trim().toUpperCase();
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
        if (!TextUtils.isEmpty((CharSequence)string)) {
            this.page.pendingMessages.clear();
            for (int i = 0; i < this.page.displayedMessages.size(); ++i) {
                ContactBean2 contactBean2 = this.page.displayedMessages.get(i);
                // A contact with no display name can match only on its remark or remark pinyin.
                if (TextUtils.isEmpty((CharSequence)contactBean2.getDisplayName())) {
                    if (contactBean2.getRemark().indexOf(string) == -1 && contactBean2.getRemarkPinyin().indexOf(string) == -1) continue;
                    this.page.pendingMessages.add(contactBean2);
                    continue;
                }
                if (contactBean2.getDisplayName().indexOf(string) == -1 && contactBean2.getDisplayNamePinyin().indexOf(string) == -1 && contactBean2.getRemark().indexOf(string) == -1 && contactBean2.getRemarkPinyin().indexOf(string) == -1) continue;
                this.page.pendingMessages.add(contactBean2);
            }
            this.page.messages.clear();
            this.page.messages.addAll(this.page.pendingMessages);
        } else {
            // An empty query restores the saved full copy.
            this.page.messages.clear();
            this.page.messages.addAll(this.page.displayedMessages);
        }
        this.page.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
