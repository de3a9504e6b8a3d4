package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

/**
 * 点击后清空列表选中状态
 */
class MenuItemClickListenerB implements AuctionSetDialog.OnViewClickListener {
    final AuctionSetDialog holder;
    MenuItemClickListenerB(AuctionSetDialog holder) { this.holder = holder; }
    /**
     * Any click closes the custom relation input; the view argument is ignored.
     */
    @Override
    public void onSelect(View view) {
        holder.relationAdapter.clearCustomFocus();
    }
}
