/*
 * Menu listener for the order banner's bottom dialog. Only the first item, position 0, sends a
 * cancel request for the banner's order; other positions do nothing.
 */
package com.pelraria.busniess.im.view;

import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;

class OrderActionListener implements SimpleBottomDialog.OnMenuItemSelectedListener {
    final PlayGameOrderBanner banner;

    OrderActionListener(PlayGameOrderBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            PlayGameOrderApi.cancelOrder(banner.order.getOrderId(), new CancelOrderCallback(this));
        }
    }
}
