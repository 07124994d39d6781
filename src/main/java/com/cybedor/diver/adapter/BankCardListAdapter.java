/*
 * Shows each bank card as a plain row: bank name as the title, card name beneath it and account
 * number as the extra, with no icon.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.BankAccount;

import java.util.ArrayList;

/**
 * The wallet's bank cards: bank, card name and account number.
 */
public class BankCardListAdapter extends RowAdapter<BankAccount> {

    public BankCardListAdapter(Context context, ArrayList<BankAccount> cards) {
        super(context, cards);
    }

    @Override
    protected void bind(RowHolder holder, BankAccount item, int position) {
        // A null url hides the icon, and any empty field hides its own text view.
        setImage(holder, null);
        setText(holder.title, item.getBankName());
        setText(holder.subtitle, item.getCardName());
        setText(holder.extra, item.getAccountNo());
    }
}
