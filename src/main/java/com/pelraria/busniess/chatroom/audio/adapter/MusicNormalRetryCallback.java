/*
 * Handles a seat-selection result for a song tap. When selected is true, it requests the song
 * again through the adapter's requestSong, using the tapped row's edit button, song and captured
 * position; a false result leaves everything as it is.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import com.pelraria.busniess.chatroom.bean.SeatSelection;
import com.pelraria.callback.CompleteCallback;

class MusicNormalRetryCallback implements CompleteCallback<SeatSelection> {
    final MusicItemClickListener holder;

    MusicNormalRetryCallback(MusicItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(SeatSelection requestSongFromUrl) {
        if (requestSongFromUrl.selected) {
            holder.adapter.requestSong(holder.holder.editButton, holder.music, holder.position);
        }
    }
}
