/*
 * Applies the result of opening a room red packet on the main thread, after the delay set by
 * RoomRedPacketCallback. It does nothing when the activity is gone. Otherwise it re-enables the
 * open button, rebinds the dialog to the returned packet so the matching view shows, and stops the
 * spin animator.
 */
package com.pelraria.b.m.redpacket.room;

import android.text.TextUtils;

import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class RedPacketClaimTask implements Runnable {

    final RoomRedPacketCallback callback;
    final RoomRedPacketBean redPacket;

    RedPacketClaimTask(RoomRedPacketCallback callback, RoomRedPacketBean redPacket) {
        this.callback = callback;
        this.redPacket = redPacket;
    }


    @Override
    public void run() {
        try {
            if (ActivityUtils.isActivityGone(callback.dialog.activity)) {
                return;
            }
            callback.dialog.openButton.setClickable(true);
            if (null == redPacket) {
                UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.bad_net_work));
                return;
            }
            // The response takes the id of the packet already shown, because bindRedPacket
            // replaces the dialog's packet and later requests read the id from it.
            redPacket.setRedpacketId(callback.dialog.redPacket.getRedpacketId());
            callback.dialog.bindRedPacket(redPacket, true);
            String type = redPacket.getType();
            // Only type 200 with a positive bonus, such as 20, sends event 157. A bonus of 0 sends
            // nothing.
            if (TextUtils.equals(type, "200") && StringUtils2.toInt(redPacket.getBonus()) > 0) {
                EventDispatcher.getInstance().sendEventWithData(157, redPacket);
            }
            callback.animator.end();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
