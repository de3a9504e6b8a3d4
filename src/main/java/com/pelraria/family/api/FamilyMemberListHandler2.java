/*
 * Parses a paged family list. "data.list" becomes FamilyPageItem objects with status, contribution
 * value and parsed group info. "data.pageParams" is passed alongside, as a plain string, to
 * onFamilyBeansLoaded. A non-"200" code or any parse error calls onFailure with the server "msg"
 * or the fallback text.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyBeanListCallback;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyMemberListHandler2 implements ResponseListener {
    final FamilyBeanListCallback callback;

    FamilyMemberListHandler2(FamilyBeanListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "网络异常!";
        try {
            final JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            // Read before the code check, so a "200" reply that later fails to parse still reports
            // this value.
            string = jSONObject.optString("msg", "网络异常!");
            if ("200".equals(code)) {
                // A missing "data" yields null and the next line throws, sending the reply to
                // onFailure.
                JSONObject jSONObject2 = jSONObject.optJSONObject("data");
                // A missing key gives an empty string.
                String pageParams = jSONObject2.optString("pageParams");
                // If "list" is absent, length() throws and onFailure receives the "msg" read
                // earlier. An empty array delivers an empty list.
                JSONArray jSONArray = jSONObject2.optJSONArray("list");
                ArrayList<FamilyPageItem> arrayList = new ArrayList<>();
                int i = 0;
                while (i < jSONArray.length()) {
                    FamilyPageItem familyPageItem = new FamilyPageItem();
                    // A non-object element yields null and the next getter throws, so one bad
                    // element fails the whole page.
                    JSONObject jSONObject3 = jSONArray.optJSONObject(i);
                    // Status defaults to 1 when absent.
                    familyPageItem.setStatus(jSONObject3.optInt("status", 1));
                    familyPageItem.setPopularity(jSONObject3.optString("contributeValue"));
                    familyPageItem.setGroupInfo(FamilyApi.parseGroupInfo(jSONObject3.optJSONObject("familyGroupInfo")));
                    arrayList.add(familyPageItem);
                    i++;
                }
                gMemberListHandler2(arrayList, pageParams);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultHandler7(string);
    }

    private void gMemberListHandler2(ArrayList<FamilyPageItem> arrayList, String string) {
        if (callback != null) {
            callback.onFamilyBeansLoaded(arrayList, string);
        }
    }

    private void gDefaultHandler7(String string) {
        if (callback != null) {
            callback.onFailure(string);
        }
    }
}
