/*
 * Turns a group-list response into a list of GroupChatRoomInfo, including each entry's
 * familyMember flag, and always passes that list to the CompleteCallback. Success is signalled by
 * a code of "0"; any other code yields an empty list.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.callback.CompleteCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyGroupListParser implements ResponseListener {
    final CompleteCallback callback;

    FamilyGroupListParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        // Created before the try so the callback still receives a list, empty or partly filled,
        // when parsing fails midway.
        List<GroupChatRoomInfo> groupList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("0", json.optString("code"))) {
                JSONArray dataArray = json.optJSONArray("data");
                // A missing data array or a non-object entry throws inside the try, which ends the
                // loop; entries already added are kept.
                for (int i = 0; i < dataArray.length(); i++) {
                    GroupChatRoomInfo groupInfo = new GroupChatRoomInfo();
                    JSONObject objectJson = dataArray.optJSONObject(i);
                    groupInfo.setNotice(objectJson.optString("notice"));
                    groupInfo.setFullGroupName(objectJson.optString("fullGroupName"));
                    groupInfo.setGroupId(objectJson.optString("groupId"));
                    groupInfo.setGroupName(objectJson.optString("groupName"));
                    groupInfo.setId(objectJson.optString("id"));
                    groupInfo.setMemberNum(objectJson.optString("memberNum"));
                    groupInfo.setGroupHeadImg(objectJson.optString("groupHeadImg"));
                    // optBoolean gives false when the key is missing or not a boolean.
                    groupInfo.setFamilyMember(objectJson.optBoolean("familyMember"));
                    groupList.add(groupInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.callback.onComplete(groupList);
    }
}
