/*
 * Handles a tap on a danmaku row: after a click-throttle check it reports the click for the bean,
 * then opens jumpUrl in a height-limited BannerHeightDialog or as a full H5 page, depending on the
 * bean's scroll height type.
 */
package com.pelraria.busniess.danmaku;

import android.app.Activity;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.banner.BannerHeightDialog;
import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.util.share.AppNavigator;

class DanmakuClickListener implements View.OnClickListener {
    final DanmakuItemLayout layout;
    final DammakuMsgBean bean;
    final String jumpUrl;

    DanmakuClickListener(DanmakuItemLayout layout, DammakuMsgBean bean, String jumpUrl) {
        this.layout = layout;
        this.bean = bean;
        this.jumpUrl = jumpUrl;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        //防抖处理
        if (ClickThrottle.canClickPrimary()) {
            //埋点
            this.layout.reportExposure(bean, true);

            // If a CommonH5Activity is already on top, the click is still reported, but no dialog
            // or page is opened.
            Activity activity = ActivityStack.top();
            if (activity != null && activity instanceof CommonH5Activity) {
                return;
            }

            // A positive scroll height type selects the dialog, sized from the bean's scroll
            // height. Zero or a negative value falls back to opening the plain H5 page from the
            // row's context.
            if (bean.getScrollHeightType() > 0) {
                new BannerHeightDialog(activity, bean.getScrollHeight(), bean.getScrollHeightType()).showUrl(jumpUrl);
            } else {
                //跳转落地页
                AppNavigator.openH5Url(layout.chestContainer.getContext(), jumpUrl);
            }
        }
    }
}
