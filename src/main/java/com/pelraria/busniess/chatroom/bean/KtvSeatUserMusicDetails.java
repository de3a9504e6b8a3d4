/*
 * Groups a song count with a list of KtvUserPlayer playback entries for a seat user. The count is
 * stored on its own and is not derived from the list size, so the two can differ. The list is null
 * until set.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 麦位用户播放之详细信息
 */
public class KtvSeatUserMusicDetails implements Serializable {
    private int playSongCount;//歌曲数量
    private List<KtvUserPlayer> userPlayStatusList;//歌曲播放状态列表

    public int getPlaySongCount() {
        return playSongCount;
    }

    public List<KtvUserPlayer> getUserPlayStatusList() {
        return userPlayStatusList;
    }

    public void setPlaySongCount(int playSongCount) {
        this.playSongCount = playSongCount;
    }

    public void setUserPlayStatusList(List<KtvUserPlayer> userPlayStatusList) {
        this.userPlayStatusList = userPlayStatusList;
    }
}
