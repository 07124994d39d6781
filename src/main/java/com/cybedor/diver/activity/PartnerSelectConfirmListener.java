/*
 * Gathers every checked partner, in list order, into a new list, returns it as RESULT_OK under the
 * json key, and closes the picker.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DivePartnerBean;

import java.util.ArrayList;

class PartnerSelectConfirmListener implements View.OnClickListener {

    private final DiverPartnerActivity activity;

    PartnerSelectConfirmListener(DiverPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<DivePartnerBean> mArraylist = new ArrayList<DivePartnerBean>();

        for (int i = 0; i < activity.partners.size(); i++) {
            if (activity.partners.get(i).isCheck()) {
                mArraylist.add(activity.partners.get(i));
            }
        }
        Intent mIntent = new Intent();

        // With nothing checked, the extra is still added, as an empty list.
        mIntent.putExtra(activity.getString(R.string.json), mArraylist);

        // 设置结果，并进行传送
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
        
    }
}
