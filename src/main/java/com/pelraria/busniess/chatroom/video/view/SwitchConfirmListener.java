/*
 * Confirms a sub live type switch. It blocks the switch to a guest sub type while the found mic
 * seat has video closed. Otherwise it shows loading and sends the request, and
 * SwitchResultCallback clears the loading and applies the result.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

/**
 * 切换直播子类型的确认回调
 */
class SwitchConfirmListener implements DialogFactory.ThreeButtonCallback {

    final BaseVideoLiveView view;
    final String targetId;

    SwitchConfirmListener(BaseVideoLiveView view, String targetId) {
        this.view = view;
        this.targetId = targetId;
    }

    @Override
    public void onConfirm() {
        //语音主向视频嘉宾主转换，需要检测是否是语音上麦
        Seat authSeat = ChatRoomState.getInstance().findMicSeat();
        // All three conditions must hold to block: a mic seat exists, its closedVideo is not 0,
        // and the target is a guest sub type. No loading is shown in that case.
        if (authSeat != null && authSeat.getClosedVideo() != 0 && LiveTypeUtils.isGuestSubType(targetId)) {
            UserErrorToaster.showErrorMessage("当前主持为语音上麦，不可切换");
            return;
        }
        // Loading is shown before the request, and SwitchResultCallback is what dismisses it.
        view.showLoading();
        LiveRoomApi.setSubLiveType(view.getCurrentLiveInfo().getId(), targetId,
                new SwitchResultCallback(SwitchConfirmListener.this));
    }

    /**
     * Cancel does nothing, so no request is sent.
     */
    @Override
    public void onCancel() {

    }
}
