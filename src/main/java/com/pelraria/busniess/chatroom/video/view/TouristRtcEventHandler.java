/*
 * Maps RTC engine events onto the viewer's seat view. Volume reports drive per-seat speaking
 * animations, with lastTimeMap holding the last loud moment for each invite code. Join, leave and
 * kick events go to the view's seat hooks, and an audio change closes the local video.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.channel.XMParams;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chatroom.callback.ChatRoomEventListener;
import com.pelraria.rtc.engine.VolumeInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;

import java.util.List;

class TouristRtcEventHandler extends ChatRoomEventListener {
    final VideoTouristBroadcastView view;

    TouristRtcEventHandler(VideoTouristBroadcastView view) {
        this.view = view;
    }

    @Override
    public void onConnected() {
    }

    /**
     * A non-empty report checks only the listed speakers. An empty or null report sweeps all
     * occupied seats, so users who have gone quiet still time out.
     */
    @Override
    public void onMessagesReceived(List<VolumeInfo> speakers) {
        String inviteCode;
        Seat seat;
        if (speakers != null && speakers.size() > 0) {
            for (VolumeInfo uid : speakers) {
                // Uid "0" stands for the local user, whose timestamps are keyed by the invite code.
                if (TextUtils.equals("0", uid.uid)) {
                    inviteCode = XMParams.getInviteCode();
                    seat = ChatRoomState.getInstance().getMySeat();
                } else {
                    inviteCode = String.valueOf(uid.uid);
                    seat = ChatRoomState.getInstance().getSeatByInviteCode(inviteCode);
                }
                if (seat != null) {
                    // A seat missing from the view's list gives -1 and is skipped.
                    int seatIndex = this.view.indexOfSeat(seat);
                    if (seatIndex != -1) {
                        // A volume of 10 or more counts as loud: the seat's animation is paused
                        // and the current time stored.
                        if (uid.volume >= 10.0d) {
                            this.view.allTouristSeatView.pauseSeatAnimation(seatIndex);
                            this.view.lastTimeMap.put(inviteCode, SystemClock.elapsedRealtime());
                        } else {
                            // the speaking state ends only after 3 seconds of silence
                            Long lastUpdate = this.view.lastTimeMap.get(String.valueOf(inviteCode));
                            // With no stored time the gap is about zero, so a user never heard
                            // loud is never released and stays out of the map. Example: loud at
                            // 10000 ms, then a quiet report at 12500 gives 2500 and keeps the
                            // state; one at 13100 gives 3100 and releases it.
                            if (lastUpdate == null) {
                                lastUpdate = SystemClock.elapsedRealtime();
                            }
                            if (SystemClock.elapsedRealtime() - lastUpdate > 3000) {
                                this.view.allTouristSeatView.releaseSeatAnimation(seatIndex);
                                this.view.lastTimeMap.remove(inviteCode);
                            }
                        }
                    }
                }
            }
            return;
        }
        // The same 3000 ms timeout as above, applied by seat position to every occupied seat.
        for (int i = 0; i < this.view.seatList.size(); i++) {
            Seat seat2 = this.view.seatList.get(i);
            if (!seat2.isNoUser()) {
                Long lastUpdate2 = this.view.lastTimeMap.get(seat2.getUser().getInvitecode());
                if (lastUpdate2 == null) {
                    lastUpdate2 = SystemClock.elapsedRealtime();
                }
                if (SystemClock.elapsedRealtime() - lastUpdate2 > 3000) {
                    this.view.allTouristSeatView.releaseSeatAnimation(i);
                    this.view.lastTimeMap.remove(seat2.getUser().getInvitecode());
                }
            }
        }
    }

    @Override
    public void onAudioChanged(int reason) {
        // Does nothing without a local camera object. Otherwise the video is closed, and any
        // reason other than 123 also shows an error toast.
        if (this.view.videoProcess == null) {
            return;
        }
        this.view.closeVideo();
        if (123 != reason) {
            UserErrorToaster.showErrorMessage("连麦异常!请重新申请");
        }
    }

    /**
     * Join, leave and kick are handed to onSeatReady, onSeatLeft and onSeatStateChanged with the
     * same two ints.
     */
    @Override
    public void onUserJoined(int seatIndex, int state) {
        this.view.onSeatReady(seatIndex, state);
    }

    @Override
    public void onUserLeft(int seatIndex, int seatNo) {
        this.view.onSeatLeft(seatIndex, seatNo);
    }

    @Override
    public void onUserKicked(int seatIndex, int state) {
        this.view.onSeatStateChanged(seatIndex, state);
    }
}
