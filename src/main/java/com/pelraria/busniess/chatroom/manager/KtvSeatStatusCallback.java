/*
 * Reads the KTV seat state from a reply and reports it through onPlayerMusicChanged as two values:
 * the user marked with status "1" (or null), and a KtvSeatUserMusicDetails holding the song count
 * and every parsed user. The callback fires only when code is "0" and both data and data.ktvInfo
 * exist. Any other reply, or a parse error, produces no callback at all.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.KtvSeatUserMusicDetails;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.chatroom.callback.KtvPlayCallback;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 获取ktv麦位相关信息回调 */
final class KtvSeatStatusCallback implements ResponseListener {
    final KtvPlayCallback callback;

    KtvSeatStatusCallback(KtvPlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject root = new JSONObject(response);
            String code = root.optString("code");
            if (TextUtils.equals("0", code)) {
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    JSONObject ktvObject = data.optJSONObject("ktvInfo");
                    if (ktvObject != null) {
                        // Defaults to 0 when absent.
                        int playSongCount = ktvObject.optInt("playSongCount");
                        KtvUserPlayer ktvUserPlayer = null;
                        KtvSeatUserMusicDetails lastDetails = new KtvSeatUserMusicDetails();
                        lastDetails.setPlaySongCount(playSongCount);
                        JSONArray userArr = ktvObject.optJSONArray("userPlayStatusList");
                        // With a missing or empty list, the details keep no user list and the
                        // player passed on stays null.
                        if (userArr != null && userArr.length() > 0) {
                            List<KtvUserPlayer> userList = new ArrayList<>();
                            for (int i = 0; i < userArr.length(); i++) {
                                JSONObject userJson = userArr.optJSONObject(i);
                                KtvUserPlayer player = KtvUserPlayer.parser(userJson);
                                userList.add(player);
                                // Later matches overwrite earlier ones, so with statuses "0", "1",
                                // "1" the third entry is reported.
                                if (TextUtils.equals("1", player.getStatus())) {
                                    ktvUserPlayer = player;
                                }
                            }
                            lastDetails.setUserPlayStatusList(userList);
                        }
                        // Inside the try block, so an exception thrown by the listener is caught
                        // and printed here too.
                        if (callback != null) {
                            callback.onPlayerMusicChanged(ktvUserPlayer, lastDetails);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
