/*
 * Handles a long press on a gift cell. It hides the long-press hint and, when the gift has a
 * non-empty long-press URL, opens that URL as a web page.
 */
package com.pelraria.busniess.gift.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.util.share.AppNavigator;

class GiftItemLongClickListener implements View.OnLongClickListener
{
    final GiftAdapter.GiftHolder holder;
    final GiftAdapter adapter;
    final GiftEntity entity;

    GiftItemLongClickListener(GiftAdapter adapter, GiftEntity entity, GiftAdapter.GiftHolder holder)
    {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(final View v) {
        entity.setPress_anime_index(-1);
        holder.longPressTag.setVisibility(View.GONE);
        GiftPressAnimator.cancelAt(entity.getPress_anime_index());
        if (!TextUtils.isEmpty(entity.getLong_press_url())) {
            AppNavigator.openH5Url(adapter.context, entity.getLong_press_url());
        }
        // Returning false leaves the long press unconsumed, so under Android's touch handling the
        // ordinary click listener can still fire when the finger lifts.
        return false;
    }
}
