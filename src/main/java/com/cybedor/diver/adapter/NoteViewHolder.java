/*
 * Holds the title and hint views of one NoteAdapter row.
 */
package com.cybedor.diver.adapter;

import android.widget.TextView;

class NoteViewHolder {
	TextView title;
	TextView hint;
	final NoteAdapter owner;

	NoteViewHolder(NoteAdapter owner) {
		this.owner = owner;
	}
}
