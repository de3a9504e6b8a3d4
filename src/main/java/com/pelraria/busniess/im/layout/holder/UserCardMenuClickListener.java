/*
 * On tap, opens a confirm-order dialog preloaded with the card's account id, the order list, the
 * selected position and a fixed "1" argument. A PlaceOrderCallback is attached to handle the order
 * outcome.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.ChatUserCardBean;
import com.pelraria.busniess.mine.dialog.ConfirmOrderDialog;

import java.util.List;

class UserCardMenuClickListener implements View.OnClickListener {

    final CustomMessageHeaderCardHolder holder;
    final ChatUserCardBean cardBean;
    /**
     * Raw List handed to the dialog as is; its element type is not checked here.
     */
    final List orderList;
    final int selectedPos;

    UserCardMenuClickListener(CustomMessageHeaderCardHolder holder, ChatUserCardBean cardBean, List orderList, int selectedPos) {
        this.holder = holder;
        this.cardBean = cardBean;
        this.orderList = orderList;
        this.selectedPos = selectedPos;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);

        ConfirmOrderDialog dialog = new ConfirmOrderDialog(holder.context);

        dialog.setOrderData(cardBean.getAccid(), orderList, selectedPos, "1");

        // The callback is attached before show, so any result from the dialog has a handler.
        dialog.setOrderCallback(new PlaceOrderCallback(this));

        dialog.show();
    }
}
