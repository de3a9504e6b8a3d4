/*
 * Turns the JSON reply of a profile edit into a UserEditResultBean for a UserEditCallback. On code
 * "0" it copies the status, review, name, image, bind and first-status fields from "data". It also
 * parses any live_recommend object through BlindDateRepository. When firststatus is "1", it
 * enables the guide gift feature before reporting success. Anything else reports onFail with the
 * server message.
 */
package com.pelraria.userdata.impl;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.userdata.bean.UserEditResultBean;
import com.pelraria.b.p.privacy.BlindDateRepository;
import com.pelraria.guide.gift.GuideGiftManager;
import com.pelraria.userdata.callback.UserEditCallback;

import org.json.JSONObject;

final class ProfileEditResponse implements ResponseListener {

    final UserEditCallback listener;

    ProfileEditResponse(UserEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        // An empty response returns before either listener method runs, so the caller gets no
        // callback at all in this case.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        // This default is kept when parsing throws, and optString also falls back to it when the
        // reply has no message field.
        String message = "网络异常";
        try {
            JSONObject json = new JSONObject(response);
            message = json.optString("message", "网络异常");
            if ("0".equals(json.optString("code"))) {
                UserEditResultBean resultBean = new UserEditResultBean();
                JSONObject data = json.optJSONObject("data");
                // A success reply without a data object still reports onSuccess, carrying an empty
                // bean.
                if (data != null) {
                    resultBean.setNicknameStatus(data.optString("nicknameStatus"));
                    resultBean.setAvatarStatus(data.optString("avatarStatus"));
                    resultBean.setNicknameReview(data.optString("nicknameReview"));
                    resultBean.setAvatarReview(data.optString("avatarReview"));
                    resultBean.setNickName(data.optString("nickName"));
                    resultBean.setHeadImg(data.optString("headImg"));
                    resultBean.setNeed_bind(data.optString("need_bind"));
                    resultBean.setFirstStatus(data.optString("firststatus"));
                    JSONObject recommend = data.optJSONObject("live_recommend");
                    if (recommend != null) {
                        resultBean.setRecommendBean(BlindDateRepository.getInstance().parseRecommend(recommend));
                    }

                    // Runs before the listener is notified, so the guide gift state is already on
                    // when onSuccess runs.
                    if (TextUtils.equals("1", resultBean.getFirstStatus())) {
                        GuideGiftManager.getInstance().setEnabled(true);
                    }
                }

                if (this.listener != null) {
                    this.listener.onSuccess(resultBean);
                }

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.listener != null) {
            this.listener.onFail(message);
        }

    }
}
