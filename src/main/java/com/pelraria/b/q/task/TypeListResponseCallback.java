package com.pelraria.b.q.task;

import org.json.JSONArray;
import org.json.JSONObject;

import com.pelraria.net.ResponseListener;
import com.pelraria.widget.callback.UserListCallback;

/**
 * Accepts a reply only when its code is "1", unlike the "0" the other task callbacks check. It
 * passes the data's type fields and parsed user list to onUsersLoaded. No failure callback exists
 * here, so a different code, missing data or a parse error leaves the listener uncalled.
 */
final class TypeListResponseCallback implements ResponseListener {
    final UserListCallback listener;

    TypeListResponseCallback(UserListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            if ("1".equals(responseJson.optString("code"))) {
                JSONObject dataJson = responseJson.optJSONObject("data");
                if (dataJson != null) {
                    // type defaults to 0 and the text fields to "" when absent.
                    int type = dataJson.optInt("type");
                    String typeTitle = dataJson.optString("typeTitle");
                    String typeDesc = dataJson.optString("typeDesc");
                    String typeButton = dataJson.optString("typeButton");
                    String respbatchid = dataJson.optString("respbatchid");
                    JSONArray listJson = dataJson.optJSONArray("list");
                    // The listener is not null-checked; a null listener, or a null list that makes
                    // parseUserList throw, ends in the catch without any callback.
                    listener.onUsersLoaded(type, typeTitle, typeDesc, typeButton, respbatchid, TaskApi.parseUserList(listJson));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
