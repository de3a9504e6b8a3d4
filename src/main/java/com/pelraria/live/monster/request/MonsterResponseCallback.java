/*
 * Turns the raw response body into a RoomMonsterBean for the caller's RequestCallback, and reports
 * other outcomes as error -1 with an empty message.
 */
package com.pelraria.live.monster.request;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.monster.bean.RoomMonsterBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class MonsterResponseCallback implements ResponseListener {

  final RequestCallback callback;

  MonsterResponseCallback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(String response) {
    if (!TextUtils.isEmpty(response)) {
      try {
        JSONObject json = new JSONObject(response);
        // optString also returns "0" when the code is the number 0, so a body like
        // {"code":0,"data":{...}} passes this check.
        if ("0".equals(json.optString("code"))) {
          RoomMonsterBean bean = JsonUtils.fromJson(json.optString("data"), RoomMonsterBean.class);
          if (callback != null) {
            callback.onSuccess(bean);
            return;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Reached on an empty body, a code other than "0", or a parse exception; the success path
    // returns early above.
    if (callback != null) {
      callback.onError(-1, "");
    }
  }
}
