/*
 * Runs on the main thread after the remote user joins: plays the connect sound, passes the joined
 * uid to the room callback, then shows at most one toast.
 */
package com.pelraria.videochat.call;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.videochat.match.FreeCallCardManager;
import com.pelraria.videochat.call2.SoundEffects;

class AnswerCallTask implements Runnable {
    final RtcEventListener listener;
    final int index;

    AnswerCallTask(RtcEventListener rtcEventListener, int index) {
        this.listener = rtcEventListener;
        this.index = index;
    }

    @Override
    public void run() {
        SoundEffects.playConnectSound(listener.room.callParam.getCallUserType());
        if (listener.room.callback != null) {
            listener.room.callback.onSizeChanged(this.index, 0);
        }
        String tip;
        // A random-chat caller with free calls left and a non-empty fromTag sees that tag. Any
        // other caller, or a callee outside random chat, gets no toast. A random-chat callee gets
        // the fixed warning.
        if (this.listener.room.isCaller() && !TextUtils.isEmpty(listener.room.fromTag) && FreeCallCardManager.getInstance().getFreeCallCount() > 0 && listener.room.isRandomChat()) {
            tip = listener.room.fromTag;
        } else if (listener.room.isCaller() || !listener.room.isRandomChat()) {
            return;
        } else {
            tip = "为保护对方权益，速配通话时间太短可能会没有收益哦";
        }
        UserErrorToaster.showErrorMessage(tip);
    }
}
