/*
 * Binds each bound card to a plain row with bank name, card name and account number, and no icon.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.BankAccount;

import java.util.ArrayList;

/**
 * The user's bound bank cards: bank, card name and account number.
 */
public class BindBankCardAdapter extends RowAdapter<BankAccount> {

    public BindBankCardAdapter(Context context, ArrayList<BankAccount> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, BankAccount item, int position) {
        // Every part is reset on each bind, since a recycled row would otherwise keep another
        // card's text.
        setImage(holder, null);
        setText(holder.title, item.getBankName());
        setText(holder.subtitle, item.getCardName());
        setText(holder.extra, item.getAccountNo());
    }
}
