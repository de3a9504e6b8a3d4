/*
 * Parses a tag style list for a CompleteCallback: for code "0", each element of the data array
 * becomes a SelectableItem. The callback, when set, always receives the list, which is empty for
 * any other code, a missing array or unparsable text.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class TagsParser implements ResponseListener {

    final CompleteCallback callback;

    TagsParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        List<SelectableItem> items = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            if (TextUtils.equals("0", object.optString("code"))) {
                JSONArray dataArray = object.optJSONArray("data");
                if (dataArray != null) {
                    for (int index = 0; index < dataArray.length(); index++) {
                        // The fields map as follows: background goes to name, text to value and
                        // font to desc, so {"background":"b1","text":"t1","font":"f1"} yields name
                        // b1, value t1 and desc f1.
                        JSONObject data = dataArray.optJSONObject(index);
                        SelectableItem item = new SelectableItem();
                        // The item is added before its fields are set, and items parsed before an
                        // exception stay in the list.
                        items.add(item);
                        item.setName(data.optString("background"));
                        item.setValue(data.optString("text"));
                        item.setDesc(data.optString("font"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(items);
        }
    }
}
