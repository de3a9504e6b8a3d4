/*
 * Parses the intimacy reply for one peer into an IntimacyInfoBean and hands it to the caller's
 * callback. Nothing is parsed when that callback is null. The callback is only called when code is
 * 1 and a data object is present, so other replies and parse errors leave the caller without any
 * answer.
 */
package com.pelraria.chat.message;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.IntimacyInfoBean;
import com.pelraria.busniess.im.bean.IntimacyLevelDesBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class IntimacyInfoCallback implements ResponseListener {

    /**
     * The caller's receiver, a type with the same simple name as this class but from another
     * package; may be null.
     */
    final com.pelraria.im.callback2.IntimacyInfoCallback callback;

    IntimacyInfoCallback(com.pelraria.im.callback2.IntimacyInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        try {
            if (callback == null) {
                return;
            }

            // Stays null when the reply has no intimacyDescList, and the bean then gets null
            // rather than an empty array.
            String[] des = null;
            JSONObject object = new JSONObject(data);
            // optInt also converts a string "1" to 1, so either form of the code passes.
            int code = object.optInt("code");
            if (code == 1) {
                JSONObject intimacyInfo = object.optJSONObject("data");
                if (intimacyInfo != null) {
                    JSONArray array = intimacyInfo.optJSONArray("intimacyDescList");
                    if (array != null) {
                        // Copied in order; for a list of three descriptions des becomes a
                        // three-element array with indexes 0 to 2.
                        int length = array.length();
                        des = new String[length];
                        for (int i = 0; i < length; i++) {
                            des[i] = array.optString(i);
                        }
                    }

                    IntimacyInfoBean bean = new IntimacyInfoBean();
                    bean.setIntimacyDescArray(des);
                    // Missing string keys become empty strings through optString, not null.
                    bean.setIntimacyNextNeeded(intimacyInfo.optString("intimacyNextNeeded"));
                    bean.setIntimacyAddDesc(intimacyInfo.optString("intimacyAddDesc"));
                    bean.setLevelDesc(intimacyInfo.optString("levelDesc"));
                    bean.setLevel(intimacyInfo.optString("level"));
                    bean.setIntimacy(intimacyInfo.optString("intimacy"));
                    bean.setUnlockCall(intimacyInfo.optString("unlockCall"));

                    bean.setToUserBgImgUrl(intimacyInfo.optString("toUserBgImgUrl"));
                    bean.setUnlockImg(intimacyInfo.optString("unlockImg"));
                    bean.setVideoIntimacy(intimacyInfo.optString("videoIntimacy"));
                    bean.setAudioIntimacy(intimacyInfo.optString("audioIntimacy"));
                    bean.setAudioCallDesc(intimacyInfo.optString("audioCallDesc"));
                    bean.setVideoCallDesc(intimacyInfo.optString("videoCallDesc"));

                    // Always set on the bean, empty when intimacyLevelDescList is absent, so
                    // readers get a list rather than null.
                    List<IntimacyLevelDesBean> intimacyLevelDescList = new ArrayList<>();
                    JSONArray intimacyLevelDescArray = intimacyInfo.optJSONArray("intimacyLevelDescList");
                    if (intimacyLevelDescArray != null) {
                        for (int i = 0; i < intimacyLevelDescArray.length(); i++) {
                            IntimacyLevelDesBean levelDesBean = new IntimacyLevelDesBean();
                            JSONObject intimacyLevelDescJson = intimacyLevelDescArray.optJSONObject(i);
                            levelDesBean.setLevel(intimacyLevelDescJson.optString("level"));
                            levelDesBean.setDesc(intimacyLevelDescJson.optString("desc"));
                            intimacyLevelDescList.add(levelDesBean);
                        }
                    }
                    bean.setIntimacyLevelDescList(intimacyLevelDescList);
                    bean.setNextLevelDesc(intimacyInfo.optString("nextLevelDesc"));

                    // The reply's inviteNum is stored as the free count, and 0 is used when the
                    // key is missing.
                    bean.setFreeNum(intimacyInfo.optInt("inviteNum", 0));
                    bean.setInviteOnoff(intimacyInfo.optBoolean("inviteOnoff"));

                    bean.setUnlockBackdrop(intimacyInfo.optString("unlockBackdrop"));
                    bean.setChatBackground(intimacyInfo.optString("chatBackground"));

                    bean.setUnlockIntimacyGift(intimacyInfo.optString("unlockIntimacyGift"));

                    callback.onIntimacyInfo(bean);
                }
            }
        } catch (Exception e) {
            // Catches exceptions from parsing and from the callback alike; they are only logged.
            e.printStackTrace();
        }
    }
}
