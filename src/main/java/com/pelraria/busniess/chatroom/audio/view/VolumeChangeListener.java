/*
 * Receives chat-room engine events for the audio room container and routes them. Volume reports
 * drive speaking indicators: in type-six live rooms they start or stop the top title waves, and
 * otherwise they mark speaking seats. The shared volumeMap keeps the last time each user's volume
 * reached 10, and a quiet user is cleared only after more than 3000 ms since then. Device, seat
 * and raw audio events go to the KTV layout when it is the active one. Mute changes drive retries
 * of the PK channel relay, with a failure report after three tries.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.chatroom.bean.AudioPkChannelToken;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.rtc.engine.VolumeInfo;
import com.pelraria.chatroom.callback.ChatRoomEventListener;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 音量变化监听
 */
class VolumeChangeListener extends ChatRoomEventListener {

    final AudioViewContainer container;

    /**
     * Values are read back as Long elapsedRealtime milliseconds, so entries must be stored as Long
     * under uid or invite-code strings.
     */
    final ConcurrentHashMap volumeMap;

    VolumeChangeListener(AudioViewContainer container, ConcurrentHashMap volumeMap) {
        this.container = container;
        this.volumeMap = volumeMap;
    }

    @Override
    public void onStatusChanged(int deviceId) {
        // The device id is stored as the player's volume mode before event 190 is sent, so
        // handlers of that event can read the new value.
        KtvMusicPlayer.volumeMode = deviceId;
        EventDispatcher.getInstance().sendEvent(190);
    }

    @Override
    public void onSeatChanged(int operation, int seatId) {
        // Seat commands, and audio frames below, are dropped unless the container's seat layout is
        // the KTV one.
        if (container.seatLayout instanceof AudioSeatsLayoutKTV) {
            ((AudioSeatsLayoutKTV) container.seatLayout).sendCommand(operation, seatId);
        }
    }

    @Override
    public void onDataReceived(int audioPerFrameSize, int sampleRate, byte[] bytes) {
        if (container.seatLayout instanceof AudioSeatsLayoutKTV) {
            ((AudioSeatsLayoutKTV) container.seatLayout).sendData(audioPerFrameSize, sampleRate, bytes);
        }
    }

    @Override
    public void onMessagesReceived(List<VolumeInfo> list) {
        if (ChatRoomState.getInstance().isTypeSixLive()) {
            // A null or empty list stops the waves at once.
            if (list == null || list.size() <= 0) {
                container.topTitleView.stopWavesAnim();
                return;
            }
            for (VolumeInfo info : list) {
                // Loud users refresh their timestamp and keep the waves running. A quiet user with
                // no entry is given the current time, so the first quiet report never stops the
                // waves.
                if (info.volume >= 10) {
                    volumeMap.put(String.valueOf(info.uid), SystemClock.elapsedRealtime());
                    container.topTitleView.startWavesAnim();
                } else {
                    Long lastVoiceTime = (Long) volumeMap.get(String.valueOf(info.uid));
                    if (null == lastVoiceTime) {
                        lastVoiceTime = SystemClock.elapsedRealtime();
                    }
                    // For example, last loud at 10000 ms and now 13500 ms gives 3500, which is
                    // over 3000, so the entry is dropped and the waves stop; at 12000 ms the gap
                    // is 2000 and nothing changes.
                    if (SystemClock.elapsedRealtime() - lastVoiceTime > 3000) {
                        volumeMap.remove(String.valueOf(info.uid));
                        container.topTitleView.stopWavesAnim();
                    }
                }
            }
        } else {
            if (list != null && list.size() > 0) {
                for (VolumeInfo info : list) {
                    String inviteCode;
                    Seat seat;
                    // Uid "0" is treated as this device, so its own seat and invite code are used.
                    if (TextUtils.equals("0", info.uid)) {
                        inviteCode = XMParams.getInviteCode();
                        seat = ChatRoomState.getInstance().getMySeat();
                    } else {
                        inviteCode = String.valueOf(info.uid);
                        seat = ChatRoomState.getInstance().getSeatByInviteCode(inviteCode);
                    }
                    // Users without a seat in the shared state are skipped and never enter the
                    // map.
                    if (seat == null) {
                        continue;
                    }
                    if (info.volume >= 10) {
                        // A loud seat is shown as speaking unless its speaking is closed, and its
                        // invite code gets a fresh timestamp.
                        container.seatLayout.setSeat(seat, !seat.isCloseSpeak());
                        volumeMap.put(inviteCode, SystemClock.elapsedRealtime());
                    } else {
                        Long lastVoiceTime = (Long) volumeMap.get(inviteCode);
                        if (null == lastVoiceTime) {
                            lastVoiceTime = SystemClock.elapsedRealtime();
                        }
                        if (SystemClock.elapsedRealtime() - lastVoiceTime > 3000) {
                            // After more than 3000 ms of quiet, the seat is shown silent and its
                            // key removed. Later quiet reports then start from a fresh time and
                            // change nothing until the user is loud again.
                            container.seatLayout.setSeat(seat, false);
                            volumeMap.remove(inviteCode);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if (mute) {
            // Muting resets the relay retry counter.
            container.pkRelayRetryCount = 0;
        } else {
            // Unmuting outside a PK leaves the counter as it is.
            if (ChatRoomState.getInstance().getOrCreatePkInfo().isInPk()) {
                // While in a PK, the first three unmute events in a row each refresh the PK room.
                // The fourth resets the counter, dispatches a report with code 33 and the channel
                // token text when present, and tells the container that the relay failed.
                if (container.pkRelayRetryCount < 3) {
                    container.pkRelayRetryCount++;
                    container.refreshPkRoom();
                } else {
                    container.pkRelayRetryCount = 0;
                    PageItem item = new PageItem();
                    item.setCode(33);
                    item.setName("sub_type_audio_pk_error");
                    item.setImagePath("语音房PK频道转发失败:" + XMParams.getAccountId() + ":" + ChatRoomState.getInstance().getLiveId());

                    AudioPkChannelToken token = ChatRoomState.getInstance().getOrCreatePkInfo().getChannelToken();
                    if (token != null) {
                        item.setDescription(token.toString());
                    }
                    ReportSender.dispatchReport(item);
                    container.onPkChannelRelayFailed();
                }
            }
        }
    }
}
