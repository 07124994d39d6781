package com.cybedor.diver.view.contacts;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.util.CryptoUtil;

import java.util.ArrayList;

/**
 * page must be assigned before execute, because the constructor leaves it null. Only the first
 * string argument is used.
 */
class SearchTask
extends AsyncTask {
    MessageListView page;

    SearchTask() {
    }

    @SuppressLint(value={"DefaultLocale"})
    protected ArrayList<ContactBean2> search(String ... arrstring) {
        // matches() receives the encrypted, upper-cased query, not the raw text the user typed.
        String string = CryptoUtil.toPinyin(arrstring[0]).toUpperCase();
        ArrayList<ContactBean2> arrayList = new ArrayList<ContactBean2>();
        for (int i = 0; i < this.page.allMessages.size(); ++i) {
            ContactBean2 contactBean2 = this.page.allMessages.get(i);
            if (!contactBean2.matches(string)) continue;
            arrayList.add(contactBean2);
        }
        return arrayList;
    }

    /**
     * Runs on the UI thread through onPostExecute and replaces the visible list with the matches.
     */
    protected void updateList(ArrayList<ContactBean2> arrayList) {
        this.page.messages.clear();
        this.page.messages.addAll(arrayList);
        this.page.adapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object ... arrobject) {
        return this.search((String[])arrobject);
    }

    @Override
    protected void onPostExecute(Object object) {
        this.updateList((ArrayList)object);
    }
}
