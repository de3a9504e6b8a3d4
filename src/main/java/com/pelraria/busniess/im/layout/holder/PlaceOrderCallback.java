/*
 * Order result callback for the confirm-order dialog opened from a user card. Success dispatches
 * event 172 without data. Failure shows a fixed error toast instead of the passed error message.
 */
package com.pelraria.busniess.im.layout.holder;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.mine.bean.OrderResultBean;
import com.pelraria.mine.service.callback.OrderResultCallback;

class PlaceOrderCallback implements OrderResultCallback {

    /**
     * Reference to the listener that created this callback; neither callback method reads it.
     */
    final UserCardMenuClickListener outer;

    PlaceOrderCallback(UserCardMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onOrderResult(OrderResultBean resultBean) {
        EventDispatcher.getInstance().sendEvent(172);
    }

    @Override
    public void onFailure(String errorMessage) {
        UserErrorToaster.showErrorMessage("下单失败");
    }
}
