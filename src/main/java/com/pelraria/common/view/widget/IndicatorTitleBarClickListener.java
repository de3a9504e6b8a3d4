/*
 * Forwards clicks on the view with the back id to the title bar's back listener, if one is set,
 * after first passing every click to TrackMethodHook.onClick.
 */
package com.pelraria.common.view.widget;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

class IndicatorTitleBarClickListener implements View.OnClickListener {
    final IndicatorTitleBar titleBar;

    IndicatorTitleBarClickListener(IndicatorTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.iv_back && titleBar.backClickListener != null) {
            titleBar.backClickListener.onBackClick();
        }
    }
}
