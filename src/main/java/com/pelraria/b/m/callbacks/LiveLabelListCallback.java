/*
 * Parses a label list reply and reports either a list of LiveLabelBean or an error message to a
 * LabelListListener. Only code "0" counts as success, and every other path, including a parse
 * exception, ends in onError.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveLabelBean;
import com.pelraria.live.callback.LabelListListener;
import com.pelraria.b.m.parsers.LiveJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveLabelListCallback implements ResponseListener {
    final LabelListListener listener;

    LiveLabelListCallback(LabelListListener labelListListener) {
        this.listener = labelListListener;
    }

    @Override
    public void onSuccess(String jsonData) {
        // This default survives only when the body fails to parse before the message field is
        // read.
        String message = "网络异常";
        try {
            JSONObject json = new JSONObject(jsonData);
            String code = json.optString("code");
            // This overwrites the default even when the key is absent, so a non-"0" reply without
            // a message reports an empty string.
            message = json.optString("message");
            if (TextUtils.equals(code, "0")) {
                JSONArray dataArray = json.optJSONArray("data");
                List<LiveLabelBean> labelList = new ArrayList();
                // A missing data array still counts as success and delivers an empty list.
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        labelList.add(LiveJsonParser.parseLiveLabel(dataArray.optJSONObject(i)));
                    }
                }
                if (this.listener != null) {
                    this.listener.onLoaded(labelList);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            this.listener.onError(message);
        }
    }
}
