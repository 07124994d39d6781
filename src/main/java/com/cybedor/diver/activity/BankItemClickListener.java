/*
 * The tapped position indexes filteredBanks, not allBanks, so it matches the rows shown while the
 * adapter draws the filtered list.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;

/**
 * Picks a bank from the (filtered) list and hands it back under "bank_card".
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {

    final SelectBankActivity activity;

    BankItemClickListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The bank goes back under the bank_card string resource's text, with RESULT_OK, and the
        // picker finishes.
        data.putExtra(activity.getString(R.string.bank_card), activity.filteredBanks.get(position));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
