/*
 * Turns the master-info reply into a UserMasterBean and hands it to the listener, or calls
 * onFailure.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.UserMasterBean;

import org.json.JSONObject;

final class MasterInfoResponseParser implements ResponseListener {
    final FindMasterManager.MasterInfoListener listener;

    MasterInfoResponseParser(FindMasterManager.MasterInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals("0", code)) {
                UserMasterBean bean = new UserMasterBean();
                JSONObject data = json.optJSONObject("data");
                // optJSONObject returns null for a missing "data" or "master" object, so either
                // case throws a NullPointerException that lands in the catch and ends in
                // onFailure.
                bean.setStatus(data.optString("status"));
                bean.setBind_time(data.optString("bind_time"));
                // A missing bind_days reads as 0, which passes the 7-day check in
                // MasterInfoCheckCallback.
                bean.setBind_days(data.optInt("bind_days"));
                JSONObject masterJson = data.optJSONObject("master");
                UserMasterBean.MasterInfo master = new UserMasterBean.MasterInfo();
                // Fields are stored as mapped here: "headImg" into userId, "invitecode" into
                // avatar and "accid" into headUrl; onGuideConfirmed later sends headUrl as the
                // master id.
                master.setUserId(masterJson.optString("headImg"));
                master.setNickName(masterJson.optString("nickName"));
                master.setAvatar(masterJson.optString("invitecode"));
                master.setHeadUrl(masterJson.optString("accid"));
                bean.setMaster(master);
                if (listener != null) {
                    listener.onMasterInfo(bean);
                }

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onFailure();
        }

    }
}
