/*
 * Delivers a page of group blind box items, possibly empty, or a failure message.
 */
package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.bean.GroupBlindBoxItemBean;

import java.util.List;

public interface GroupBlindBoxItemsListener {
    void onItemsLoaded(List<GroupBlindBoxItemBean> beans);

    /**
     * 加载失败回调
     *
     * @param msg 提示消息
     */
    void onFailure(String msg);
}
