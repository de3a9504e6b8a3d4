/*
 * Responds to the home app bar collapsing. It fades the top background from a drawable to white
 * and sends event 139 when the bar reaches or leaves the fully expanded position, using
 * pager.autoRefresh to send the "left" event only once.
 */
package com.pelraria.busniess.family.page;

import android.graphics.Color;

import com.google.android.material.appbar.AppBarLayout;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

class HomeAppBarOffsetListener implements AppBarLayout.BaseOnOffsetChangedListener {

    final FamilyCenterHomePager pager;

    HomeAppBarOffsetListener(FamilyCenterHomePager pager) {
        this.pager = pager;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset reported is zero or negative as the bar collapses, so the absolute value is
        // the collapsed distance in pixels.
        int offset = Math.abs(i);
        // background fades in over the first 150dp of collapse
        int alpha = (int) ((float) offset / DensityUtils.dpIntToPx(150) * 255.0F);
        // Because alpha is an int, this branch runs for any alpha of 1 or more. For example, if
        // 150dp is 450px, an offset of 225 gives alpha 127; an offset past 450 is capped at 255.
        if (alpha > 0.5) {
            pager.bgView.setBackgroundColor(Color.argb(Math.min(alpha, 255), 255, 255, 255));
        } else {
            pager.bgView.setBackgroundResource(R.drawable.top_agent_bg);
        }
        // Tag 2 is sent on each callback at offset 0 and arms autoRefresh.
        if (offset == 0) {
            pager.autoRefresh = true;
            TaggedValue value = new TaggedValue();
            value.setCode(139);
            value.setTag(2);
            EventDispatcher.getInstance().dispatchEvent(value);
        } else if (pager.autoRefresh) {
            pager.autoRefresh = false;
            TaggedValue value = new TaggedValue();
            value.setCode(139);
            value.setTag(1);
            EventDispatcher.getInstance().dispatchEvent(value);
        }
    }
}
