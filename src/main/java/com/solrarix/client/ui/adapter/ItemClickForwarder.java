/*
 * Adapts a click inside a nested row layout into ItemActionListener.onItemAction. It carries the
 * row and sub-row positions fixed at construction time.
 */
package com.solrarix.client.ui.adapter;

import android.view.View;

import com.solrarix.client.ui.widget.ListLinearLayout;

class ItemClickForwarder implements ListLinearLayout.ItemClickListener {
    final ChatListAdapter adapter;
    private final int itemPosition;
    private final int subPosition;

    ItemClickForwarder(ChatListAdapter adapter, int itemPosition, int subPosition) {
        this.adapter = adapter;
        this.itemPosition = itemPosition;
        this.subPosition = subPosition;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (adapter.listener != null) {
            // The clicked child's index inside the nested layout becomes the action argument.
            // Nothing happens when the adapter has no listener set.
            adapter.listener.onItemAction(view, this.itemPosition, this.subPosition, position);
        }
    }
}
