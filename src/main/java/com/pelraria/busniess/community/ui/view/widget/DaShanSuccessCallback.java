/*
 * Result listener for a DaShan request: on success it broadcasts event 88 carrying the DynamicInfo
 * through the shared EventDispatcher, and a failure changes nothing.
 */
package com.pelraria.busniess.community.ui.view.widget;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.social.api.DashanHelper;
import com.pelraria.domain.EventDispatcher;

class DaShanSuccessCallback implements DashanHelper.ResultListener {
    final DaShanBtnView view;
    final DynamicInfo info;

    DaShanSuccessCallback(DaShanBtnView view, DynamicInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onSuccess() {
        EventDispatcher.getInstance().sendEventWithData(88, info);
    }

    @Override
    public void onFail() {

    }
}
