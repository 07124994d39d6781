/*
 * Fills the edit form from the signed-in user's saved cards, showing only the first.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Edit mode: loads the user's cards and shows the first in the form.
 */
class LoadBankCardTask extends BaseRequestTask {

    final WalletAddBankCardInfoActivity activity;

    LoadBankCardTask(WalletAddBankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public ResponseBean compute() {
        // The parsed list is stored on the screen during compute, so onSuccess reads it from there
        // and not from the answer.
        ResponseBean rb = WalletApi.findBankCards(TApplication.currentUser.getUserNo());
        activity.cardList = LoadCardsTask.parseCards(rb);
        return rb;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        // parseCards yields an empty list rather than null when the answer failed or holds no
        // cards. In that case the form is left untouched.
        if (activity.cardList != null && !activity.cardList.isEmpty()) {
            activity.showCard(activity.cardList.get(0));
        }
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
