/*
 * Turns an order-result reply into an OrderResultBean for the callback. A code "1" reply with a
 * data object fills the bean field by field from data and goes to onOrderResult. Any other code,
 * invalid JSON or a throw while reading data falls through to onFailure with whatever code had
 * been read by then. A null callback leaves the listener silent on both paths.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.mine.bean.OrderResultBean;

import org.json.JSONObject;

/** 订单结果。code "1" 为成功，失败时回传服务端 code。 */
final class OrderResultCallback2 implements ResponseListener {
    final com.pelraria.mine.service.callback.OrderResultCallback callback;

    OrderResultCallback2(com.pelraria.mine.service.callback.OrderResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // Starts empty, so invalid JSON reports onFailure("").
        String code = "";
        try {
            JSONObject o = new JSONObject(response);
            // code is kept before data is read, so code "1" with missing data throws and reports
            // onFailure("1").
            code = o.optString("code");
            if (TextUtils.equals("1", code)) {
                JSONObject data = o.optJSONObject("data");
                OrderResultBean bean = new OrderResultBean();
                // A field absent from data becomes an empty string through optString rather than
                // null.
                bean.setOrderId(data.optString("orderId"));
                bean.setStatus(data.optString("status"));
                bean.setAccid(data.optString("accid"));
                bean.setApptypeid(data.optString("apptypeid"));
                bean.setLumpSum(data.optString("lumpSum"));
                bean.setRemark(data.optString("remark"));
                bean.setSkillName(data.optString("skillName"));
                bean.setSkillNum(data.optString("skillNum"));
                bean.setSkillid(data.optString("skillid"));
                bean.setTakerAccid(data.optString("takerAccid"));
                bean.setTakerNickName(data.optString("takerNickName"));
                bean.setTakerInviteCode(data.optString("takerInviteCode"));
                if (callback != null)
                    callback.onOrderResult(bean);
                // Returning here keeps onFailure from also firing after a success.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any code other than "1", passing that code on: a reply {"code":"2"} gives
        // onFailure("2"). Also reached after a caught exception.
        if (callback != null) {
            callback.onFailure(code);
        }
    }
}
