package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.bean.GroupBlindBoxInfoBean;

/**
 * Delivers a group's blind box totals, or a failure message.
 */
public interface GroupBlindBoxInfoListener {
    /**
     * 访问结果回调
     *
     * @param bean java bean
     */
    void onInfoLoaded(GroupBlindBoxInfoBean bean);

    /**
     * 加载失败回调
     *
     * @param msg 提示消息
     */
    void onFailure(String msg);
}
