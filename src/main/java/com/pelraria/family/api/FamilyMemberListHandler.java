/*
 * Turns a paged member-list response into FamilyMemberInfo objects using
 * FamilyApi.parseMemberInfo, then hands them with the pageParams cursor to onMembersLoaded.
 * Failures go to onFailure with the server message or the default text.
 */
package com.pelraria.family.api;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.family.callback.FamilyMemberListCallback;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyMemberListHandler
        implements ResponseListener {
    final FamilyMemberListCallback callback;

    FamilyMemberListHandler(FamilyMemberListCallback familyMemberListCallback) {
        callback = familyMemberListCallback;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "\u7F51\u7EDC\u5F02\u5E38!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            msg = json.optString("msg", "\u7F51\u7EDC\u5F02\u5E38!");
            if ("200".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                // optString gives an empty string when pageParams is absent.
                String pageParams = data.optString("pageParams");
                JSONArray array = data.optJSONArray("familyMemberInfos");
                // A 200 reply without familyMemberInfos is not treated as a load. It falls through
                // to onFailure with whatever msg the server sent, so code 200 with msg "ok"
                // reports "ok" as a failure.
                if (array != null) {
                    List<FamilyMemberInfo> list = new ArrayList<FamilyMemberInfo>();
                    for (int i = 0; i < array.length(); i++)
                        list.add(FamilyApi.parseMemberInfo(array.optJSONObject(i)));
                    if (callback != null)
                        callback.onMembersLoaded(list, pageParams);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onFailure(msg);
    }
}
