/*
 * Parses the relation response. When the code is "0", it builds a PupilRelationBean from four
 * string fields of the data object and passes it to onSuccess; every other outcome reports
 * onError(-1, "").
 */
package com.pelraria.chatroom.pupil;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.chatroom.bean.PupilRelationBean;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 师徒关系数据解析
 */

final class PupilRelationListener implements ResponseListener {

    final RequestCallback callback;

    PupilRelationListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null response skips parsing and falls through to the error report.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if ("0".equals(jsonObject.optString("code"))) {
                    // A missing data object makes the next line throw; the catch swallows that,
                    // and control reaches the onError call.
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    PupilRelationBean relationBean = new PupilRelationBean();
                    relationBean.setStatus(dataJson.optString("status"));
                    relationBean.setMaster(dataJson.optString("master"));
                    relationBean.setStudent(dataJson.optString("student"));
                    relationBean.setCreateTime(dataJson.optString("create_time"));
                    if (callback != null) {
                        callback.onSuccess(relationBean);
                        // The return stops a success from also reaching the onError call below.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on an empty response, a code other than "0", or any parse failure; with a null
        // callback nothing is reported at all.
        if (callback != null) {
            callback.onError(-1, "");
        }
    }

}
