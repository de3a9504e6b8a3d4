/*
 * Parses a page of group blind box items through BlindBoxRepository.parseGroupItem and hands the
 * list to the listener. Code "0" leads to onItemsLoaded, with an empty list when list is absent.
 * Any other code, or an exception from parsing, leads to onFailure with the server message or the
 * default text.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.blindbox.callback.GroupBlindBoxItemsListener;
import com.pelraria.busniess.gift.bean.GroupBlindBoxItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群组盲盒的数据返回类
 */

class GroupBlindBoxItemsResponse implements ResponseListener {

    final BlindBoxRepository repository;
    final GroupBlindBoxItemsListener callback;

    GroupBlindBoxItemsResponse(BlindBoxRepository repository, GroupBlindBoxItemsListener listener) {
        this.repository = repository;
        this.callback = listener;
    }

    @Override
    public void onSuccess(String data) {
        String code;
        String message = "网络异常";
        try {
            JSONObject object = new JSONObject(data);
            code = object.optString("code");
            message = object.optString("message", "网络异常");
            if (TextUtils.equals("0", code)) {
                JSONObject jsonObject = object.optJSONObject("data");
                // If data is absent, this dereference throws, and the catch turns it into
                // onFailure.
                JSONArray array = jsonObject.optJSONArray("list");
                List<GroupBlindBoxItemBean> list = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        // A null entry, or an entry without a sender object, throws inside the
                        // parser and fails the whole page.
                        list.add(BlindBoxRepository.parseGroupItem(o));
                    }
                }
                if (callback != null) {
                    callback.onItemsLoaded(list);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFailure(message);
        }
    }
}
