/*
 * Toggles the selection of one photo in a PhotoGridAdapter4 grid. It keeps the photo's check flag,
 * the adapter's selected-position map and the checkbox in step, then notifies the adapter's
 * listener.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;

class CheckClickListener implements View.OnClickListener {
    private final int position;
    private final CheckHolder holder;
    /**
     * Checkbox state at bind time, restored when a new selection is refused.
     */
    private final boolean checked;
    final PhotoGridAdapter4 adapter;

    CheckClickListener(final PhotoGridAdapter4 adapter, final int position, final CheckHolder holder, final boolean checked) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.checked = checked;
    }

    @Override
    public void onClick(final View view) {
        // Selection limit reached: restore the previous state and tell the user
        if (adapter.selectedPositions.size() >= adapter.maxCount && !adapter.selectedPositions.containsKey(position)) {
            holder.checkBox.setChecked(checked);
            com.cybedor.diver.util.ToastUtil.showToast(adapter.context, String.format(adapter.context.getString(R.string.hint_send_image_max), adapter.maxCount));
        } else {
            // The photo's stored flag, not the checkbox, decides the new state.
            boolean check = adapter.album.getPhotos().get(position).isCheck();
            adapter.album.getPhotos().get(position).setCheck(!check);
            if (check) {
                adapter.selectedPositions.remove(Integer.valueOf(position));
            } else {
                adapter.selectedPositions.put(position, position);
            }
            holder.checkBox.setChecked(!check);
            adapter.listener.onSelectionChanged(position);
        }
    }
}
