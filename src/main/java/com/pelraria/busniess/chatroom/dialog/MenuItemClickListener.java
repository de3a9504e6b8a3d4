package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

/**
 * 点击后清空列表选中状态
 */
class MenuItemClickListener implements AuctionSetDialog.OnViewClickListener {
    final AuctionSetDialog holder;
    MenuItemClickListener(AuctionSetDialog holder) { this.holder = holder; }
    /**
     * Any click closes the custom relation input; the clicked view is not used.
     */
    @Override
    public void onSelect(View view) {
        holder.relationAdapter.clearCustomFocus();
    }
}
