/*
 * Sends group chat messages for what the user picked in the send-airdrops dialog opened from the
 * family chat's airdrop button. The owner gives access to the chat activity, whose groupInfo
 * supplies the target group id for every message sent here. Type 1 and type 2 airdrops announce
 * themselves with different texts, while red packets carry their own id, blessing and type.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.airdrops.dialog.SendAirdropsDialog;
import com.pelraria.chat.message.MessageSender;

/**
 * 群聊助手空投点击后的发送回调。
 */
class FamilyAirdropCallbackAlt implements SendAirdropsDialog.OnAirdropSendListener {
    final FamilyInputListenerAlt owner;

    FamilyAirdropCallbackAlt(FamilyInputListenerAlt owner) {
        this.owner = owner;
    }

    @Override
    public void onAirdropsSelected(AirdropsNodeBean airdrop) {
        if (airdrop != null) {
            // A null selection, or a type other than 1 or 2, is dropped without sending anything.
            if (airdrop.getAirdropsType() == 1) {
                MessageSender.sendAirdropsMessage(true, owner.activity.groupInfo.getId(), "", "", "",
                        airdrop.getOrder_id(),
                        "召唤了豪华空投！",
                        airdrop.getAirdropsType(), airdrop.getActive_time(), airdrop.getInvalid_time(),
                        3, null);
            } else if (airdrop.getAirdropsType() == 2) {
                MessageSender.sendAirdropsMessage(true, owner.activity.groupInfo.getId(), "", "", "",
                        airdrop.getOrder_id(),
                        "召唤了超级空投！",
                        airdrop.getAirdropsType(), airdrop.getActive_time(), airdrop.getInvalid_time(),
                        3, null);
            }
        }
    }

    @Override
    public void onRedPacketSent(RoomRedPacketBean redPacketBean, boolean someFlag) {
        // The red packet is forwarded the same way whatever the value of someFlag.
        MessageSender.sendRedPacketMessage(true, owner.activity.groupInfo.getId(), "", "", "",
                redPacketBean.getRedpacketId(), redPacketBean.getBless(), redPacketBean.getRedPacketType(),
                3, null);
    }
}
