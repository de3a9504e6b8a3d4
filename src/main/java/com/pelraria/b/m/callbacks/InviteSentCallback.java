/*
 * Shows a toast after an invite request: the server's msg when the code is not "0", otherwise a
 * fixed confirmation text. Nothing is passed back to a caller.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

final class InviteSentCallback implements ResponseListener {
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            UserErrorToaster.showErrorMessage(!TextUtils.equals("0", jsonObject.optString("code"))
                    ? jsonObject.optString("msg") : "已发送邀请");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
