/*
 * Builds a focusable drop-down PopupWindow around a list whose view, ListView and adapter come
 * from subclass hooks. The items list is created here and shared with the adapter, so setItems
 * edits it in place. Taps go through ItemClickHandler and the menu key through KeyDismissHandler,
 * and both read the package-private fields.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybedor.diver.adapter.ItemTextAdapter;
import com.cybedor.diver.bean.MenuItem;

import java.util.ArrayList;

public abstract class PopupListBase {

    private Context context;
    BaseAdapter adapter;
    PopupWindow popup;
    private ArrayList<MenuItem> items;
    private ListView listView;
    ItemSelectListener itemSelectListener;

    public PopupListBase(Context context, int style) {
        // The abstract hooks run from this constructor before subclass field initialisers, so
        // overrides must not depend on subclass fields.
        this.init(context, style);
    }

    private void init(Context context, int style) {
        this.context = context;
        items = new ArrayList<MenuItem>(2);

        View view = this.createView(context, style);
        // Lets the root view take focus so KeyDismissHandler receives the menu key.
        view.setFocusableInTouchMode(true);
        this.adapter = this.createAdapter(context, items, style);
        this.listView = this.findListView(view);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new ItemClickHandler(this));
        view.setOnKeyListener(new KeyDismissHandler(this));
        // The true argument makes the window focusable, so it receives key events while open.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    protected abstract View createView(Context context, int style);

    protected abstract ListView findListView(View view);

    protected abstract ItemTextAdapter createAdapter(Context context, ArrayList<MenuItem> items, int style);

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setItems(ArrayList<MenuItem> items) {
        if (items != null) {
            this.items.clear();
            // A null list is ignored, while an empty list clears the menu.
            this.items.addAll(items);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void show(View source) {
        this.popup.showAsDropDown(source);
    }

}
