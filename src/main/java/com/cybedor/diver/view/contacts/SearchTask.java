/*
 * Searches MessageListView.allMessages off the main thread and shows the matches. search turns the
 * first query into upper-case pinyin and keeps each contact whose matches accepts it;
 * onPostExecute then replaces the page's messages with that result and notifies the adapter. The
 * constructor leaves page unset, so it must be assigned before execute.
 */
package com.cybedor.diver.view.contacts;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.util.CryptoUtil;

import java.util.ArrayList;

class SearchTask
extends AsyncTask {
    MessageListView page;

    SearchTask() {
    }

    @SuppressLint(value={"DefaultLocale"})
    protected ArrayList<ContactBean2> search(String ... queries) {
        // matches() receives the upper-cased pinyin of the query, not the raw text the user typed.
        String query = CryptoUtil.toPinyin(queries[0]).toUpperCase();
        ArrayList<ContactBean2> matches = new ArrayList<ContactBean2>();
        // Matches keep the order of allMessages. An empty result clears the visible list.
        for (int i = 0; i < this.page.allMessages.size(); ++i) {
            ContactBean2 contact = this.page.allMessages.get(i);
            if (!contact.matches(query)) continue;
            matches.add(contact);
        }
        return matches;
    }

    protected void updateList(ArrayList<ContactBean2> matches) {
        this.page.messages.clear();
        this.page.messages.addAll(matches);
        // onPostExecute runs on the main thread, so the adapter is notified there.
        this.page.adapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object ... params) {
        return this.search((String[])params);
    }

    @Override
    protected void onPostExecute(Object object) {
        this.updateList((ArrayList)object);
    }
}
