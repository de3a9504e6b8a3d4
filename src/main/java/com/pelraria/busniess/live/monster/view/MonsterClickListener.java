/*
 * Opens the monster's jump address in a banner dialog when the float view is tapped, adding the
 * view's target id and business type as query parameters.
 */
package com.pelraria.busniess.live.monster.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.banner.BannerHeightDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.StringUtils2;

class MonsterClickListener implements View.OnClickListener {
    final MonsterFloatView floatView;

    MonsterClickListener(MonsterFloatView f) {
        floatView = f;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Does nothing until updateState has stored a bean with a non-empty jump address.
        if (floatView.monsterBean != null && !TextUtils.isEmpty(floatView.monsterBean.getJump_url())) {
            // The view's context is cast to Activity, so the float view must be built with an
            // Activity context; the dialog is 550 dp tall.
            BannerHeightDialog bannerDialog = new BannerHeightDialog((Activity) floatView.context, DensityUtils.dpIntToPx(550), 1);
            String url = StringUtils2.appendQuery(floatView.monsterBean.getJump_url(), "targetId=" + floatView.targetId + "&type=" + floatView.bizType);
            bannerDialog.showUrl(url);
        }
    }
}
