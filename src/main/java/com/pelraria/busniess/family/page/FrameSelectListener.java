/*
 * Handles clicks in the frame grid, keeping at most one selected frame by remembering the last
 * clicked position in the pager's index.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.adapter.FamilyFrameAdapter;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;

class FrameSelectListener implements FamilyFrameAdapter.OnFrameClickListener {

    final FamilyFrameAlreadyHavePager pager;

    FrameSelectListener(FamilyFrameAlreadyHavePager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemClick(int position) {
        HeadFrameBean item = pager.frames.get(position);
        // The click toggles, so a second click on the same frame deselects it.
        item.setSelect(!item.isSelect());
        pager.recyclerView.notifyItemChanged(position);
        // For example, with index 2 and a click on 5, frame 5 is toggled and frame 2 is cleared. A
        // click on 5 again only toggles 5, because the index already equals the position.
        if (pager.index > -1 && pager.index != position) {
            pager.frames.get(pager.index).setSelect(false);
            pager.recyclerView.notifyItemChanged(pager.index);
        }
        pager.index = position;
        if (pager.listener != null) {
            // The listener always receives true along with the item, even when this click has just
            // deselected it.
            pager.listener.onHeadFrameSelected(true, item);
        }
    }
}
