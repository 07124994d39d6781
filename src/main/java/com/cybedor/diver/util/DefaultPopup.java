/*
 * Supplies PopupListBase with its view, list and adapter. Style 0 uses the light popup background
 * with content-coloured text. Style 1 uses the black background with white text and no padding
 * around the list.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.ItemTextAdapter;
import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.widget.WrapWidthListView;

import java.util.ArrayList;

public class DefaultPopup extends PopupListBase {

    public DefaultPopup(Context context, int style) {
        super(context, style);
    }

    @Override
    protected View createView(Context context, int style) {
        View view = View.inflate(context, R.layout.view_popuplist, null);
        WrapWidthListView listView = (WrapWidthListView) view.findViewById(R.id.listView);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.content);
        // Any other style keeps the layout's own background and padding.
        if (style == 0) {
            listView.setBackground(context.getResources().getDrawable(R.drawable.popup));
        } else if (style == 1) {
            listView.setBackground(context.getResources().getDrawable(R.drawable.popup_black));
            content.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    @Override
    protected ListView findListView(View view) {
        // Must find the same listView id used in createView, since PopupListBase attaches the
        // adapter and the click handler to this list.
        return (ListView) view.findViewById(R.id.listView);
    }

    @Override
    protected ItemTextAdapter createAdapter(Context context, ArrayList<MenuItem> items, int style) {
        if (style == 0) {
            return new ItemTextAdapter(context, items, R.color.font_content);
        } else if (style == 1) {
            return new ItemTextAdapter(context, items, R.color.font_white);
        } else {
            // Styles other than 0 and 1 fall back to the content text colour.
            return new ItemTextAdapter(context, items, R.color.font_content);
        }

    }
}
