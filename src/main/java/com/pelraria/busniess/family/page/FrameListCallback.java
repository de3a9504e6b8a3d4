/*
 * Loads the owned head frames into the frame pager. On success it rebuilds the list with an extra
 * placeholder entry in front.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.headframe.api.HeadFrameListCallback;

import java.util.List;

class FrameListCallback implements HeadFrameListCallback {

    final FamilyFrameAlreadyHavePager pager;

    FrameListCallback(FamilyFrameAlreadyHavePager pager) {
        this.pager = pager;
    }

    @Override
    public void onResult(boolean success, List<HeadFrameBean> beans) {
        // A failed or empty result leaves the existing frames and adapter untouched.
        if (success && beans != null && beans.size() > 0) {
            pager.frames.clear();
            // The placeholder always sits at index 0, so real frames begin at index 1.
            HeadFrameBean emptyFrame = new HeadFrameBean();
            emptyFrame.setState("1");
            pager.frames.add(emptyFrame);
            pager.frames.addAll(beans);
            pager.adapter.notifyDataSetChanged();
        }
        // Called on every result, including failure, so the empty view reflects whatever the list
        // now holds.
        pager.updateEmptyView();
    }
}
