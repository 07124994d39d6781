/*
 * Submits a sign-up for one row of DiverListAdapter3 as a task handed to TaskExecutor, then brings
 * the adapter list and the cached post list in line with the result. compute uploads the row's
 * comma-separated image paths through the owner's joinDiverIds and then calls addTogether. If an
 * upload fails, it builds a response with status "99999" and makes no request. onSuccess and
 * onFailure only act while the row at position still has type "1", the pending state that
 * DiverApplyClickListener sets before submitting.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.util.CacheStore;

import java.util.ArrayList;

class ApplyTask extends BaseRequestTask {
	final DiverListAdapter3 owner;
	private final ActivityBean diver;
	/**
	 * Indexes both owner.diverList and the cached list read in the callbacks, so the two lists are
	 * read at the same index.
	 */
	private final int position;

	ApplyTask(DiverListAdapter3 adapter, ActivityBean diver, int position) {
		owner = adapter;
		this.diver = diver;
		this.position = position;
	}

	@Override
	public ResponseBean compute() {
		ResponseBean data = null;
		if (!TextUtils.isEmpty(diver.getImg())) {
			// Several paths are split on commas; a single path is wrapped in a one-element array.
			// Both cases go through joinDiverIds in the same way.
			if (diver.getImg().indexOf(",") != -1) {
				String ids = owner.joinDiverIds(diver.getImg().split(","),
						position);
				if (ids != null) {
					// joinDiverIds has just stored the joined server IDs on the row, so this
					// copies those IDs into the bean in place of the local paths before the
					// request.
					diver.setImg(owner.diverList.get(position).getImg());
					TogetherService service = new TogetherService();
					data = service.addTogether(diver);
				} else {
					// A failed upload returns a local failure response carrying the upload-error
					// message, so the callbacks always receive a ResponseBean.
					data = new ResponseBean();
					data.setStatus("99999");
					data.setInfo(owner.context
							.getString(R.string.string_upload_image_error_msg));
					data.reflectFields("");
				}
			} else {
				String ids = owner.joinDiverIds(
						new String[] { diver.getImg() }, position);
				if (ids != null) {
					diver.setImg(owner.diverList.get(position).getImg());
					TogetherService service = new TogetherService();
					data = service.addTogether(diver);
				} else {
					data = new ResponseBean();
					data.setStatus("99999");
					data.setInfo(owner.context
							.getString(R.string.string_upload_image_error_msg));
					data.reflectFields("");
				}
			}

		} else {
			// A null or empty image field is sent as "".
			diver.setImg("");
			TogetherService service = new TogetherService();
			data = service.addTogether(diver);
		}
		return data;
	}

	@Override
	public void onSuccess(ResponseBean data) {
		ToastUtil.show(TApplication.appContext, data.getInfo().toString());

		ActivityBean temp = (ActivityBean) data.getObject();
		if (owner.diverList != null && position < owner.diverList.size()) {
			if (!TextUtils.isEmpty(owner.diverList.get(position).getType())
					&& owner.diverList.get(position).getType().equals("1")) {

				// Stores the server id from the response and moves the row to type "2". getView
				// then shows the apply area instead of the pick area.
				owner.diverList.get(position).setId(temp.getId());
				owner.diverList.get(position).setType("2");

				ArrayList<Object> collections = new ArrayList<Object>();
				collections = CacheStore
						.readList(owner.cachePrefs, owner.context
								.getString(R.string.CACHE_KEY_POST_LIST)
								+ 4);
				if (collections != null && collections.size() > 0
						&& position < collections.size()) {
					// Drops the submitted entry from the cache. It then deletes every type "0"
					// row, walking backwards so that removals don't shift indices still to be
					// visited, and inserts the remaining cached entries at the top in cached
					// order.
					if (position < collections.size())
						collections.remove(position);

					for (int i = owner.diverList.size() - 1; i >= 0; i--) {
						if (owner.diverList.get(i).getType().equals("0"))
							owner.diverList.remove(i);
					}

					if (collections.size() > 0)
						for (int i = 0; i < collections.size(); i++) {
							owner.diverList.add(i, (ActivityBean) collections.get(i));
						}
				}

				if (owner.cachePrefs != null) {
					// Clears every key in cachePrefs, not only this list, and then writes the
					// updated list back; commit writes synchronously.
					owner.cachePrefs.edit().clear().commit();
					CacheStore.saveList(owner.cachePrefs, owner.context
							.getString(R.string.CACHE_KEY_POST_LIST) + 4,
							collections);
				}

				owner.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(ResponseBean data) {
		if (owner.diverList != null && position < owner.diverList.size()) {
			ActivityBean temp = owner.diverList.get(position);
			if (!TextUtils.isEmpty(temp.getType())
					&& temp.getType().equals("1")) {
				ArrayList<Object> collections = new ArrayList<Object>();
				collections = CacheStore
						.readList(owner.cachePrefs, owner.context
								.getString(R.string.CACHE_KEY_POST_LIST) + 4);
				// Moves the cached entry to the front, e.g. position 2 of [a,b,c,d] gives
				// [c,a,b,d]. The adapter row is moved the same way below, so the two lists keep
				// the same order.
				if (collections != null && collections.size() > 0
						&& position < collections.size()) {
					Object obj = collections.get(position);
					collections.remove(position);
					collections.add(0, obj);
				}

				if (owner.cachePrefs != null) {
					owner.cachePrefs.edit().clear().commit();
					CacheStore.saveList(owner.cachePrefs, owner.context
							.getString(R.string.CACHE_KEY_POST_LIST) + 4,
							collections);
				}
				// Resets the row to type "0" so that its pick area can be tapped again.
				temp.setType("0");
				owner.diverList.remove(position);
				owner.diverList.add(0, temp);
				owner.notifyDataSetChanged();

				ToastUtil.show(TApplication.appContext, data.getInfo().toString());
			}
		}

	}
}
