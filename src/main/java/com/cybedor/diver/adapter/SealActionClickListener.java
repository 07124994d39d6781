/*
 * Handles the select button on a seal row. If the seal has a non-empty id, it asks the adapter to
 * run a background request that makes this seal current, passing the seal's URL and row position.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.bean.SealBean;

class SealActionClickListener implements View.OnClickListener {

	final SealListAdapter parent;
	private final SealBean item;
	private final int position;

	SealActionClickListener(SealListAdapter parent, SealBean item, int position) {
		this.parent = parent;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// check seal id not empty
		if (!TextUtils.isEmpty(item.getSealId())) {
			// request-select-seal
			parent.requestSealSelect(item.getSealId(), item.getUrl(), position);
		}
	}

}
