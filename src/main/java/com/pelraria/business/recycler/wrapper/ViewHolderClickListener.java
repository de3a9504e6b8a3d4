/*
 * Click listener tied to one view holder: it reports the click to TrackMethodHook, then passes the
 * view and the holder's position to the wrapper's item click listener.
 */
package com.pelraria.business.recycler.wrapper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;

class ViewHolderClickListener implements View.OnClickListener {
    final RecyclerView.ViewHolder holder;
    final AdapterWrapper wrapper;

    ViewHolderClickListener(AdapterWrapper adapterWrapper, RecyclerView.ViewHolder viewHolder) {
        this.wrapper = adapterWrapper;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The position is read at click time, not at bind time.
        this.wrapper.onItemClickListener.onItemClick(view, this.holder.getAdapterPosition());
    }
}
