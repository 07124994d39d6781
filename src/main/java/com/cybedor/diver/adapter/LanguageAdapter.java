/*
 * Lists languages in RowAdapter's plain row and keeps a caller-owned selection list in step with
 * taps. Membership in selected is matched by id, not by object, so a Language instance held
 * separately still counts as chosen. Taps change the list in place, and the caller hears of each
 * change through its handler.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Language;

import java.util.ArrayList;

/**
 * Languages with the selected ones marked. A tap on a row adds or removes its language from
 * selected and sends the handler message 0 with the new selection count in arg1.
 */
public class LanguageAdapter extends RowAdapter<Language> {
    /**
     * This list is owned by the caller and changed in place, and its entries may be different
     * objects from those in items.
     */
    private final ArrayList<Language> selected;
    private final Handler handler;

    public LanguageAdapter(Context context, ArrayList<Language> languages, ArrayList<Language> selected,
            Handler handler) {
        super(context, languages);
        this.selected = selected;
        this.handler = handler;
    }

    /** The selected entry with the same id, or null. */
    private Language findSelected(Language language) {
        for (Language item : selected) {
            if (item.getId() == language.getId()) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void bind(RowHolder holder, Language item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getName());
        setText(holder.subtitle, null);
        // The mark shows when findSelected matches by id, and otherwise the extra is hidden.
        setText(holder.extra, findSelected(item) != null ? context.getString(R.string.selected_mark) : null);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // A new listener is set on every getView, replacing the one from the row's earlier
        // position, so a recycled row acts on its current language.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Language language = items.get(position);
                Language chosen = findSelected(language);
                if (chosen != null) {
                    // This removes the entry found in selected, not the tapped object, because
                    // only their ids were matched.
                    selected.remove(chosen);
                } else {
                    selected.add(language);
                }
                // The row is redrawn first so the mark follows the change; for example, with two
                // selected, tapping an unselected row sends arg1 3.
                notifyDataSetChanged();
                handler.obtainMessage(0, selected.size(), 0).sendToTarget();
            }
        });
        return row;
    }
}
