/*
 * Receives an OrderResultBean, or a failure that carries an error string.
 */
package com.pelraria.mine.service.callback;

import com.pelraria.busniess.mine.bean.OrderResultBean;

public interface OrderResultCallback {
    void onOrderResult(OrderResultBean bean);

    void onFailure(String error);
}
