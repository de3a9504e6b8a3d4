/*
 * Handles a tap on a song's request button and picks one of four paths from the shared
 * ChatRoomState. A seated user requests the song straight through the adapter. When getUpMikeType2
 * is "1", the request goes through fetchRoomGifts with a MusicNormalReadyCallback. Otherwise the
 * live type and role decide between two paths: applying for a seat first (applySeat with a
 * MusicNormalRetryCallback), or requesting the song by room id. Both callbacks receive this
 * listener, so they can read its adapter, holder, music and position.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.live.bean.LiveInfo;

//点击按钮回调
class MusicItemClickListener implements View.OnClickListener {
    final MusicNormalListAdapter adapter;
    final KtvMusic music;
    final int position;
    final MusicNormalListAdapter.MusicNormalViewHolder holder;

    MusicItemClickListener(MusicNormalListAdapter adapter, MusicNormalListAdapter.MusicNormalViewHolder holder, KtvMusic music, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (ChatRoomState.getInstance().isSeated()) { //本地有 坐席
            adapter.requestSong(holder.editButton, music, position);
        } else if (TextUtils.equals("1", ChatRoomState.getInstance().getUpMikeType2())) {
            ChatRoomRequestApi.fetchRoomGifts("", new MusicNormalReadyCallback(this));
        } else {
            // With no LiveInfo in ChatRoomState, the tap does nothing.
            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            if (info != null) {
                boolean needApply = false;
                String role = ChatRoomState.getInstance().getRole2();
                // For live types "3", "4" and "5", both roles "2" and "3" need a seat application.
                // For any other live type, only role "2" does. Example: live type "1" with role
                // "3" leaves needApply false and requests the song directly.
                if (TextUtils.equals("3", info.getLiveType())
                        || TextUtils.equals("5", info.getLiveType())
                        || TextUtils.equals("4", info.getLiveType())) {
                    if (TextUtils.equals(role, "2") || TextUtils.equals(role, "3")) {
                        needApply = true;
                    }

                } else {
                    if (TextUtils.equals(role, "2")) {
                        needApply = true;
                    }
                }


                if (needApply) {
                    // Passes the live id, an empty string and the fixed value 12 to applySeat.
                    LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), "", 12, new MusicNormalRetryCallback(this));
                } else {
                    adapter.requestSongFromUrl(info.getId(), holder.editButton, music, position);
                }
            }
        }
    }
}
