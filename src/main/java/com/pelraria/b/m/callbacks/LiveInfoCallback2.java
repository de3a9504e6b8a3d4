/*
 * Parses a live-room detail response into an existing LiveInfo and returns that same object
 * through the completion callback, or null on a non-"0" code or a parse failure. Lighting data
 * become a list of position pairs stored both on the LiveInfo and on the shared ChatRoomState, and
 * family recommendation data fill the invite text, group image, name, member avatars and tags.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.StringPair;
import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveInfoCallback2 implements ResponseListener {

    final CompleteCallback callback;

    /**
     * Mutated in place; the caller gets this same instance back on success.
     */
    final LiveInfo liveInfo;

    LiveInfoCallback2(LiveInfo liveInfo, CompleteCallback callback) {
        this.liveInfo = liveInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // TextUtils.equals treats a missing code, read as an empty string, as failure.
            if (!TextUtils.equals("0", code)) {
                if (callback != null) {
                    callback.onComplete(null);
                }
                return;
            }
            // With no data object the LiveInfo is returned unchanged and the seat links are not
            // touched.
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // Always stored on the LiveInfo and ChatRoomState below, even when empty, so a
                // response without lighting info clears earlier pairs.
                List<StringPair> mLightList = new ArrayList<>();
                JSONObject lightingInfo = data.optJSONObject("lightingInfo");
                if (lightingInfo != null) {
                    liveInfo.setBlindDateStatus(lightingInfo.optString("blindDateStatus"));
                    if (lightingInfo != null) {
                        liveInfo.setLightingStatus(lightingInfo.optString("lightingStatus"));
                        JSONArray lightList = lightingInfo.optJSONArray("lightList");
                        if (lightList != null) {
                            for (int i = 0; i < lightList.length(); i++) {
                                try {
                                    // A malformed entry is logged and skipped without stopping the
                                    // rest of the list.
                                    JSONObject item = lightList.getJSONObject(i);
                                    StringPair pair = new StringPair();
                                    mLightList.add(pair);
                                    // Each pair holds positionId first and targetPositionId
                                    // second, e.g. {positionId:"2", targetPositionId:"5"} gives
                                    // ("2", "5").
                                    pair.setFirst(item.optString("positionId"));
                                    pair.setSecond(item.optString("targetPositionId"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                liveInfo.setBurstLightInfoList(mLightList);
                ChatRoomState.getInstance().setSeatLinks(mLightList);
                JSONObject familyRecomandWrapper = data.optJSONObject("familyRecomandWrapper");
                if (familyRecomandWrapper != null) {
                    // Set whenever the wrapper exists; a missing inviteText key becomes an empty
                    // string.
                    liveInfo.setInviteText(familyRecomandWrapper.optString("inviteText"));
                    JSONObject recomandFamilyVo = familyRecomandWrapper.optJSONObject("recomandFamilyVo");
                    // If recomandFamilyVo is absent the family fields keep their previous values.
                    if (recomandFamilyVo != null) {
                        liveInfo.setFamilyGroupImg(recomandFamilyVo.optString("familyGroupImg"));
                        liveInfo.setFamilyGroupName(recomandFamilyVo.optString("familyGroupName"));
                        JSONArray memberHeadImgs = recomandFamilyVo.optJSONArray("memberHeadImgs");
                        if (memberHeadImgs != null) {
                            // A fresh list replaces the previous avatars only when the array is
                            // present.
                            List<String> headImgList = new ArrayList<>();
                            for (int i = 0; i < memberHeadImgs.length(); i++) {
                                String item = memberHeadImgs.optString(i);
                                headImgList.add(item);
                            }
                            liveInfo.setMemberHeadImgs(headImgList);
                        }
                        JSONArray tags = recomandFamilyVo.optJSONArray("tags");
                        if (tags != null) {
                            List<String> tagList = new ArrayList<>();
                            for (int i = 0; i < tags.length(); i++) {
                                String tag = tags.optString(i);
                                tagList.add(tag);
                            }
                            liveInfo.setFamilyTags(tagList);
                        }
                    }
                }
            }
            // Reached for a "0" code whether or not data existed.
            if (callback != null) {
                callback.onComplete(liveInfo);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception in the block above, including one thrown from the callback.
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
