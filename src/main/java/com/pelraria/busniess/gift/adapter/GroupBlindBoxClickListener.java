/*
 * Claims a group blind box when its row is tapped. After a throttle check, it asks the blind box
 * repository for the reward of the item's order id and passes itself to the callback. The callback
 * later reads the holder, item and sender kept here to restyle the row and show the result.
 */
package com.pelraria.busniess.gift.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.blindbox.repository.BlindBoxRepository;
import com.pelraria.busniess.gift.bean.GroupBlindBoxItemBean;
import com.pelraria.busniess.gift.bean.GroupBlindBoxSenderBean;
import com.pelraria.common.drawable.ClickThrottle;

class GroupBlindBoxClickListener implements View.OnClickListener
{
    /**
     * These four fields are package-visible because GroupBlindBoxRequestCallback reads them
     * through its owner reference.
     */
    final GroupBlindBoxSenderBean senderBean;
    final GroupBlindBoxItemBean itemBean;
    final GroupBlindBoxAdapter.GroupBlindBoxHolder holder;
    final GroupBlindBoxAdapter adapter;
    GroupBlindBoxClickListener(GroupBlindBoxAdapter adapter, GroupBlindBoxItemBean itemBean, GroupBlindBoxAdapter.GroupBlindBoxHolder holder, GroupBlindBoxSenderBean senderBean) {
        this.adapter = adapter;
        this.itemBean = itemBean;
        this.holder = holder;
        this.senderBean = senderBean;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // When the throttle refuses the tap, the method returns before any reward request is sent.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        BlindBoxRepository repository = BlindBoxRepository.getInstance();
        repository.loadBlindBoxReward(itemBean.getOrder_id(), new GroupBlindBoxRequestCallback(this));
    }
}
