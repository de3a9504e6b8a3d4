/*
 * Builds a FamilyWeiWangConfigBean from a reply where success is the code "0" and the reason sits
 * under "message". The bean takes current_family and current_person from "data" plus a list of
 * ConfigBean entries from "config", each with stage, family, person and status. The bean goes to
 * onWeiWangConfigLoaded. Any other outcome calls onError with the message or the fallback text.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyWeiWangConfigCallback;
import com.pelraria.busniess.family.bean.FamilyWeiWangConfigBean;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyWeiWangConfigHandler implements ResponseListener {
    final FamilyWeiWangConfigCallback callback;

    FamilyWeiWangConfigHandler(FamilyWeiWangConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "网络异常!";
        try {
            JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            string = jSONObject.optString("message", "网络异常!");
            // Compared as a string; optString turns a numeric 0 into "0", so both forms match.
            if ("0".equals(code)) {
                JSONObject jSONObject2 = jSONObject.optJSONObject("data");
                // A "0" reply without "data" falls through to onError with the server message.
                if (jSONObject2 != null) {
                    FamilyWeiWangConfigBean familyWeiWangConfigBean = new FamilyWeiWangConfigBean();
                    // Missing numeric keys here and in each entry default to 0.
                    familyWeiWangConfigBean.setCurrentFamily(jSONObject2.optInt("current_family"));
                    familyWeiWangConfigBean.setCurrentPerson(jSONObject2.optInt("current_person"));
                    List arrayList = new ArrayList();
                    JSONArray optJSONArray = jSONObject2.optJSONArray("config");
                    // A missing "config" array leaves the list empty rather than failing the
                    // reply.
                    if (optJSONArray != null) {
                        int i = 0;
                        while (i < optJSONArray.length()) {
                            FamilyWeiWangConfigBean.ConfigBean configBean = new FamilyWeiWangConfigBean.ConfigBean();
                            // A non-object entry yields null and the next call throws, sending the
                            // whole reply to onError.
                            JSONObject jSONObject3 = optJSONArray.optJSONObject(i);
                            configBean.setStage(jSONObject3.optString("stage"));
                            configBean.setFamily(jSONObject3.optInt("family"));
                            configBean.setPerson(jSONObject3.optInt("person"));
                            configBean.setStatus(jSONObject3.optInt("status"));
                            arrayList.add(configBean);
                            i++;
                        }
                    }
                    // Set even when empty, so the bean's config is the new list object whether or
                    // not "config" held entries.
                    familyWeiWangConfigBean.setConfig(arrayList);
                    gWeiwangConfigCallback(familyWeiWangConfigBean);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultCallback(string);
    }

    private void gWeiwangConfigCallback(FamilyWeiWangConfigBean familyWeiWangConfigBean) {
        if (callback != null) {
            callback.onWeiWangConfigLoaded(familyWeiWangConfigBean);
        }
    }

    private void gDefaultCallback(String string) {
        if (callback != null) {
            callback.onError(string);
        }
    }
}
