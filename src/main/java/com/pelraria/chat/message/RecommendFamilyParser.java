/*
 * Builds one recommended family group from data.recomandFamilyVo in a "200" response, including
 * the member head images, and always hands the result to the CompleteCallback. A different code
 * gives null.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.callback.CompleteCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecommendFamilyParser implements ResponseListener {
    final CompleteCallback callback;

    RecommendFamilyParser(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String success) {
        GroupChatRoomInfo groupInfo = null;
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("200", json.optString("code"))) {
                // The object exists before the nested fields are read, so if data,
                // recomandFamilyVo or memberHeadImgs is missing the exception leaves a partly
                // filled object that is still delivered after the failure is printed and reported.
                groupInfo = new GroupChatRoomInfo();
                JSONObject dataJson = json.optJSONObject("data");
                JSONObject jsonObject = dataJson.optJSONObject("recomandFamilyVo");
                groupInfo.setGroupId(jsonObject.optString("familyGroupId"));
                groupInfo.setGroupName(jsonObject.optString("familyGroupName"));
                groupInfo.setGroupHeadImg(jsonObject.optString("familyGroupImg"));
                groupInfo.setMemberNum(jsonObject.optString("memberNum"));
                JSONArray heads = jsonObject.optJSONArray("memberHeadImgs");
                List<String> imgs = new ArrayList<>();
                for (int j = 0; j < heads.length(); j++) {
                    // Elements are converted to strings and kept in array order.
                    imgs.add(heads.optString(j));
                }
                groupInfo.setMemberHeadImgs(imgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReportSender.sendInviteMessageReport(12, "im_group_get_list_error", e.getMessage(), success);
        }
        this.callback.onComplete(groupInfo);
    }
}
