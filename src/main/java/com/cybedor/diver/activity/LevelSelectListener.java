package com.cybedor.diver.activity;

import com.cybedor.diver.bean.LevelBean;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class LevelSelectListener implements DialogListener
{
    final DiverAuthActivity activity;

    LevelSelectListener(DiverAuthActivity paramDiverAuthActivity)
    {
        this.activity = paramDiverAuthActivity;
    }

    /**
     * paramInt indexes levelList of the chosen institution. The shown text comes from the dialog
     * item, and levelNo comes from the list.
     */
    public void onDialogClick(ConfirmDialog paramConfirmDialog, int paramInt, Object paramObject)
    {
        this.activity.levelView.setText(paramObject.toString());
        DiverAuthActivity localDiverAuthActivity = this.activity;
        String str = ((LevelBean)this.activity.levelList.get(paramInt)).getLevelNo();
        localDiverAuthActivity.levelNo = str;
        paramConfirmDialog.dismiss();
    }
}
