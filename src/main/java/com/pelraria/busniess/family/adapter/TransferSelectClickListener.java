/*
 * Toggles the selection of one row in the transfer list and updates its check icon. It then fades
 * the title view's gradient background when no row stays selected.
 */
package com.pelraria.busniess.family.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;
import com.pelraria.busniess.family.bean.FamilyDetailInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;

class TransferSelectClickListener implements View.OnClickListener {
    final FamilyTransferListAdapter adapter;
    final FamilyDetailInfo item;
    final FamilyTransferListAdapter.FamilyTransferViewHolder holder;

    TransferSelectClickListener(FamilyTransferListAdapter adapter, FamilyDetailInfo item, FamilyTransferListAdapter.FamilyTransferViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Number of selected items once this item's selection is toggled
        int selectedCount = 0;

        // Counts the rows whose isEnabled is true before this row is toggled.
        for (int index = 0; index < this.adapter.items.size(); ++index) {
            if (this.adapter.items.get(index).isEnabled()) {
                ++selectedCount;
            }
        }

        // Adjusts the count for the coming toggle: with row A on and row B off, tapping A gives 1
        // then 0, and tapping B gives 1 then 2.
        if (this.item.isEnabled()) {
            --selectedCount;
        } else {
            ++selectedCount;
        }

        // The flag flips only after the count is fixed, so the icon chosen below shows the new
        // state.
        this.item.setEnabled(!this.item.isEnabled());
        if (this.item.isEnabled()) {
            this.holder.selectIcon.setImageResource(R.drawable.im_share_selected);
        } else {
            this.holder.selectIcon.setImageResource(R.drawable.im_share_unselected);
        }

        GradientDrawable drawable;
        // Both branches build the same gradient; only the no-selection case sets alpha 102 out of
        // 255, about 40% opacity.
        if (selectedCount > 0) {
            this.adapter.titleView.setBackground(DrawableUtils.createGradient(DensityUtils.dpIntToPx(25), new int[]{-7514116, -2073089}, GradientDrawable.Orientation.BL_TR));
        } else {
            drawable = DrawableUtils.createGradient(DensityUtils.dpIntToPx(25), new int[]{-7514116, -2073089}, GradientDrawable.Orientation.BL_TR);
            drawable.setAlpha(102);
            this.adapter.titleView.setBackground(drawable);
        }

    }
}
