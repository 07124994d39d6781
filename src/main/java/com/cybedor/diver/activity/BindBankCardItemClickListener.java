package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;

/**
 * Picks one of the user's own cards for the withdrawal (request 94): the card under
 * "bundle_paramters", marked as the user's own account.
 */
class BindBankCardItemClickListener implements AdapterView.OnItemClickListener {

    final SelectBindBankCardActivity activity;

    BindBankCardItemClickListener(SelectBindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra(activity.getString(R.string.bundle_paramters), activity.bankCards.get(position));
        data.putExtra(activity.getString(R.string.bundle_user_bank_account), true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
