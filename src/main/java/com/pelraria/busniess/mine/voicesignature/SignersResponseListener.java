/*
 * Parses the reply to the sign-text request made by VoiceSignatureActivity and reports the outcome
 * through onSignersLoaded, which also dismisses the loading dialog. Only code "0" with non-blank
 * data yields a parsed list. Other codes, JSON errors and Gson failures report false with a null
 * list.
 */
package com.pelraria.busniess.mine.voicesignature;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelraria.busniess.mine.bean.SignerContent;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;
import com.pelraria.toast.UserErrorToaster;

import java.util.List;

import org.json.JSONObject;

class SignersResponseListener implements ResponseListener {
    final VoiceSignatureActivity activity;

    SignersResponseListener(VoiceSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // An empty body returns before parsing, so no callback is made.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("message");
            String code = jsonObject.optString("code");
            String dataStr = jsonObject.optString("data");
            // Code "0" with blank data also ends without a callback. Any other code reports
            // failure and shows the server's message when it has one.
            if ("0".equals(code)) {
                if (!StringUtils2.isBlank(dataStr)) {
                    Gson gson = new Gson();
                    List<SignerContent> signers = gson.fromJson(jsonObject.optString("data"),
                            new SignerListType(this).getType());
                    activity.onSignersLoaded(true,signers);
                }
            } else {
                activity.onSignersLoaded(false,null);
                if (!StringUtils2.isBlank(msg)) {
                    UserErrorToaster.showErrorMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.onSignersLoaded(false,null);
        }
    }

}
