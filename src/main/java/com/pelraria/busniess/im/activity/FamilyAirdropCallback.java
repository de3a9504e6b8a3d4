/*
 * Turns a choice made in the send-airdrops dialog, opened from the family chat's red-packet
 * button, into a group chat message. The message goes to the current group, whose id comes from
 * owner.activity.groupInfo. Type 1 and type 2 airdrops get different announcement texts. Red
 * packets are sent with their id, blessing and type.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.airdrops.dialog.SendAirdropsDialog;
import com.pelraria.chat.message.MessageSender;

/**
 * 群聊助手空投回调。
 */
class FamilyAirdropCallback implements SendAirdropsDialog.OnAirdropSendListener {
    final FamilyInputActionListener owner;

    FamilyAirdropCallback(FamilyInputActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAirdropsSelected(AirdropsNodeBean airdrops) {
        if (airdrops != null) {
            // Only types 1 and 2 produce a message; a null selection or any other type sends
            // nothing.
            if (airdrops.getAirdropsType() == 1) {
                MessageSender.sendAirdropsMessage(true, owner.activity.groupInfo.getId(), "", "", "",
                        airdrops.getOrder_id(),
                        "召唤了豪华空投！",
                        airdrops.getAirdropsType(), airdrops.getActive_time(), airdrops.getInvalid_time(),
                        3, null);
            } else if (airdrops.getAirdropsType() == 2) {
                MessageSender.sendAirdropsMessage(true, owner.activity.groupInfo.getId(), "", "", "",
                        airdrops.getOrder_id(),
                        "召唤了超级空投！",
                        airdrops.getAirdropsType(), airdrops.getActive_time(), airdrops.getInvalid_time(),
                        3, null);
            }
        }
    }

    @Override
    public void onRedPacketSent(RoomRedPacketBean bean, boolean flag) {
        // The group id is the message target, and the three empty strings and trailing 3 and null
        // are passed in the same positions as in the airdrop messages.
        MessageSender.sendRedPacketMessage(true, owner.activity.groupInfo.getId(), "", "", "",
                bean.getRedpacketId(), bean.getBless(), bean.getRedPacketType(), 3, null);
    }
}
