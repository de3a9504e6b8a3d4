/*
 * Handles the server reply to sending a room red packet. It re-enables the pager's send button,
 * rejects a reply without a packet id, may forward the packet to the pager's listener with the
 * bless text captured at send time, and then closes the dialog.
 */
package com.pelraria.busniess.live.redpackage.pager;

import android.text.TextUtils;

import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.biz.live.redpacket.RoomTypeChecker;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

// RequestCallback for sending a room red packet in SendRoomRedPacketPager.
// On success, notifies the red-packet listener and dismisses the dialog.
// On error, shows an error toast.
class SendRedPacketCallback implements RequestCallback<RoomRedPacketBean> {
    final String bless;
    final SendRoomRedPacketPager pager;

    SendRedPacketCallback(SendRoomRedPacketPager pagerInstance, String blessText) {
        this.pager = pagerInstance;
        this.bless = blessText;
    }

    @Override
    public void onSuccess(RoomRedPacketBean packet) {
        pager.sendButton.setClickable(true);
        // A null packet or an empty id counts as failure: a toast is shown and the dialog stays
        // open.
        if (packet == null || TextUtils.isEmpty(packet.getRedpacketId())) {
            UserErrorToaster.showErrorMessage("网络异常");
            return;
        }
        // The listener is told only for an allowed room type with no positive delay; a delayed
        // packet skips it, but the dialog still closes.
        if (RoomTypeChecker.isRoomTypeAllowed(pager.roomType)
                && StringUtils2.toFloat(packet.getDelay()) <= 0.0f
                && pager.redPacketListener != null) {
            packet.setBless(this.bless);
            packet.setRedPacketType(pager.sendMode);
            pager.redPacketListener.onRedPacketSent(packet, pager.publicFlag);
        }
        if (!pager.activity.isFinishing() && pager.dialog != null) {
            pager.dialog.dismiss();
        }
    }

    @Override
    public void onError(int msgId, String msg) {
        pager.sendButton.setClickable(true);
        UserErrorToaster.showErrorMessage(msg);
    }
}
