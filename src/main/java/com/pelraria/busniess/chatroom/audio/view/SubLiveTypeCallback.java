/*
 * When the sub-live-type change reports back, dismisses the container's loading dialog. On a true
 * result, it writes the new sub-live type into the shared live info and tells the container that
 * the compere changed.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;

/**
 * 子直播类型切换回调
 */
class SubLiveTypeCallback implements CompleteCallback<Boolean> {

    final SeatRemoveConfirmListener holder;

    SubLiveTypeCallback(SeatRemoveConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(Boolean isExit) {
        // Dismissed first, so the loading dialog closes whatever the outcome.
        holder.container.loadingDialog.dismiss();
        if (isExit) {
            // If the shared state already reports the same sub-live type, nothing is updated or
            // announced.
            if (TextUtils.equals(holder.subLiveType, ChatRoomState.getInstance().getSubLiveType2())) {
                return;
            }

            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            if (info != null) {
                info.setSubLiveType(String.valueOf(holder.subLiveType));
            }
            holder.container.onCompereChanged();
        }
    }
}
