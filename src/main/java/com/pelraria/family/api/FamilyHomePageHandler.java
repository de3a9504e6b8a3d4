/*
 * Builds a FamilyHomePageBean from a home-page response, using FamilyApi's static parsers for
 * group, owner and member data and copying the scalar fields straight from data. The finished bean
 * goes to onHomePageLoaded; a non-200 code or any exception while building sends msg to
 * onHomePageFailed.
 */
package com.pelraria.family.api;

import com.pelraria.busniess.family.bean.FamilyAttributeBean;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.family.callback.FamilyHomePageCallback;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyHomePageHandler
        implements ResponseListener {
    final FamilyHomePageCallback callback;

    FamilyHomePageHandler(FamilyHomePageCallback familyHomePageCallback) {
        callback = familyHomePageCallback;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "\u7F51\u7EDC\u5F02\u5E38!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // No fallback is passed here, so a reply without msg replaces the default text with an
            // empty string.
            msg = json.optString("msg");
            if ("200".equals(code)) {
                // If data is missing, the next read throws and the request ends in
                // onHomePageFailed.
                JSONObject data = json.optJSONObject("data");
                FamilyHomePageBean homePageBean = new FamilyHomePageBean();
                homePageBean.setFamilyGroupInfo(FamilyApi.parseGroupInfo(data.optJSONObject("familyGroupInfo")));
                homePageBean.setOwnerInfo(FamilyApi.parseOwnerInfo(data.optJSONObject("ownerInfo")));
                homePageBean.setIsSign(data.optString("isSign"));
                homePageBean.setTotalRanking(data.optString("totalRanking"));
                homePageBean.setWeekRanking(data.optString("weekRanking"));
                homePageBean.setStatus(data.optInt("status"));
                homePageBean.setSuperAdmin(data.optBoolean("superAdmin"));
                homePageBean.setInFamily(data.optBoolean("inFamily"));
                // The members array is required: if it is absent, length() throws and the whole
                // page fails, while an empty array gives an empty list.
                JSONArray array = data.optJSONArray("members");
                List<FamilyMemberInfo> memberInfoList = new ArrayList<FamilyMemberInfo>();
                for (int i = 0; i < array.length(); i++)
                    memberInfoList.add(FamilyApi.parseMemberInfo(array.optJSONObject(i)));
                homePageBean.setFamilyMemberInfoList(memberInfoList);
                homePageBean.setDayRank(data.optString("dayRank"));
                JSONObject memberAttrJsonObject = data.optJSONObject("familyMemberAttrVo");
                // The attribute list is set only when items has at least one entry; an absent or
                // empty list leaves the bean's attribute field unset.
                if (memberAttrJsonObject != null) {
                    JSONArray itemsJsonArray = memberAttrJsonObject.optJSONArray("items");
                    if (itemsJsonArray != null && itemsJsonArray.length() > 0)
                        homePageBean.setFamilyMemberAttrVo(JsonUtils.parseList(itemsJsonArray.toString(), FamilyAttributeBean.class));
                }
                if (callback != null)
                    callback.onHomePageLoaded(homePageBean);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onHomePageFailed(msg);
    }
}
