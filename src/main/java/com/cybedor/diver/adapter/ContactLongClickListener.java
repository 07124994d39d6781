/*
 * Long-press handler that opens a one-item dialog, using the first entry of the copy_only_list
 * string array, and hands the selection and the contact to ClipboardDialogListener.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class ContactLongClickListener implements View.OnLongClickListener {
	private final DiverInfoHolder contact;
	final CommentAdapter owner;
	
	ContactLongClickListener(CommentAdapter owner, DiverInfoHolder contact) {
		this.contact = contact;
		this.owner = owner;
	}
	
	@Override
    public boolean onLongClick(View v) {
        String[] options = {owner.context.getResources()
        		.getStringArray(R.array.copy_only_list)[0]};
        
        Dialogs.showListDialog(owner.context, options, new ClipboardDialogListener(this, contact));
        // Returning false reports the long press to the view as not consumed.
        return false;
    }
}
