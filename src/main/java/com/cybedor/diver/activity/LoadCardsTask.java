/*
 * Fetches the signed-in user's cards, parses them in compute into this task's own list, and in
 * onSuccess copies them into the screen's list behind a new adapter. parseCards is static and is
 * also used by the card edit task.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.adapter.BankCardListAdapter;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.WalletApi;
import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's bank cards into the bank cards list.
 */
class LoadCardsTask extends BaseRequestTask {

    final WalletBankCardActivity activity;
    /**
     * Written by compute and read by onSuccess; it is never null once compute has run.
     */
    ArrayList<BankAccount> cards;

    LoadCardsTask(WalletBankCardActivity activity, Context context, String message, boolean cancelable) {
        super(context, message, cancelable);
        this.activity = activity;
    }

    /** The cards of a {"datalist":[...]} answer; none when it failed or holds none. */
    static ArrayList<BankAccount> parseCards(ResponseBean rb) {
        ArrayList<BankAccount> cards = new ArrayList<BankAccount>();
        // The answer is parsed only when the status is success and the payload is a string.
        // Anything else yields an empty list.
        if (ApiClient.RESPONSE_SUCCESS.equals(rb.getStatus()) && rb.getObject() instanceof String) {
            try {
                JSONArray list = new JSONObject((String) rb.getObject()).optJSONArray("datalist");
                // A missing datalist gives zero iterations. If a JSONException is thrown partway
                // through, the cards already added are still returned.
                for (int i = 0; list != null && i < list.length(); i++) {
                    cards.add(BankAccount.fromJson(list.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cards;
    }

    @Override
    public ResponseBean compute() {
        ResponseBean rb = WalletApi.findBankCards(TApplication.currentUser.getUserNo());
        cards = parseCards(rb);
        return rb;
    }

    @Override
    public void onSuccess(ResponseBean result) {
        // The screen's list is cleared and refilled, never replaced, so other holders of that list
        // see the new cards.
        activity.cards.clear();
        activity.cards.addAll(cards);
        // Each load creates a fresh adapter and sets it on the list view rather than notifying the
        // old one.
        activity.cardAdapter = new BankCardListAdapter(activity, activity.cards);
        activity.cardListView.setAdapter(activity.cardAdapter);
    }

    @Override
    public void onFailure(ResponseBean result) {
        ToastUtil.show(activity, result.getInfo());
    }
}
