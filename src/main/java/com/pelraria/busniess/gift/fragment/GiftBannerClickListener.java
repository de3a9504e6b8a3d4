/*
 * Click handler for a gift banner: after passing the view to TrackMethodHook.onClick, it opens the
 * gift's banner URL as an H5 page in the pager's context, and does nothing more when that URL is
 * null or empty.
 */
package com.pelraria.busniess.gift.fragment;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.busniess.gift.entity.GiftEntity;

class GiftBannerClickListener implements View.OnClickListener
{
    final GiftTabWidgetPager pager;
    final GiftEntity gift;

    GiftBannerClickListener(GiftTabWidgetPager pager, GiftEntity gift)
    {
        this.pager = pager;
        this.gift = gift;
    }

    @Override
    public void onClick(View v)
    {
        TrackMethodHook.onClick(v);
        if (!TextUtils.isEmpty(gift.getGiftBannerUrl()))
        {
            AppNavigator.openH5Url(pager.getContext(), gift.getGiftBannerUrl());
        }
    }
}
