/*
 * Handles one page of a paged list. On code "0" it turns each element of data.list into an object
 * via LiveRoomApi.parseUserInfo. It passes that list, data.pageParams and data.status to the
 * TripleResultCallback. A code other than "0", a missing data object, a null callback or a parse
 * error goes to onFail with the server's msg or the default text.
 */
package com.pelraria.b.m.callbacks;

import java.util.ArrayList;
import java.util.List;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.TripleResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class PagedListCallback implements ResponseListener {
    final TripleResultCallback callback;

    PagedListCallback(TripleResultCallback tripleResultCallback) {
        callback = tripleResultCallback;
    }

    @Override
    public void onSuccess(String response) {
        String message = "网络异常!";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            message = jsonObject.optString("msg", "网络异常!");
            if ("0".equals(code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (callback != null && data != null) {
                    // pageParams is passed through as received, and a missing pageParams or status
                    // arrives as the empty string.
                    String pageParams = data.optString("pageParams");
                    JSONArray listArray = data.optJSONArray("list");
                    List items = new ArrayList();
                    // A missing list array leaves the list empty, which is still reported as
                    // success.
                    if (listArray != null) {
                        for (int i = 0; i < listArray.length(); i++) {
                            // getJSONObject throws on an element that is not an object, which
                            // sends the whole page to onFail instead of skipping that element.
                            items.add(LiveRoomApi.parseUserInfo(listArray.getJSONObject(i)));
                        }
                    }
                    callback.onResult(items, pageParams, data.optString("status"));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFail(message);
        }
    }
}
