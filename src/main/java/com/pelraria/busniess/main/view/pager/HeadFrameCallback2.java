/*
 * Applies the result of a head-frame query to the IM profile and stamps the pager with the time
 * the result arrived.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.headframe.api.HeadFrameCallback;

/**
 * Head frame callback
 */
class HeadFrameCallback2 implements HeadFrameCallback {
    final MainMsgPager pager;

    HeadFrameCallback2(MainMsgPager mainMsgPager) {
        pager = mainMsgPager;
    }

    @Override
    public void onResult(boolean success, HeadFrameBean headFrameBean) {
        // On failure the frame style is cleared to an empty string rather than left as it was.
        // headFrameBean is read only on success.
        ImProfileUtils.setFrame(success ? headFrameBean.getStyle() : "");
        pager.lastPeerFetchTime = System.currentTimeMillis();
    }
}
