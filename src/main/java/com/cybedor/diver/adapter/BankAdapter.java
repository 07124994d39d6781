/*
 * Lists banks in RowAdapter's plain row, showing only the bank name.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.BankAccount;

import java.util.ArrayList;

/**
 * Banks to choose from: the bank's name.
 */
public class BankAdapter extends RowAdapter<BankAccount> {

    public BankAdapter(Context context, ArrayList<BankAccount> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, BankAccount item, int position) {
        // All four parts are set on every bind because rows are recycled, and an untouched part
        // would keep the previous bank's content.
        setImage(holder, null);
        setText(holder.title, item.getBankName());
        setText(holder.subtitle, null);
        setText(holder.extra, null);
    }
}
