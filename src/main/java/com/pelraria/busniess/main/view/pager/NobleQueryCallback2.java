/*
 * Stores the noble level from a successful noble query in the IM profile.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.noble.bean.NobleQueryBean;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.noble.callback.NobleQueryCallback;

/**
 * 贵族查询回调
 */
class NobleQueryCallback2 implements NobleQueryCallback{
    final MainMsgPager pager;

    NobleQueryCallback2(MainMsgPager mainMsgPager) {
        pager = mainMsgPager;
    }

    /**
     * Errors are ignored, leaving whatever level was set before.
     */
    @Override
    public void onError(String errorMessage) {
    }

    @Override
    public void onSuccess(NobleQueryBean nobleQueryBean) {
        ImProfileUtils.setNobleLevel(nobleQueryBean.getPeerlevel());
    }
}
