/*
 * Forwards a sent red-packet result, with its boolean flag unchanged, to the send dialog's
 * sendListener; a null listener drops the event, and the field is read on each call.
 */
package com.pelraria.busniess.airdrops.dialog;

import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.live.redpackage.pager.SendRoomRedPacketPager;

class RedPacketSendForwarder implements SendRoomRedPacketPager.RedPacketListener
{
    final SendAirdropsDialog panel;
    
    RedPacketSendForwarder(final SendAirdropsDialog panel) {
        this.panel = panel;
    }
    
    @Override
    public void onRedPacketSent(final RoomRedPacketBean roomRedPacketBean, final boolean b) {
        if (this.panel.sendListener != null) {
            this.panel.sendListener.onRedPacketSent(roomRedPacketBean, b);
        }
    }
}
