/*
 * Delete button handler that asks for confirmation before deleting a personal seal. It builds a
 * confirmation dialog that closes on back or on an outside tap. Its two buttons go to separate
 * listeners that hold this one as parent: confirm deletes, and cancel only closes.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.widget.ConfirmDialog;

class SealDetailsDeleteListener implements View.OnClickListener {
    final SealDetailsActivity activity;

    SealDetailsDeleteListener(SealDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(this.activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(this.activity.getString(R.string.title_tips));
        dialog.setMessage(this.activity.getString(R.string.hint_is_delete_personal_seal));
        dialog.setConfirmListener(new SealDetailsDeleteConfirmListener(this));
        dialog.setCancelListener(new SealDetailsDeleteCancelListener(this));
        dialog.show();
    }
}
