/*
 * Lists BankArea entries as plain rows with the name as the title and the code as the extra, with
 * icon and subtitle hidden.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.BankArea;

import java.util.ArrayList;

/**
 * Countries with their dialling code.
 */
public class CountryCodeAdapter extends RowAdapter<BankArea> {

    public CountryCodeAdapter(Context context, ArrayList<BankArea> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, BankArea item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getName());
        setText(holder.subtitle, null);
        // An empty code hides the extra view.
        setText(holder.extra, item.getCode());
    }
}
