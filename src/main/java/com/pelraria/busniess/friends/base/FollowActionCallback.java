/*
 * Reports a follow reply as a (userId, boolean) pair. The id comes from the request bean, so the
 * listener can match the reply to the user it asked about.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.BooleanResultListener;
import com.pelraria.friends.stats.FriendStatsManager;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;

import org.json.JSONObject;

final class FollowActionCallback implements ResponseListener {
    final BooleanResultListener callback;
    final ReqParamsFollowBean followBean;

    FollowActionCallback(BooleanResultListener callback, ReqParamsFollowBean followBean) {
        this.callback = callback;
        this.followBean = followBean;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            // With no listener nothing is reported and the friend stats are left untouched, even
            // on success.
            if (this.callback != null) {
                if ("200".equals(code)) {
                    this.callback.onResult2(this.followBean.getUserId(), true);
                    // This runs after the listener has been told, so cached friend stats are
                    // invalidated only on a confirmed follow.
                    FriendStatsManager.getInstance().invalidate();
                } else {
                    this.callback.onResult2(this.followBean.getUserId(), false);
                }
            }
        } catch (Exception e) {
            // An unparseable body counts as a failed follow.
            if (this.callback != null) {
                this.callback.onResult2(this.followBean.getUserId(), false);
            }
        }
    }
}
