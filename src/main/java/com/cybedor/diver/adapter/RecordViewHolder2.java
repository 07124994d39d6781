/*
 * Holds a contact row's header band and title, its name and signature texts, its check image and
 * its thumbnail.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RecordViewHolder2 {

	final RecordAdapter parent;

	View header;
	TextView title;
	TextView subtitle;
	TextView extra;
	ImageView status;
	ImageView thumb;

	RecordViewHolder2(RecordAdapter parent) {
		this.parent = parent;
	}
}
