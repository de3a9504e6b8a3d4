/*
 * Handles a tap on a gift cell. It hides the long-press hint, steps the gift through its fast-send
 * counts when it has any, refreshes the affected cells and forwards the tap to the adapter's click
 * listener. The adapter's checkedIndex is shared state: it is read to refresh the previously
 * selected cell and only then overwritten with this cell's position.
 */
package com.pelraria.busniess.gift.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;

import java.util.List;

class GiftItemClickListener implements View.OnClickListener
{
    final GiftEntity entity;
    final GiftAdapter.GiftHolder holder;
    final GiftAdapter adapter;

    GiftItemClickListener(GiftAdapter adapter, GiftEntity entity, GiftAdapter.GiftHolder holder)
    {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        entity.setPress_anime_index(-1);
        holder.longPressTag.setVisibility(View.GONE);
        GiftPressAnimator.cancelAt(entity.getPress_anime_index());
        // When no click listener is set, the tap only hides the long-press hint; the fast-send
        // index and checkedIndex stay unchanged.
        if (adapter.clickListener != null) {
            if (entity.isFastSend()) {
                List<GiftComponent> component = entity.getGiftFastSend();
                if (component != null && component.size() > 0) {
                    //选中点击
                    if (entity.curGiftFastIndex == component.size() - 1 || !entity.isChecked()) {
                        entity.curGiftFastIndex = 0;
                    }
                    else {
                        entity.curGiftFastIndex += 1;
                    }
                    GiftComponent curComponent = component.get(entity.curGiftFastIndex);
                    holder.tagView.setText("x" + curComponent.getCount());
                    adapter.playScaleAnimation(holder.tagView);
                    // The previously checked cell is redrawn too, skipping -1 (nothing checked
                    // yet) and this same cell, which is refreshed on the next line.
                    if (adapter.checkedIndex != -1 && adapter.checkedIndex != holder.getAdapterPosition()) {
                        adapter.notifyItemChanged(adapter.checkedIndex);
                    }
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                }
            } else {
                // Gifts without fast-send always keep index 0, so switching back to one starts
                // from the first count.
                entity.curGiftFastIndex = 0;
            }
            adapter.clickListener.onGiftClick(v, entity, holder.getAdapterPosition());
            // This assignment must follow the refresh above, which still needs the old checked
            // position.
            adapter.checkedIndex = holder.getAdapterPosition();
        }
    }
}
