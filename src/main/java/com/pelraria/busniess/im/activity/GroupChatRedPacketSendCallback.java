/*
 * Turns a send made in SendAirdropsDialog into a message for GroupChatActivity's group. An airdrop
 * choice becomes an airdrops message and a red packet becomes a red-packet message, both with a
 * leading true and a trailing 2.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.airdrops.dialog.SendAirdropsDialog;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;

class GroupChatRedPacketSendCallback implements SendAirdropsDialog.OnAirdropSendListener {
    final GroupChatRedPacketListener it;

    GroupChatRedPacketSendCallback(GroupChatRedPacketListener it) {
        this.it = it;
    }

    @Override
    public void onAirdropsSelected(AirdropsNodeBean airdropsBean) {
        // Only types 1 and 2 send anything, each with its own fixed text, and a null bean or any
        // other type sends nothing. The order id and the active and invalid times come from the
        // bean.
        if (airdropsBean != null) {
            if (airdropsBean.getAirdropsType() == 1) {
                MessageSender.sendAirdropsMessage(true, this.it.activity.groupInfo.getId(), "", "", "", airdropsBean.getOrder_id(), "召唤了豪华空投！", airdropsBean.getAirdropsType(), airdropsBean.getActive_time(), airdropsBean.getInvalid_time(), 2, null);
            } else if (airdropsBean.getAirdropsType() == 2) {
                MessageSender.sendAirdropsMessage(true, this.it.activity.groupInfo.getId(), "", "", "", airdropsBean.getOrder_id(), "召唤了超级空投！", airdropsBean.getAirdropsType(), airdropsBean.getActive_time(), airdropsBean.getInvalid_time(), 2, null);
            }
        }
    }

    @Override
    public void onRedPacketSent(RoomRedPacketBean bean, boolean isFaceTime) {
        // The packet's id, blessing and type are forwarded unchanged to the group.
        MessageSender.sendRedPacketMessage(true, this.it.activity.groupInfo.getId(), "", "", "", bean.getRedpacketId(), bean.getBless(), bean.getRedPacketType(), 2, null);
    }
}
