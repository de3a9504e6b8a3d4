/*
 * Receives RTC engine callbacks for one call room and turns them into room actions. Most events go
 * to the main thread as small Runnable tasks that hold this listener, and those tasks read and
 * change the shared room there. onUserJoined does its bookkeeping on the calling thread before it
 * posts its task. A successful channel join starts the call directly.
 */
package com.pelraria.videochat.call;

import android.os.SystemClock;

import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.videochat.call2.VideoCallLogger;

class RtcEventListener extends com.pelraria.rtc.engine.RtcEventListener {
    final VideoChatCallController room;
    
    RtcEventListener(VideoChatCallController videoChatCallController) {
        this.room = videoChatCallController;
    }
    
    @Override // com.pelraria.module.rtc.BaseRtcEventListener
    public void onConnectionLost() {
        super.onConnectionLost();
        ThreadUtils2.runOnMainThread(new CallTimeoutTask(this));
    }
    
    @Override // com.pelraria.module.rtc.BaseRtcEventListener
    public void onUserJoined(int uid) {
        // Marks the call connected and sets ringStartTime, which TimerHandler uses from then on to
        // compute talk time on each tick.
        this.room.callParam.setConnect(true);
        this.room.ringStartTime = SystemClock.elapsedRealtime();
        this.room.reportSignal("ANSWER_CALL");
        ThreadUtils2.runOnMainThread(new AnswerCallTask(this, uid));
        // Role decides the extra steps: a random-chat caller reports the connection to the match
        // manager, a callee from a normal source leaves random matching, and any caller reports
        // log code 1301.
        if (this.room.isCaller() && this.room.isRandomChat()) {
            RandomMatchManager.getInstance().reportConnectDone(this.room.callParam);
        }
        if (!this.room.isCaller() && this.room.isNormalFrom()) {
            RandomMatchManager.getInstance().leaveChat();
        }
        if (this.room.isCaller()) {
            this.room.callParam.setLogCode("1301");
            VideoCallLogger.reportCallEnd(this.room.callParam);
        }
    }
    
    @Override // com.pelraria.module.rtc.BaseRtcEventListener
    public void onError(int err) {
        super.onError(err);
        VideoChatCallController.logEvent(this.room, "声网错误回调:err:" + err, "audio_shengwang_err");
    }
    
    @Override // com.pelraria.module.rtc.BaseRtcEventListener
    public void onUserOffline(int uid, int state) {
        super.onUserOffline(uid, state);
        ThreadUtils2.runOnMainThread(new PeerDisconnectTask(this, uid, state));
    }
    
    @Override // com.pelraria.module.rtc.BaseRtcEventListener
    public void onRemoteVideoStateChanged(int uid, int state) {
        ThreadUtils2.runOnMainThread(new NotifyStatusTask(this, uid, state));
    }
    
    @Override // com.pelraria.module.rtc.BaseRtcEventListener
    public void onConnectionStateChanged(int state) {
        ThreadUtils2.runOnMainThread(new LeaveRoomTask(this, state));
    }
    
    @Override // com.pelraria.module.rtc.BaseRtcEventListener
    public void onJoinChannelSuccess() {
        this.room.startCall();
    }
}
