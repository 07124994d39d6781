/*
 * Use button handler for the seal details screen. Outside selection mode, a user with status "3"
 * creates a seal from the in-use colour's type id and the template id, and other users see the
 * status dialog. In selection mode, it selects the chosen colour's seal if that colour has an id.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Dialogs;

class SealDetailsUseListener implements View.OnClickListener {
    final SealDetailsActivity activity;

    SealDetailsUseListener(SealDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when photos is null or selectedIndex lies past the end of the list.
        if (this.activity.photos != null && this.activity.selectedIndex < this.activity.photos.size()) {
            String sealId = "";
            if (this.activity.type == null || !this.activity.type.equals("2")) {
                if (TApplication.currentUser.getStatus().equals("3")) {
                    int i = 0;
                    while (i < this.activity.photos.size()) {
                        String isUse = this.activity.photos.get(i).getIsUse();
                        // The value keeps being overwritten, so the last in-use colour's type id
                        // is used; if no colour is in use, an empty id is passed.
                        sealId = isUse.equals("1") ? this.activity.photos.get(i).getTypeId() : sealId;
                        i++;
                    }
                    this.activity.createSeal(sealId, this.activity.sealBean.getId(), "1");
                    return;
                }
                Dialogs.showStatusDialog(this.activity);
            } else if (!TextUtils.isEmpty(this.activity.photos.get(this.activity.selectedIndex).getId())) {
                this.activity.selectSeal(this.activity.photos.get(this.activity.selectedIndex).getId());
            }
        }
    }
}
