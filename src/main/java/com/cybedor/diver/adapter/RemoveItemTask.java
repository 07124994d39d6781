/*
 * Runnable that removes the item at a fixed position from the adapter's list and refreshes the
 * list view.
 */
package com.cybedor.diver.adapter;

class RemoveItemTask implements Runnable {
    final ChatListAdapter adapter;
    private final int position;

    RemoveItemTask(ChatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void run() {
        // position is captured when the task is made, so an earlier removal shifts which item this
        // one removes.
        adapter.items.remove(position);

        adapter.notifyDataSetChanged();
    }
}
