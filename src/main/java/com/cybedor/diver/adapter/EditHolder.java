/*
 * View holder for EditableListAdapter rows; the EditText's tag carries the bound row position that
 * ItemTextWatcher reads.
 */
package com.cybedor.diver.adapter;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class EditHolder
{
	public EditText editText;
	ImageView imageView;
	TextView textView;
	ImageButton deleteButton;
}
