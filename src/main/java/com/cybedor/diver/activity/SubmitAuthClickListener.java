/*
 * Checks the authentication form before submitting it. An empty institution or level field shows a
 * toast built from that field's label followed by the text_not_empty string. Otherwise the picked
 * orgNo and levelNo are copied into authInfo and loadAuthInfo is called.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class SubmitAuthClickListener implements View.OnClickListener
{
    final DiverAuthActivity activity;

    SubmitAuthClickListener(DiverAuthActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if (TextUtils.isEmpty(this.activity.authOrgView.getText().toString()))
        {
            ToastUtil.showToast(this.activity, new StringBuilder(String.valueOf(this.activity.getString(R.string.auth_org))).append(this.activity.getString(R.string.text_not_empty)).toString());
        }
        else
        {
            // authOrg is set as soon as the institution field passes, even if the level check then
            // fails. The check reads the field's text, but the value stored is the orgNo the
            // picker set.
            this.activity.authInfo.setAuthOrg(this.activity.orgNo);
            if (TextUtils.isEmpty(this.activity.levelView.getText().toString()))
            {
                ToastUtil.showToast(this.activity, new StringBuilder(String.valueOf(this.activity.getString(R.string.auth_level))).append(this.activity.getString(R.string.text_not_empty)).toString());
            }
            else
            {
                this.activity.authInfo.setLevel(this.activity.levelNo);
                this.activity.loadAuthInfo();
            }
        }
    }
}
