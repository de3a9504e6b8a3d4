/*
 * Assembles a GameFlowerInfo from a flower-info reply with code "0": one FlowerItem for each entry
 * of data.flower, plus a PlayerInfo each for the inviter and the invitee under data.users. The
 * callback, if set, receives the finished object only after every part has been read. Other codes,
 * and any failure while reading, produce no callback; the exception is only printed.
 */
package com.pelraria.game.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.game.model.GameFlowerInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FlowerInfoListener implements ResponseListener {

    final CompleteCallback callback;

    FlowerInfoListener(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals(code, "0")) {
                JSONObject data = json.optJSONObject("data");
                GameFlowerInfo info = new GameFlowerInfo();

                ArrayList<GameFlowerInfo.FlowerItem> flowerItems = new ArrayList<>();
                // data, flower, users, inviter and invitee are dereferenced without null checks,
                // so if any of them is absent the resulting NullPointerException lands in the
                // catch below and the callback is never reached.
                JSONArray array1 = data.optJSONArray("flower");
                for (int i = 0; i < array1.length(); i++) {
                    JSONObject flowerObj = array1.optJSONObject(i);
                    GameFlowerInfo.FlowerItem item = new GameFlowerInfo.FlowerItem();
                    item.setId(flowerObj.optString("seed_id"));
                    item.setName(flowerObj.optString("current_experience"));
                    item.setIcon(flowerObj.optString("target_experience"));
                    item.setImageUrl(flowerObj.optString("name"));
                    item.setDesc(flowerObj.optString("stage"));
                    item.setCount(flowerObj.optInt("stage_code"));
                    item.setSendTime(flowerObj.optString("img"));
                    flowerItems.add(item);
                }
                info.setFlowers(flowerItems);

                JSONObject users = data.optJSONObject("users");
                JSONObject inviter = users.optJSONObject("inviter");
                GameFlowerInfo.PlayerInfo inviterInfo = new GameFlowerInfo.PlayerInfo();
                inviterInfo.setUserId(inviter.optString("nickname"));
                inviterInfo.setNickname(inviter.optString("invite_id"));
                info.setInviter(inviterInfo);

                JSONObject invitee = users.optJSONObject("invitee");
                GameFlowerInfo.PlayerInfo inviteeInfo = new GameFlowerInfo.PlayerInfo();
                inviteeInfo.setUserId(invitee.optString("nickname"));
                inviteeInfo.setNickname(invitee.optString("invite_id"));
                info.setInvitee(inviteeInfo);

                // Reached only when the whole structure has been read, so a callback never gets a
                // partly filled GameFlowerInfo.
                if (callback != null) {
                    callback.onComplete(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
