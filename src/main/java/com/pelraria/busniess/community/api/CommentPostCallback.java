/*
 * Handles the reply to posting a comment. A "200" code parses "data" into a CommentBean, shows a
 * fixed review-pending toast and passes the bean to onSuccess. Code "4031" calls onNotAllowed. In
 * other cases it calls onFail("") and shows the server's "msg" as a toast, or a fixed fallback
 * text when "msg" is empty.
 */
package com.pelraria.busniess.community.api;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class CommentPostCallback implements ResponseListener {

    final DynamicApi.CommentResultListener listener;

    CommentPostCallback(DynamicApi.CommentResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        // This is declared outside the try so that the failure toast can still use a message read
        // before a later step threw.
        String msg = "";
        try {
            JSONObject jSONObject = new JSONObject(data);
            String code = jSONObject.optString("code");
            msg = jSONObject.optString("msg");
            if ("200".equals(code)) {
                JSONObject item = jSONObject.optJSONObject("data");
                CommentBean result = JsonUtils.parseObject(item.toString(), CommentBean.class);
                UserErrorToaster.showErrorMessage("评论审核中，通过后Ta将会收到你的评论");
                if (listener != null) {
                    listener.onSuccess(result);
                    return;
                }
            } else if ("4031".equals(code)) {
                if (listener != null) {
                    listener.onNotAllowed();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onFail("");
        }
        UserErrorToaster.showErrorMessage(TextUtils.isEmpty(msg) ? "发送评论失败" : msg);
    }
}
