/*
 * Parses the reward-packet response and routes it to the request callback. A code of 0 with
 * non-empty data is deserialized into a RoomRewardBean and delivered as success. Every other
 * outcome, including empty input or a parse exception, ends in onError plus a failure report that
 * carries the request params and the raw response.
 */
package com.pelraria.live.task.net;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.live.task.bean.RoomRewardBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

final class RoomRewardCallback implements ResponseListener {
    final RequestCallback callback;
    /**
     * Request params kept only so they can be serialized into the failure report.
     */
    final Map params;

    RoomRewardCallback(RequestCallback requestCallback, Map map) {
        this.callback = requestCallback;
        this.params = map;
    }

    @Override
    public void onSuccess(String response) {
        // These defaults survive when the response is empty or cannot be parsed, so onError then
        // receives -1 and this message.
        String message = "网络异常, 请稍后再试";
        int i = -1;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                i = json.optInt("code");
                message = json.optString("message");
                if (i == 0) {
                    String data = json.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        RoomRewardBean roomRewardBean = JsonUtils.fromJson(data, RoomRewardBean.class);
                        RequestCallback requestCallback = this.callback;
                        if (requestCallback != null) {
                            requestCallback.onSuccess(roomRewardBean);
                            // Returning here is the only way to skip the report; a null callback
                            // falls through to it.
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestCallback requestCallback2 = this.callback;
        if (requestCallback2 != null) {
            requestCallback2.onError(i, message);
        }
        String detail = "params:" + JsonUtils.toJson(this.params) + ", result:" + response;
        ReportSender.sendInviteMessageReport(31, "sub_type_open_task_packet", message, detail);
    }
}
