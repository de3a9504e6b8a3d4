/*
 * Reports the loaded blind box receivers, possibly an empty list, or a failure message.
 */
package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.bean.BlindBoxReceiverBean;

import java.util.List;

public interface BlindBoxReceiversListener {
    void onReceiversLoaded(List<BlindBoxReceiverBean> receivers);

    /**
     * 加载失败回调
     *
     * @param msg 提示消息
     */
    void onFailure(String msg);
}
