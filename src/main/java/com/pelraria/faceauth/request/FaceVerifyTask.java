/*
 * Runs the two-step face verification as a pooled task. Step one signs the user's name and ID
 * together with the common app parameters, posts the result synchronously, and reads orderNo and
 * sign from the reply. Step two posts those values and the user's details as JSON to the face-id
 * endpoint, then stores the returned orderNo and faceId in the shared OrderInfo. Each exit from
 * run() is preceded by a call on the callback when one is set.
 */
package com.pelraria.faceauth.request;

import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.codec.SignHelper;
import com.pelraria.faceauth.model.OrderInfo;
import com.pelraria.net.HttpClient;
import com.pelraria.net.HttpRequest;
import com.pelraria.net.OkHttpClients;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

class FaceVerifyTask implements Runnable {

    final FaceVerifyManager manager;
    final OrderInfo orderInfo;
    final FaceVerifyManager.VerifyCallback callback;

    FaceVerifyTask(FaceVerifyManager manager, OrderInfo orderInfo, FaceVerifyManager.VerifyCallback verifyCallback) {
        this.manager = manager;
        this.orderInfo = orderInfo;
        this.callback = verifyCallback;
    }

    @Override
    public void run() {
        //1先签名
        String sign = "";
        try {
            Map<String, String> params = XMParams.getAppCommonParams();
            params.put("name", orderInfo.getName());
            params.put("idcard", orderInfo.getIdCard());
            // The map is cleared after signing so that only the signed string is posted.
            String signParam = SignHelper.signParams(params);

            params.clear();
            params.put("params", signParam);
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.setUrl(UrlConfig.authSignApi);
            // The common parameters are already inside signParam, so the builder's own
            // common-parameter step is turned off.
            builder.setAddCommonParams(false);
            builder.setParams(params);
            builder.setMethodPost();
            HttpRequest request = builder.build();

            // This call blocks the task's thread. A null response or body skips parsing and leaves
            // sign empty.
            Response response = HttpClient.executeSyncShort(request);
            if (response != null && response.body() != null) {
                String responseBody = response.body().string();
                // The raw body goes through SignHelper.signString before it is parsed as JSON.
                responseBody = SignHelper.signString(responseBody);

                JSONObject jsonObject = new JSONObject(responseBody);
                String msg = jsonObject.optString("message");
                String code = jsonObject.optString("code");
                // Any code other than the string "0" fails with the server's message, or with
                // "网络异常" when that message is empty.
                if (!"0".equals(code)) {
                    if (callback != null) {
                        if (TextUtils.isEmpty(msg)) {
                            msg = "网络异常";
                        }
                        callback.onFail(msg);
                    }
                    return;
                }

                // A missing data object throws here, is caught below, and ends in the generic
                // failure because sign is still empty; a data object without sign also leaves sign
                // empty.
                JSONObject data = jsonObject.optJSONObject("data");
                orderInfo.setOrderNo(data.optString("orderNo"));
                sign = data.optString("sign");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(sign)) {
            if (callback != null) {
                callback.onFail("网络异常");
            }
            return;
        }

        try {
            //2再发起认证
            Map<String, String> params = new HashMap<>();
            // Step two body: orderNo comes from step one, userId is the account's invite code and
            // sign is step one's sign; the remaining values are fixed.
            params.put("webankAppId", FaceVerifyManager.webankAppId);
            params.put("orderNo", orderInfo.getOrderNo());
            params.put("name", orderInfo.getName());
            params.put("idNo", orderInfo.getIdCard());
            params.put("userId", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());//接入时使用的用户userId
            params.put("sourcePhotoType", "1");
            params.put("version", "1.0.0");
            params.put("sign", sign);//签名的Sign
            params.put("nonce", "479a1e0a3c83cbb9027764e641b5acff");//签名的Nonce
            RequestBody body=RequestBody.create(MediaType.parse("application/json"),new JSONObject(params).toString());
            Request.Builder builder=new Request.Builder();

            builder.url(UrlConfig.webankFaceIdUrl);
            builder.post(body);
            Request request=builder.build();

            Response response=OkHttpClients.getShortClient().newCall(request).execute();
            if (response != null && response.body() != null) {
                try {
                    String responseStr = response.body().string();
                    JSONObject jsonObject = new JSONObject(responseStr);
                    String code = jsonObject.optString("code");
                    if ("0".equals(code)) {
                        JSONObject data = jsonObject.optJSONObject("result");
                        // The order number from step one is overwritten by the one in result, and
                        // faceId is stored for the caller to read after onSuccess.
                        orderInfo.setOrderNo(data.optString("orderNo"));
                        orderInfo.setFaceId(data.optString("faceId"));
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        return;
                    } else if ("66660015".equals(code)) {
                        if (callback != null) {
                            callback.onFail("姓名或身份证不合法");
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any other code, for a null response or body, or for an exception in step
        // two.
        if (callback != null) {
            callback.onFail("网络异常");
        }

    }
}
