/*
 * Sends the bless request for the holder's story after the user taps the bless button. Repeats are
 * blocked while a request is pending and after the story has been praised.
 */
package com.pelraria.busniess.lovestory.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.friends.base.bean.ReqParamsUserBean;
import com.pelraria.lovestory.api.LoveStoryApi;

class PraiseClickListener implements View.OnClickListener {
    final LoveStoryDetailHolder holder;

    PraiseClickListener(LoveStoryDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // 已经点赞或者还在请求中直接退出
        if (holder.loveStoryInfo.isPraise() || !holder.canPraise) {
            UserErrorToaster.showErrorMessage("已经祝福成功，无需重复祝福～");
            return;
        }
        // The flag is cleared before the request, so a second tap during it is rejected until
        // PraiseCallback sets it back.
        holder.canPraise = false;

        // The request carries the story author's avatar, id and name, and "4" and the story's
        // request id go in as the first two arguments.
        ReqParamsUserBean paramsUserBean = new ReqParamsUserBean();
        paramsUserBean.setAvatar(holder.loveStoryInfo.getHeadImage());
        paramsUserBean.setUserId(holder.loveStoryInfo.getUserId());
        paramsUserBean.setUserName(holder.loveStoryInfo.getUserName());

        LoveStoryApi.sendUserRequest("4",
                holder.loveStoryInfo.getRequestId(), paramsUserBean, new PraiseCallback(this));
    }
}
