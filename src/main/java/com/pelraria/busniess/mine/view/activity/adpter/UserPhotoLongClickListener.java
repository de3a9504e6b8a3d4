/*
 * Passes a long-pressed photo view and the Integer position from its tag to onItemLongClick. It
 * returns true to consume the long press.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

class UserPhotoLongClickListener implements View.OnLongClickListener {
    final UserPhotoAdapter.PhotoViewHolder holder;

    UserPhotoLongClickListener(UserPhotoAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        this.holder.adapter.listener.onItemLongClick(v, ((Integer) v.getTag()).intValue());
        return true;
    }
}
