/*
 * Parses the sign request response for a TitleGiftDialog. When a sign is returned, it stores the
 * sign and the typed name on the gift and passes the gift to the dialog's send listener.
 */
package com.pelraria.blindbox.dialog;

import android.text.TextUtils;

import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.ResponseListener;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

/**
 * 处理获取签名的请求结果
 */
class SignResponseCallback implements ResponseListener {
    final TitleGiftDialog dialog;

    SignResponseCallback(TitleGiftDialog titleGiftDialog) {
        this.dialog = titleGiftDialog;
    }

    @Override // com.pelraria.net.ResponseListener
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            String sign = "";
            // Code "0" means success here. Any other code shows the response message and leaves
            // sign empty.
            if (TextUtils.equals("0", jSONObject.optString("code"))) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                if (optJSONObject != null) {
                    sign = optJSONObject.optString("sign");
                }
            } else {
                UserErrorToaster.showErrorMessage(jSONObject.optString("message"));
            }
            // Without a send listener, nothing is sent and the dialog stays open. With one, the
            // dialog is dismissed even when no sign came back.
            if (this.dialog.sentListener != null) {
                if (!StringUtils2.isBlank(sign)) {
                    this.dialog.gift.titleGiftSign = sign;
                    this.dialog.gift.titleGiftCustomName = this.dialog.giftNameEdit.getText().toString();
                    this.dialog.sentListener.onGiftSelected(this.dialog.quantity, this.dialog.gift);
                }
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
