/*
 * Section holding a list of LiveInfo entries, tagged type 6 by its constructor; the list is stored
 * by reference and stays null until set.
 */
package com.pelraria.busniess.community.bean.section;

import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

public class LiveSectionBean extends BaseSectionBean {

    private List<LiveInfo> liveInfos;

    public LiveSectionBean() {
        setType(6);
    }

    public void setLiveInfos(List<LiveInfo> liveInfos) {
        this.liveInfos = liveInfos;
    }

    public List<LiveInfo> getLiveInfos() {
        return liveInfos;
    }
}
