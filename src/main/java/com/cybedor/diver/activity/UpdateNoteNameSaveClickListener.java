/*
 * Copies the typed name into the activity's originalName, where the result handler later reads it,
 * and passes it to updateName.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

class UpdateNoteNameSaveClickListener implements View.OnClickListener {

    final UpdateNoteNameActivity activity;

    UpdateNoteNameSaveClickListener(UpdateNoteNameActivity updateNoteNameActivity) {
        activity = updateNoteNameActivity;
    }

    @Override
    public void onClick(View view) {
        activity.originalName = activity.nameInput.getText().toString();
        // Whether empty or not, the typed text reaches updateName; an empty field is sent as "".
        if (TextUtils.isEmpty(activity.originalName)) {
            activity.updateName("");
        } else {
            activity.updateName(activity.originalName);
        }
    }
}
