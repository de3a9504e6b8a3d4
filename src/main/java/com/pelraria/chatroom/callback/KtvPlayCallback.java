/*
 * Notifies a listener with the current player and that player's music details together in one call
 * whenever they change.
 */
package com.pelraria.chatroom.callback;

import com.pelraria.busniess.chatroom.bean.KtvSeatUserMusicDetails;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;

public interface KtvPlayCallback {
    /**
     * @param player      正在播放的人的信息
     * @param musicDetail 正在播放的歌曲的信息
     */
    void onPlayerMusicChanged(KtvUserPlayer player, KtvSeatUserMusicDetails musicDetail);
}
