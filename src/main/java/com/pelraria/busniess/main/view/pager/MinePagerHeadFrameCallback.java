/*
 * Applies the loaded head frame style to the mine page's head frame view. The success flag is not
 * read, and a missing bean passes an empty style.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.headframe.api.HeadFrameCallback;

class MinePagerHeadFrameCallback implements HeadFrameCallback {
    final MainMinePager pager;

    MinePagerHeadFrameCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onResult(boolean success, HeadFrameBean requestBean) {
        pager.headFrameView.setIvHeadFrame(
                requestBean != null ? requestBean.getStyle() : "");
    }
}
