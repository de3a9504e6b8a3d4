/*
 * Touch listener for a DynamicContentView that opens DynamicDetailActivity for the view's post and
 * logs where the tap came from. It returns false on every path and never consumes the event, so
 * other touch and click handling on the view still runs.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.pelraria.busniess.community.ui.activity.DynamicDetailActivity;
import com.pelraria.busniess.screenlog.CommunityLogInfo;
import com.pelraria.busniess.screenlog.CommunityLogUtil;
import com.pelraria.busniess.screenlog.ScreenLogManager;

class DynamicContentTouchListener implements View.OnTouchListener {
    final DynamicContentView view;

    DynamicContentTouchListener(DynamicContentView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP, or an event whose x and y are both 0, gets past this check; for example,
        // a DOWN at (0,0) still passes.
        if (event.getAction() != MotionEvent.ACTION_UP
            && (event.getX() != 0 || event.getY() != 0)) {
            return false;
        }

        // Only a view with a nonzero id opens the detail page and sends the logs.
        if (v.getId() != 0) {
            DynamicDetailActivity.start(view.context, view.dynamicInfo);
            if (view.callback != null) {
                CommunityLogInfo logInfo = CommunityLogUtil.buildLogInfo(view.dynamicInfo);
                // The block id comes from the host callback, so the source report is sent only
                // when a callback is set.
                logInfo.setBlockid(view.callback.getBlockId());
                CommunityLogUtil.reportSource(logInfo);
            }
            if (view.dynamicInfo != null && !TextUtils.isEmpty(view.dynamicInfo.getPointIdType())) {
                ScreenLogManager.getInstance(view.dynamicInfo.getPointIdType()).reportEntity(view.dynamicInfo);
            }
        }
        return false;
    }
}
