package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.bean.GiftRewardItemBean;

import java.util.List;

public interface BlindBoxRewardListener {
    /**
     * 操作成功回调
     *
     * @param rewardList java bean集合
     */
    void onRewardLoaded(List<GiftRewardItemBean> rewardList);

    /**
     * 操作失败回调
     *
     * @param code 返回码
     * @param msg  提示消息
     * @param rewardList java bean集合
     */
    void onRewardFailed(String code, String msg, List<GiftRewardItemBean> rewardList);
}
