package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

/**
 * 点击后清空列表选中状态
 */
class MenuItemClickListenerB implements AuctionSetDialog.OnViewClickListener {
    final AuctionSetDialog holder;
    MenuItemClickListenerB(AuctionSetDialog holder) { this.holder = holder; }
    /**
     * Any click clears the relation list's selection; the view argument is ignored.
     */
    @Override
    public void onViewClicked(View view) {
        holder.relationAdapter.clearSelection();
    }
}
