/*
 * Reads one recommended live room from data.recomandLiveVo in a "0" response and passes it, or
 * null, to the RequestCallback's onSuccess when a callback is set. A different code with a
 * non-empty msg shows that msg via UserErrorToaster.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

final class RecommendLiveParser implements ResponseListener {
    final RequestCallback callback;

    RecommendLiveParser(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        LiveInfo liveInfo = null;
        try {
            JSONObject json = new JSONObject(success);
            String code = json.optString("code");
            String msg = json.optString("msg");
            if (TextUtils.equals("0", code)) {
                // A missing data object throws at the next line and leaves liveInfo null; a
                // missing recomandLiveVo instead yields an empty LiveInfo, since the object is
                // created before that check.
                JSONObject dataJson = json.optJSONObject("data");
                JSONObject jsonObject = dataJson.optJSONObject("recomandLiveVo");
                liveInfo = new LiveInfo();
                if (jsonObject != null) {
                    liveInfo.setCover(jsonObject.optString("cover"));
                    liveInfo.setId(jsonObject.optString("liveId"));
                    liveInfo.setLiveType(jsonObject.optString("liveType"));
                    liveInfo.setSubLiveType(jsonObject.optString("subLiveType"));
                    liveInfo.setItemTagName(jsonObject.optString("recomandLiveName"));
                    liveInfo.setTitle(jsonObject.optString("title"));
                }
            } else if (!TextUtils.isEmpty(msg)) {
                // Non-zero codes with an empty msg show nothing, yet the callback still receives
                // null.
                UserErrorToaster.showErrorMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onSuccess(liveInfo);
        }
    }
}
