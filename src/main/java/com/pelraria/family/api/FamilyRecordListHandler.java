/*
 * Converts an array reply into a list of items built by FamilyApi.parseJoinApplicantLite and
 * passes it to onInfosLoaded. A non-"200" code or any parse error calls onFailure with "msg" or
 * the fallback text. A null callback skips both.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyInfoListCallback;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyRecordListHandler implements ResponseListener {
    final FamilyInfoListCallback callback;

    FamilyRecordListHandler(FamilyInfoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String errorMessage = "网络异常!";
        try {
            final JSONObject jsonObject = new JSONObject(result);

            String code = jsonObject.optString("code");
            errorMessage = jsonObject.optString("msg", "网络异常!");
            
            if ("200".equals(code)) {
                // A missing "data" makes length() throw, and the reply goes down the failure path
                // with the server message.
                JSONArray dataArray = jsonObject.optJSONArray("data");
                // Raw list; the element type is whatever parseJoinApplicantLite returns. An empty
                // array delivers an empty list.
                List list = new ArrayList<>();
                
                for (int i = 0; i < dataArray.length(); i++) {
                    // getJSONObject throws on a non-object element, so a single bad entry fails
                    // the whole list.
                    JSONObject data = dataArray.getJSONObject(i);
                    list.add(FamilyApi.parseJoinApplicantLite(data));
                }
                
                gRecordListHandlerGroupBean(list);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gFamilyInfoListCallback(errorMessage);
    }

    private void gRecordListHandlerGroupBean(List list) {
        if (this.callback != null) {
            this.callback.onInfosLoaded(list);
        }
    }

    private void gFamilyInfoListCallback(String errorMessage) {
        if (this.callback != null) {
            this.callback.onFailure(errorMessage);
        }
    }
}
