/*
 * Follows the download of a chosen song and mirrors its progress in the adapter's list. Progress
 * sets the song status to "2" with a percentage, success sets it to "1" and re-enables the button,
 * and failure resets it to "0" and re-enables the button. Each of these refreshes only that row.
 * Every row update is skipped once the adapter's released flag is set. On success, an ordered song
 * is also reported to the room through chooseSong and sendMusicEdit; an unordered one only shows a
 * toast.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.widget.TextView;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.download2.DownloadListener;

class MusicPlayListener extends DownloadListener {
    final boolean isOrder;
    final KtvMusic music;
    final TextView view;
    final int position;
    final MusicNormalListAdapter adapter;
    /**
     * Time of the last progress refresh. It starts at 0, so the first progress event always
     * refreshes.
     */
    private long lastProgressTime;

    MusicPlayListener(MusicNormalListAdapter adapter, boolean isOrder, KtvMusic music, TextView view, int position) {
        this.adapter = adapter;
        this.isOrder = isOrder;
        this.music = music;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onDownloadSuccess() {
        super.onDownloadSuccess();
        // isOrder picks between reporting the choice to the room and only telling the user the
        // song was requested.
        if (isOrder) {
            KtvMusicApi.chooseSong(this.adapter.roomId, music.getId(), "0", null);
            KtvMusicPlayer.sendMusicEdit(1, music.getName());
        } else {
            UserErrorToaster.showErrorMessage("点歌成功，并已申请上麦");
        }
        if (!adapter.released) {
            music.setStatus("1");
            view.setEnabled(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onProgress(int totalProgress) {
        super.onProgress(totalProgress);
        if (!adapter.released) {
            // 限制刷新频率，500ms 内只刷新一次
            if (System.currentTimeMillis() - this.lastProgressTime > 500L) {
                this.lastProgressTime = System.currentTimeMillis();
                music.setStatus("2");
                music.setTotalProgress(totalProgress);
                adapter.notifyItemChanged(position); //刷新列表的当前位置
            }
        }
    }

    @Override
    public void onFailure() {
        super.onFailure();
        if (!adapter.released) {
            view.setEnabled(true);
            music.setStatus("0");
            this.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        UserErrorToaster.showErrorMessage("加载中");
    }
}
