/*
 * Long-click listener tied to one view holder that forwards the view and the holder's adapter
 * position to the wrapper's long-click listener.
 */
package com.pelraria.business.recycler.wrapper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ViewHolderLongClickListener implements View.OnLongClickListener {
    final RecyclerView.ViewHolder holder;
    final AdapterWrapper wrapper;

    ViewHolderLongClickListener(AdapterWrapper adapterWrapper, RecyclerView.ViewHolder viewHolder) {
        this.wrapper = adapterWrapper;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        this.wrapper.onItemLongClickListener.onItemLongClick(view, this.holder.getAdapterPosition());
        // Returning true marks the long press as consumed, so no plain click follows it.
        return true;
    }
}
