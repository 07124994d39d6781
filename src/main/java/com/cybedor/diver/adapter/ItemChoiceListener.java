package com.cybedor.diver.adapter;

import com.cybedor.diver.R;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.util.ArrayList;

/**
 * Handles the confirm of a feed item's delete. An unsent item (its nick name is still the
 * activity_sendbar_eventid mark, not an article id) is dropped from the list and the cache. Any
 * other item is deleted on the server.
 */
class ItemChoiceListener implements DialogListener {

	final CircleFeedAdapter host;

	private final int position;

	ItemChoiceListener(CircleFeedAdapter host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object result) {

		if (host.items.get(position).getNickName().equals(host.context.getString(R.string.activity_sendbar_eventid))) {

            // The cache key is the CACHE_KEY_POST_LIST string with 1 appended.
            ArrayList<Object> listCache = CacheStore.getList(host.prefs, host.context.getString(R.string.CACHE_KEY_POST_LIST)+1);

            if (listCache != null && listCache.size() > 0) {
                // This bounds check only covers the cached list. host.items.remove below still
                // expects position to be valid there.
                if (position < listCache.size())
                    listCache.remove(listCache.get(position));
            }

            if (host.prefs != null) {
                // This clears every key in these prefs, not only this list, before the list is
                // written back.
                host.prefs.edit().clear().commit();
                CacheStore.putList(host.prefs,host.context.getString(R.string.CACHE_KEY_POST_LIST)+1, listCache);
            }


			host.items.remove(position);
			host.notifyDataSetChanged();
		} else {
			host.deleteItem(position, host.items.get(position).getTitle(), host.items.get(position).getNickName());
		}
		dialog.dismiss();
	}
}
