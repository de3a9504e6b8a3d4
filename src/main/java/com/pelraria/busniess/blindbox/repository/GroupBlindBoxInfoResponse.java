/*
 * Reads the total and unopened counts of a group blind box info response into a
 * GroupBlindBoxInfoBean. Code "0" delivers the bean through onInfoLoaded. Any other code, or a
 * parse exception, delivers onFailure with the server message or the default text.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.blindbox.callback.GroupBlindBoxInfoListener;
import com.pelraria.busniess.gift.bean.GroupBlindBoxInfoBean;

import org.json.JSONObject;

/**
 * 群组盲盒信息数据返回类
 */

class GroupBlindBoxInfoResponse implements ResponseListener {

    final BlindBoxRepository repository;
    final GroupBlindBoxInfoListener callback;

    GroupBlindBoxInfoResponse(BlindBoxRepository repository, GroupBlindBoxInfoListener listener) {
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
                // A missing data object makes the next line throw, which the catch routes to
                // onFailure.
                JSONObject jsonObject = object.optJSONObject("data");
                GroupBlindBoxInfoBean bean = new GroupBlindBoxInfoBean();
                // optInt yields 0 for an absent total or unopened value.
                bean.setTotal(jsonObject.optInt("total"));
                bean.setUnopened(jsonObject.optInt("unopened"));
                if (callback != null) {
                    callback.onInfoLoaded(bean);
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
