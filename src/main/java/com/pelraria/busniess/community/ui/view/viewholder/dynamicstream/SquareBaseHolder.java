/*
 * Base ViewHolder for dynamic-stream rows. Subclasses override bindItem or bindDynamicInfo and
 * call super so the base keeps the current section or post. The adapter records the row's list and
 * sub-positions through the setters. reportPlayback reads the stored DynamicInfo, so it must
 * follow bindDynamicInfo. A start report (true) must come before its stop report (false) so that
 * the elapsed time can be measured.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.screenlog.CommunityLogInfo;
import com.pelraria.busniess.screenlog.CommunityLogUtil;
import com.pelraria.busniess.screenlog.UuidGenerator;
import com.pelraria.common.drawable.StringUtils2;

public class SquareBaseHolder extends RecyclerView.ViewHolder {
    /**
     * Set only through bindDynamicInfo. reportPlayback does nothing while this is null.
     */
    public DynamicInfo dynamicInfo;
    /**
     * Set by bindItem on every bind, including for sections a subclass then rejects.
     */
    public BaseSectionBean dynamicItem;
    private int listPosition;
    private int subPosition;
    protected Context context;

    public SquareBaseHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void bindDynamicInfo(DynamicInfo info, int listPosition) {
        this.dynamicInfo = info;
    }

    public void bindItem(BaseSectionBean item, int listPosition) {
        this.dynamicItem = item;
    }

    /**
     * On a start report (true), this raises the stored play counter by one and records the current
     * time as the start. Both kinds of report then build a video log from the same info and send
     * it through CommunityLogUtil.reportVideo.
     */
    public void reportPlayback(boolean isCallPlay) {
        if (dynamicInfo == null) return;
        if (isCallPlay) {
            // The counter is read through StringUtils2.toInt, so a stored "4" is written back as
            // 5.
            dynamicInfo.setVideoPlayTimes(StringUtils2.toInt(dynamicInfo.getVideoPlayTimes()) + 1);
            dynamicInfo.setStartPlayTime(System.currentTimeMillis());
        }
        CommunityLogInfo logInfo = CommunityLogUtil.buildLogInfo(dynamicInfo);
        logInfo.setBlockid(dynamicInfo.getScrBlockId());
        logInfo.setVideoType("1");
        logInfo.setVideoId(dynamicInfo.getVideoUrl());
        logInfo.setSumtime(dynamicInfo.getVideoTime());
        String sumTime = "";
        // Only a stop report that follows a recorded start fills playsumtime. For example, a start
        // at 1000 ms and a stop at 4500 ms give "3500". A zero or negative difference is sent as
        // "0".
        if (!isCallPlay && dynamicInfo.getStartPlayTime() > 0) {
            // The millisecond difference is narrowed to int before it is checked.
            int time = (int) (System.currentTimeMillis() - dynamicInfo.getStartPlayTime());
            sumTime = (time > 0 ? "" + time : "0");
            logInfo.setPlaysumtime(sumTime);
        }
        String uniqueId = "";
        // Start reports carry a new UuidGenerator string with every dash removed, while stop
        // reports send an empty id.
        if (isCallPlay) {
            uniqueId = new UuidGenerator().toString().replaceAll("-", "");
        }
        logInfo.setUniqueid(uniqueId);
        CommunityLogUtil.reportVideo(logInfo);
    }


    public void setSubPosition(int subPosition) {
        this.subPosition = subPosition;
    }


    public int getListPosition() {
        return listPosition;
    }

    public int getSubPosition() {
        return subPosition;
    }
}
