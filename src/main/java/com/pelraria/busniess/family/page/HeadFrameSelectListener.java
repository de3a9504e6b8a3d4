package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.adapter.FamilyFrameAdapter;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;

/**
 * Ties frame taps to the pager's selection. The pager keeps at most one selected frame, and it
 * tracks that frame in selectedPosition.
 */
class HeadFrameSelectListener implements FamilyFrameAdapter.OnFrameClickListener {
    final FamilyFrameTotalPager pager;

    HeadFrameSelectListener(FamilyFrameTotalPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemClick(int i) {
        HeadFrameBean headFrameBean = (HeadFrameBean) pager.headFrames.get(i);
        // XOR flips the flag, so tapping the selected frame again clears it. selectedPosition
        // still points at that item afterwards.
        headFrameBean.isSelect ^= true;
        pager.xRecyclerView.refreshItem(i);
        // Deselect the previously selected frame
        if (pager.selectedPosition > -1 && pager.selectedPosition != i) {
            ((HeadFrameBean) pager.headFrames.get(pager.selectedPosition)).isSelect = false;
            pager.xRecyclerView.refreshItem(pager.selectedPosition);
        }
        pager.selectedPosition = i;
        if (pager.frameListener != null) {
            // The listener is told about every tap, including a tap that just cleared the
            // selection.
            pager.frameListener.onFrameSelected(false, headFrameBean);
        }
    }
}
