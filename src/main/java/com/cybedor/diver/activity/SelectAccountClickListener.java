/*
 * Routes the withdraw screen's account button by the activity's isPersonal flag. A personal
 * withdrawal opens the Alipay form directly. Otherwise a BaseRequestTask run by TaskExecutor
 * fetches the current user's cards in compute and keeps them in its own field, and onSuccess hands
 * them to the picker.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.IntentUtil;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * "Select account": a personal withdrawal types its Alipay account (request 93); otherwise the
 * user's bank cards are loaded and one is picked from them (request 94).
 */
class SelectAccountClickListener implements View.OnClickListener {

    final WalletWithdrawConfirmActivity activity;

    SelectAccountClickListener(WalletWithdrawConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPersonal) {
            IntentUtil.start(activity, WalletAddAlipayAccountActivity.class, new Bundle(), 93);
            // Without this return, a personal withdrawal would also start the bank card request.
            return;
        }
        TaskExecutor.execute(new BaseRequestTask(activity, activity.getString(R.string.loading_bank_cards), true) {
            ArrayList<BankAccount> cards;

            @Override
            public ResponseBean compute() {
                ResponseBean rb = WalletApi.findBankCards(TApplication.currentUser.getUserNo());
                // compute parses the cards from the same response it returns, and onSuccess relies
                // on this field having been set here.
                cards = LoadCardsTask.parseCards(rb);
                return rb;
            }

            @Override
            public void onSuccess(ResponseBean result) {
                Bundle bundle = new Bundle();
                // The list goes in as a Serializable under the marker_item key, and ArrayList is
                // Serializable, so the picker can read it back by that key.
                bundle.putSerializable(activity.getString(R.string.marker_item), cards);
                IntentUtil.start(activity, SelectBindBankCardActivity.class, bundle, 94);
            }

            @Override
            public void onFailure(ResponseBean result) {
                // On failure nothing opens; only the server's info text is shown.
                ToastUtil.show(activity, result.getInfo());
            }
        });
    }
}
