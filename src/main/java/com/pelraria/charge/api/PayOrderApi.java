/*
 * Posts an order request with the item id and entrance id once, with no retry.
 * OrderIdResponseHandler turns the reply into the order id handed to the callback.
 */
package com.pelraria.charge.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PayOrderApi {

    public interface PayOrderCallback {
        void onOrderCreated(String orderId);
    }

    public static void createOrder(String id, String entranceId, PayOrderCallback callback) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a null String reference yields the text "null", so a null id or
        // entranceId is sent as that literal rather than omitted.
        params.put("id", String.valueOf(id));
        params.put("entranceId", String.valueOf(entranceId));
        HttpClient.postParamsNoRetry(UrlConfig.shopOrderApi, params,
                new OrderIdResponseHandler(callback));
    }
}
