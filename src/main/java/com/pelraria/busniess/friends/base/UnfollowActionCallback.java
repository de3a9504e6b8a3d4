/*
 * Reports an unfollow reply as (userId, result). On failure it also shows an error toast, using
 * the server's msg text or a fixed fallback when that text is empty. A success invalidates
 * FriendStatsManager's cached stats after the listener is told.
 */
package com.pelraria.busniess.friends.base;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.StatusListener;
import com.pelraria.friends.stats.FriendStatsManager;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;

import org.json.JSONObject;

final class UnfollowActionCallback implements ResponseListener {
    final StatusListener callback;
    final ReqParamsFollowBean followBean;

    UnfollowActionCallback(StatusListener callback, ReqParamsFollowBean followBean) {
        this.callback = callback;
        this.followBean = followBean;
    }

    @Override
    public void onSuccess(String response) {
        // This stays empty if the body cannot be parsed, which selects the fallback toast text.
        String errorMessage = "";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            errorMessage = json.optString("msg");
            if ("200".equals(code) && this.callback != null) {
                this.callback.onResult(this.followBean.getUserId(), true);
                FriendStatsManager.getInstance().invalidate();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.callback != null) {
            this.callback.onResult(this.followBean.getUserId(), false);
        }

        // The toast runs on every path that does not return above, even when there is no listener.
        UserErrorToaster.showErrorMessage(TextUtils.isEmpty(errorMessage) ? "取消关注失败" : errorMessage);
    }
}
