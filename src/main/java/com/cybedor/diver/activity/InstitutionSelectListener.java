package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.InstitutionBean;
import com.cybedor.diver.bean.LevelBean;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.util.ArrayList;

class InstitutionSelectListener implements DialogListener
{
    final DiverAuthActivity activity;

    InstitutionSelectListener(DiverAuthActivity paramDiverAuthActivity)
    {
        this.activity = paramDiverAuthActivity;
    }

    /**
     * paramInt indexes orgList, so the dialog's items must be in orgList order.
     */
    public void onDialogClick(ConfirmDialog paramConfirmDialog, int paramInt, Object paramObject)
    {
        this.activity.authOrgView.setText(paramObject.toString());
        DiverAuthActivity localDiverAuthActivity1 = this.activity;
        String str1 = ((InstitutionBean)this.activity.orgList.get(paramInt)).getInstitutionNo();
        localDiverAuthActivity1.orgNo = str1;
        DiverAuthActivity localDiverAuthActivity2 = this.activity;
        ArrayList<LevelBean> localArrayList = ((InstitutionBean)this.activity.orgList.get(paramInt)).getLevels();
        localDiverAuthActivity2.levelList = localArrayList;
        // preselect the first level of the chosen institution
        if (this.activity.levelList != null && !this.activity.levelList.isEmpty()){
            // For "zh" the name comes from getName10, and for any other language from getNameEn.
            if (ApiClient.currentLanguage().equals("zh")){
                DiverAuthActivity localDiverAuthActivity3 = this.activity;
                String str2 = ((LevelBean)this.activity.levelList.get(0)).getName10();
                localDiverAuthActivity3.authValue = str2;
            }else{
                DiverAuthActivity localDiverAuthActivity4 = this.activity;
                String str3 = ((LevelBean)this.activity.levelList.get(0)).getNameEn();
                localDiverAuthActivity4.authValue = str3;
            }
            this.activity.levelView.setText(this.activity.authValue);
            DiverAuthActivity localDiverAuthActivity5 = this.activity;
            String str4 = ((LevelBean)this.activity.levelList.get(0)).getLevelNo();
            localDiverAuthActivity5.levelNo = str4;
        }
        // The dialog closes on both paths.
        paramConfirmDialog.dismiss();
    }
}
