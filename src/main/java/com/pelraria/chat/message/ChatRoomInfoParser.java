/*
 * Parses a chat-room reply into a GroupChatRoomInfo for a CompleteCallback. parseReply checks the
 * envelope and parse fills the bean from the data object. Both are static, and the hall and family
 * parsers reuse parseReply, so a change here affects all three replies.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one chat room from a code "200" reply; any other reply completes with null.
 */
final class ChatRoomInfoParser implements ResponseListener {
    final CompleteCallback<GroupChatRoomInfo> callback;

    ChatRoomInfoParser(CompleteCallback<GroupChatRoomInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // The callback runs even when the result is null, so it must handle null.
        callback.onComplete(parseReply(response));
    }

    static GroupChatRoomInfo parseReply(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            // code is compared as text, so both "200" and the number 200 pass, since optString
            // turns a number into its text.
            if (TextUtils.equals("200", json.optString("code")) && data != null) {
                return parse(data);
            }
        } catch (Exception e) {
            // Invalid JSON lands here and falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    static GroupChatRoomInfo parse(JSONObject data) {
        GroupChatRoomInfo info = new GroupChatRoomInfo();
        info.setId(data.optString("id"));
        info.setGroupId(data.optString("groupId"));
        info.setGroupName(data.optString("groupName"));
        info.setFullGroupName(data.optString("fullGroupName"));
        info.setGroupHeadImg(data.optString("groupHeadImg"));
        info.setMemberNum(data.optString("memberNum"));
        info.setNotice(data.optString("notice"));
        // A missing familyMember reads as false.
        info.setFamilyMember(data.optBoolean("familyMember"));
        List<String> heads = new ArrayList<>();
        // A missing array still sets an empty list, so the head-image list from this parser is
        // never null. A non-string entry is turned into text by optString, so the number 5 becomes
        // "5".
        JSONArray array = data.optJSONArray("memberHeadImgs");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                heads.add(array.optString(i));
            }
        }
        info.setMemberHeadImgs(heads);
        return info;
    }
}
