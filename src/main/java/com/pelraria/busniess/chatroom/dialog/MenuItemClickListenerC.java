package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

/**
 * 点击后清空列表选中状态
 */
class MenuItemClickListenerC implements AuctionSetDialog.OnViewClickListener {
    final AuctionSetDialog holder;
    MenuItemClickListenerC(AuctionSetDialog holder) { this.holder = holder; }
    /**
     * Clears the relation list's selection on every click, whatever view was tapped.
     */
    @Override
    public void onViewClicked(View view) {
        holder.relationAdapter.clearSelection();
    }
}
