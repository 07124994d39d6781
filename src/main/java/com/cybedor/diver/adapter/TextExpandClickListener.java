/*
 * Opens the bound post's images through CircleFeedAdapter.openImages, passing the holder's
 * context, post, position and 0.
 */
package com.cybedor.diver.adapter;

import android.view.View;

class TextExpandClickListener implements View.OnClickListener {
	final TextExpandItemView host;

	TextExpandClickListener(TextExpandItemView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		CircleFeedAdapter.openImages(host.context, host.post, host.position, 0);		
	}
}
