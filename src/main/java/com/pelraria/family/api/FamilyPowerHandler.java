/*
 * Turns the familyPrioritiesApi reply for FamilyApi.requestTargetPower into a list of
 * FamilyPowerBean, each holding one element's code and priorityName. On code "200" it reports true
 * with the list; otherwise, or when parsing throws, it reports false with null.
 */
package com.pelraria.family.api;

import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.family.callback.FamilyPowerCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyPowerHandler implements ResponseListener {
    final FamilyPowerCallback callback;

    FamilyPowerHandler(FamilyPowerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject result = new JSONObject(data);
            if ("200".equals(result.optString("code"))) {
                List<FamilyPowerBean> list = new ArrayList<>();
                // data must be an array. When it is missing or not an array, array is null,
                // length() throws, and the reply is reported as failed.
                JSONArray array = result.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    FamilyPowerBean bean = new FamilyPowerBean();
                    // This is each element's own code, separate from the envelope code checked
                    // above.
                    bean.setCode(json.optString("code"));
                    bean.setPriorityName(json.optString("priorityName"));
                    list.add(bean);
                }
                if (callback != null) {
                    callback.onPowersLoaded(true, list);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onPowersLoaded(false, null);
        }
    }
}
