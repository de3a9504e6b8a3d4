/*
 * Completion callback for loading one seat. It finds the matching entry in the view's seatList by
 * seat id, gives it the stored video view and local-video flag, then passes the loaded seat to
 * updateSeat.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.callback.CompleteCallback;

class SeatLoadCallback implements CompleteCallback<Seat> {
    final VideoLiveBroadcastBaseView view;
    final View seatView;
    final boolean hasLocalVideo;
    final int seatIndex;

    SeatLoadCallback(VideoLiveBroadcastBaseView view, View seatView, boolean hasLocalVideo, int seatIndex) {
        this.view = view;
        this.seatView = seatView;
        this.hasLocalVideo = hasLocalVideo;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onComplete(Seat s) {
        // Only the first entry with an equal seat id is changed. If none matches, nothing is
        // attached but updateSeat still runs.
        if (s != null) {
            int j = 0;
            while (j < this.view.seatList.size()) {
                if (!TextUtils.equals(s.getSeatId(), this.view.seatList.get(j).getSeatId())) {
                    j++;
                } else {
                    this.view.seatList.get(j).setView(this.seatView);
                    this.view.seatList.get(j).setHasLocalVideo(this.hasLocalVideo);
                    break;
                }
            }
            this.view.updateSeat(s);
            return;
        }
        // A null seat shows an error with the requested index appended, so index 3 ends in ":3".
        this.view.showError("获取麦位异常:" + this.seatIndex);
    }
}
