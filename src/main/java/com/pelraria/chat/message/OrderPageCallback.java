/*
 * Parses a paged order reply into an OrderInfo and passes it to the callback when one is set. The
 * title comes from data.callBack and the orders from data.list. The OrderInfo is delivered even
 * when the code isn't "1" or parsing fails, so receivers must handle an empty order list and an
 * unset title.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.order.bean.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderPageCallback implements ResponseListener {
    final CompleteCallback callback;

    OrderPageCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String str) {
        OrderInfo orderInfo = new OrderInfo();
        try {
            List<PlayGameOrderBean> arrayList = new ArrayList<>();
            // The list is attached before parsing and filled in place, so orders added before an
            // exception stay in the delivered OrderInfo.
            orderInfo.setOrders(arrayList);
            JSONObject jSONObject = new JSONObject(str);
            if (TextUtils.equals("1", jSONObject.optString("code"))) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                // If data is absent this throws; the catch then leaves the title unset and the
                // list empty.
                JSONArray optJSONArray = optJSONObject.optJSONArray("list");
                orderInfo.setTitle(optJSONObject.optString("callBack"));
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        arrayList.add(PlayGameOrderBean.parserOrderBean(optJSONArray.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onComplete(orderInfo);
        }
    }
}
