/*
 * Parses the familyMembersApi reply for FamilyApi.searchMembers into a map from role group to
 * member list, then reports it with the next paging cursor. The keys reuse the JSON array names:
 * familyOwner, vicefamilyOwners, elders, normalMembers and, when present, visitorMembers. A
 * non-200 code or any exception reports false, a null map and "".
 */
package com.pelraria.family.api;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.family.callback.FamilyMemberMapCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyMembersCallback implements ResponseListener {
    final FamilyMemberMapCallback callback;

    FamilyMembersCallback(FamilyMemberMapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject result = new JSONObject(data);
            if ("200".equals(result.optString("code"))) {
                JSONObject dataJson = result.optJSONObject("data");
                // HashMap keeps no order of the role groups, so callers must look lists up by key.
                Map<String, List<FamilyMemberInfo>> members = new HashMap<>();
                FamilyMemberInfo item;
                List<FamilyMemberInfo> familyOwners = new ArrayList<>();
                JSONArray familyOwnerArray = dataJson.optJSONArray("familyOwner");
                // The first four arrays are not null-checked. If any of them is missing, length()
                // throws, the catch runs, and the whole reply is reported as failed.
                for (int i = 0; i < familyOwnerArray.length(); i++) {
                    // optJSONObject returns null for a non-object element, which makes
                    // parseMemberInfo throw and also fails the whole reply.
                    item = FamilyApi.parseMemberInfo(familyOwnerArray.optJSONObject(i));
                    familyOwners.add(item);
                }
                members.put("familyOwner", familyOwners);
                List<FamilyMemberInfo> vicefamilyOwners = new ArrayList<>();
                JSONArray vicefamilyOwnerArray = dataJson.optJSONArray("vicefamilyOwners");
                for (int i = 0; i < vicefamilyOwnerArray.length(); i++) {
                    item = FamilyApi.parseMemberInfo(vicefamilyOwnerArray.optJSONObject(i));
                    vicefamilyOwners.add(item);
                }
                members.put("vicefamilyOwners", vicefamilyOwners);
                List<FamilyMemberInfo> elders = new ArrayList<>();
                JSONArray eldersArray = dataJson.optJSONArray("elders");
                for (int i = 0; i < eldersArray.length(); i++) {
                    item = FamilyApi.parseMemberInfo(eldersArray.optJSONObject(i));
                    elders.add(item);
                }
                members.put("elders", elders);

                List<FamilyMemberInfo> normalMembers = new ArrayList<>();
                JSONArray normalMembersArray = dataJson.optJSONArray("normalMembers");
                for (int i = 0; i < normalMembersArray.length(); i++) {
                    item = FamilyApi.parseMemberInfo(normalMembersArray.optJSONObject(i));
                    normalMembers.add(item);
                }
                members.put("normalMembers", normalMembers);

                List<FamilyMemberInfo> visitors = new ArrayList<>();
                JSONArray visitorArray = dataJson.optJSONArray("visitorMembers");
                // visitorMembers alone is optional. Without it the map has no visitorMembers key
                // at all, rather than an empty list.
                if (visitorArray != null) {
                    for (int i = 0; i < visitorArray.length(); i++) {
                        item = FamilyApi.parseMemberInfo(visitorArray.optJSONObject(i));
                        visitors.add(item);
                    }
                    members.put("visitorMembers", visitors);
                }
                // The cursor is passed on as received, and is "" when absent.
                String pageParam = dataJson.optString("pageParams");
                if (callback != null) {
                    callback.onMemberMapLoaded(true, members, pageParam);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onMemberMapLoaded(false, null, "");
        }
    }
}
