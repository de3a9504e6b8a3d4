/*
 * Opens the jump target of a floating message on tap. The click goes to TrackMethodHook first,
 * then BannerClickHandler gets the item's context, the bean's jump value and the source tag
 * "from_float_msg".
 */
package com.pelraria.busniess.danmaku;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.banner.BannerClickHandler;
import com.pelraria.busniess.danmaku.bean.FloatMsgBean;

class FloatMsgClickListener implements View.OnClickListener {
    final FloatMsgGiftItem item;
    final FloatMsgBean bean;

    FloatMsgClickListener(FloatMsgGiftItem item, FloatMsgBean bean) {
        this.item = item;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        BannerClickHandler.handleBannerClick(item.getContext(), bean.getJump(), "from_float_msg");
    }
}
