/*
 * Builds a list of FamilyPageItem from a reply whose "data" is a JSON array, then hands it to a
 * FamilyBeanPageCallback. Each element supplies status, contribution value, parsed group info,
 * audio and video flags, an optional recommend type and the liveId. A non-"200" code or any parse
 * error goes to onFailure with the server "msg" or the fallback text.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyBeanPageCallback;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyBeggingListHandler implements ResponseListener {
    final FamilyBeanPageCallback callback;

    FamilyBeggingListHandler(FamilyBeanPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "网络异常!";
        try {
            JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            // Set before the code check, so a "200" reply whose array parsing later throws still
            // reports the server "msg" rather than the fallback.
            string = jSONObject.optString("msg", "网络异常!");
            if ("200".equals(code)) {
                // A missing "data" yields null, and length() below then throws, which routes to
                // onFailure. An empty array hands an empty list to onBeansLoaded.
                JSONArray jSONArray = jSONObject.optJSONArray("data");
                List arrayList = new ArrayList();
                int i = 0;
                while (i < jSONArray.length()) {
                    FamilyPageItem familyPageItem = new FamilyPageItem();
                    // A non-object element yields null and the next getter throws, so one bad
                    // element fails the whole page.
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    // Status defaults to 1 when the element has no "status" key.
                    familyPageItem.setStatus(optJSONObject.optInt("status", 1));
                    familyPageItem.setPopularity(optJSONObject.optString("contributeValue"));
                    familyPageItem.setGroupInfo(FamilyApi.parseGroupInfo(optJSONObject.optJSONObject("familyGroupInfo")));
                    familyPageItem.setAudioRoom(optJSONObject.optBoolean("audioBegging"));
                    familyPageItem.setVideoRoom(optJSONObject.optBoolean("videoBegging"));
                    // The recommend object is optional; without it the item's notice is left
                    // unset.
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("recomandStatusVo");
                    if (optJSONObject2 != null) {
                        familyPageItem.setNotice(optJSONObject2.optString("recomandType"));
                    }
                    // The liveId string is stored as the rank text; a missing key stores an empty
                    // string.
                    familyPageItem.setRankText(optJSONObject.optString("liveId"));
                    arrayList.add(familyPageItem);
                    i++;
                }
                gBeggingListHandler(arrayList);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultCache2(string);
    }

    private void gBeggingListHandler(List<FamilyPageItem> list) {
        if (callback != null) {
            callback.onBeansLoaded(list);
        }
    }

    private void gDefaultCache2(String string) {
        if (callback != null) {
            callback.onFailure(string);
        }
    }
}
