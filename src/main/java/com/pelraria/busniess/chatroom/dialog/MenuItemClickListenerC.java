package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

/**
 * 点击后清空列表选中状态
 */
class MenuItemClickListenerC implements AuctionSetDialog.OnViewClickListener {
    final AuctionSetDialog holder;
    MenuItemClickListenerC(AuctionSetDialog holder) { this.holder = holder; }
    /**
     * Closes the custom relation input on every click, whatever view was tapped.
     */
    @Override
    public void onSelect(View view) {
        holder.relationAdapter.clearCustomFocus();
    }
}
