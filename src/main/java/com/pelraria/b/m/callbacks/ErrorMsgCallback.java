/*
 * When the JSON "code" is anything but "0" and "msg" is not blank, shows that message as an error
 * toast. Successful responses and a blank message show nothing, and a body that fails to parse
 * only prints its stack trace.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class ErrorMsgCallback implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            if (!TextUtils.equals("0", code)) {
                String msg = object.optString("msg");
                if (!StringUtils2.isBlank(msg)) {
                    UserErrorToaster.showErrorMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
