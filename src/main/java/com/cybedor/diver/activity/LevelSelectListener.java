package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class LevelSelectListener implements DialogListener
{
    final DiverAuthActivity activity;

    LevelSelectListener(DiverAuthActivity activity)
    {
        this.activity = activity;
    }

    /**
     * which indexes levelList of the chosen institution. The shown text comes from the dialog
     * item, and levelNo comes from the list.
     */
    public void onDialogClick(ConfirmDialog dialog, int which, Object data)
    {
        this.activity.levelView.setText(data.toString());
        this.activity.levelNo = this.activity.levelList.get(which).getLevelNo();
        dialog.dismiss();
    }
}
