/*
 * Binds each wallet balance map to a reusable row: currency description as title, currency as
 * subtitle, money as extra, and no image.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wallet balance rows, each a map with "currencyDesc", "currency" and "money".
 */
public class AccountListAdapter extends RowAdapter<HashMap<String, String>> {

    public AccountListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, HashMap<String, String> item, int position) {
        setImage(holder, null);
        setText(holder.title, item.get("currencyDesc"));
        setText(holder.subtitle, item.get("currency"));
        // The money is shown unchanged. WithdrawAmountWatcher reads such a value as a
        // two-character prefix and a number, so "¥ 12.50" gives 12.50.
        setText(holder.extra, item.get("money"));
    }
}
