package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class InstitutionSelectListener implements DialogListener
{
    final DiverAuthActivity activity;

    InstitutionSelectListener(DiverAuthActivity activity)
    {
        this.activity = activity;
    }

    /**
     * which indexes orgList, so the dialog's items must be in orgList order.
     */
    public void onDialogClick(ConfirmDialog dialog, int which, Object data)
    {
        this.activity.authOrgView.setText(data.toString());
        this.activity.orgNo = this.activity.orgList.get(which).getInstitutionNo();
        this.activity.levelList = this.activity.orgList.get(which).getLevels();
        // preselect the first level of the chosen institution
        if (this.activity.levelList != null && !this.activity.levelList.isEmpty()){
            // For "zh" the name comes from getNameZh, and for any other language from getNameEn.
            if (ApiClient.currentLanguage().equals("zh")){
                this.activity.authValue = this.activity.levelList.get(0).getNameZh();
            }else{
                this.activity.authValue = this.activity.levelList.get(0).getNameEn();
            }
            this.activity.levelView.setText(this.activity.authValue);
            this.activity.levelNo = this.activity.levelList.get(0).getLevelNo();
        }
        // The dialog closes on both paths.
        dialog.dismiss();
    }
}
