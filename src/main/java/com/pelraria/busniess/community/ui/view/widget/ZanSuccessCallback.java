/*
 * Listener for the like request: on success it writes the button's liked and likeNum into the
 * DynamicInfo and broadcasts event 88 with it. A failure leaves the info with its old values.
 */
package com.pelraria.busniess.community.ui.view.widget;

import com.pelraria.busniess.community.api.DynamicActionApi;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.domain.EventDispatcher;

class ZanSuccessCallback implements DynamicActionApi.ActionListener {
    final ZanBtnView view;
    final DynamicInfo info;

    ZanSuccessCallback(ZanBtnView view, DynamicInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        info.setPraise(view.liked);
        info.setLikeNum(view.likeNum);
        EventDispatcher.getInstance().sendEventWithData(88, info);
    }

    @Override
    public void onFail() {

    }
}
