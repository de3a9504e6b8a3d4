/*
 * Handles a tap on a dynamic's content area in the square feed. It opens the dynamic's detail
 * screen and reports a source log built from the dynamic, tagged with the callback's block id.
 * When the dynamic carries a point id type, it also reports the dynamic to the screen-log manager
 * for that type. All data comes from the SquareDynamicHolder the listener was built with.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.ui.activity.DynamicDetailActivity;
import com.pelraria.busniess.screenlog.CommunityLogInfo;
import com.pelraria.busniess.screenlog.CommunityLogUtil;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.busniess.screenlog.ScreenLogManager;

/**
 * 动态区域点击事件(跳转到动态详情)
 */
class DynamicItemClickListener implements View.OnClickListener {
    final  SquareDynamicHolder holder;
    final  int position;

    DynamicItemClickListener(SquareDynamicHolder outer, int position) {
        holder = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only a listener built with position 0 acts, and only once the holder has a dynamicItem;
        // in any other case the tap is passed to the tracker hook and nothing else happens.
        if (position == 0 && holder.dynamicItem != null) {
            DynamicDetailActivity.start(holder.context, holder.dynamicInfo);

            CommunityLogInfo logInfo = CommunityLogUtil.buildLogInfo(holder.dynamicInfo);
            logInfo.setBlockid(holder.dynamicCallback.getBlockId());
            CommunityLogUtil.reportSource(logInfo);

            // 广场流动态埋点上报
            LogBaseEntity info = holder.dynamicInfo;
            // The point id type selects the ScreenLogManager instance, so a null dynamic or an
            // empty type skips this report.
            if (info != null && !TextUtils.isEmpty(info.getPointIdType())) {
                ScreenLogManager.getInstance(holder.dynamicInfo.getPointIdType()).reportEntity(holder.dynamicInfo);
            }
        }
    }
}
