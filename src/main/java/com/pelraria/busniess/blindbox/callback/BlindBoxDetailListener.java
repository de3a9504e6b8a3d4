/*
 * Receives a blind box detail load result: the parsed batch, or a failure message.
 */
package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.bean.GiftRewardBatchBean;

/**
 * 盲盒明细返回接口
 */
public interface BlindBoxDetailListener {
    void onDetailLoaded(GiftRewardBatchBean batchBean);
    void onFail(String msg);

}
