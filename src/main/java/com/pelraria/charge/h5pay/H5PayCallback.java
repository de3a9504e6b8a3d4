/*
 * Once PayOrderApi reports an order id, builds the H5 pay page URL and loads it into the manager's
 * CommonH5View. For example, payment "ALIPAY", order id "123" and a blank recipient give vipUrl +
 * "?payment=ALIPAY&orderId=123". A recipient of "42" appends "&toAccId=42". The URL travels as the
 * BridgeResult title, which is set on the view before loadPage runs.
 */
package com.pelraria.charge.h5pay;

import com.pelraria.app.UrlConfig;
import com.pelraria.bridge.model.BridgeResult;
import com.pelraria.charge.api.PayOrderApi;
import com.pelraria.common.drawable.StringUtils2;

class H5PayCallback implements PayOrderApi.PayOrderCallback {
    final H5PayManager manager;
    final String toAccountId;
    final String paymentType;

    H5PayCallback(H5PayManager manager, String toAccountId, String paymentType) {
        this.manager = manager;
        this.toAccountId = toAccountId;
        this.paymentType = paymentType;
    }

    @Override
    public void onOrderCreated(String orderId) {
        BridgeResult result = new BridgeResult();
        String toAccountParam = StringUtils2.isBlank(toAccountId)
                ? "" : ("&toAccId=" + toAccountId);
        String payUrl = UrlConfig.vipUrl + "?payment=" + paymentType
                + "&orderId=" + orderId + toAccountParam;
        result.setTitle(payUrl);
        manager.webView.setBridgeResult(result);
        manager.webView.loadPage();
    }
}
