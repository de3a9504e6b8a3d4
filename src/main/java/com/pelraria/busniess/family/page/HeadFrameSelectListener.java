/*
 * Handles taps on the frame list. It flips the tapped frame's selection and clears the frame
 * selected before it, if that was a different one. It then records the tapped position in index
 * and reports the tapped frame to the pager's listener with false as the first argument.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.adapter.FamilyFrameAdapter;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;

class HeadFrameSelectListener implements FamilyFrameAdapter.OnFrameClickListener {
    final FamilyFrameTotalPager pager;

    HeadFrameSelectListener(FamilyFrameTotalPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemClick(int i) {
        HeadFrameBean headFrameBean = pager.frames.get(i);
        // Tapping the selected frame again turns its selection off, yet index stays on it and the
        // listener is still called with that frame.
        headFrameBean.setSelect(!headFrameBean.isSelect());
        pager.recyclerView.notifyItemChanged(i);
        // Deselect the previously selected frame
        if (pager.index > -1 && pager.index != i) {
            pager.frames.get(pager.index).setSelect(false);
            pager.recyclerView.notifyItemChanged(pager.index);
        }
        pager.index = i;
        if (pager.listener != null) {
            pager.listener.onHeadFrameSelected(false, headFrameBean);
        }
    }
}
