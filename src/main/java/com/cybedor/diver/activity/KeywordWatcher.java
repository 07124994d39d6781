/*
 * Refilters the site list after every edit of the keyword box; only afterTextChanged acts, handing
 * the whole current text to the screen and then redrawing its site adapter.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the site list by the typed keyword as it changes.
 */
class KeywordWatcher implements TextWatcher {

    final SelectSiteActivity activity;

    KeywordWatcher(SelectSiteActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // filterSites must change the same list the adapter shows; otherwise the redraw on the
        // next line shows nothing new.
        activity.filterSites(s.toString());
        activity.siteAdapter.notifyDataSetChanged();
    }
}
