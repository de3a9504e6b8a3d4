/*
 * Runs when AirdropOpenDialog reports an open result. It marks the message as received, setting
 * both customInt and the holder's messageStatus to 1, and greys the bubble. It then sends a tip
 * message and two events. Everything is read through the AirdropNodeCallback that created it,
 * which in turn holds the originating AirdropClickListener and its holder.
 */
package com.pelraria.busniess.im.layout.holder;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.airdrops.bean.AirdropsOpenBean;
import com.pelraria.busniess.airdrops.dialog.AirdropOpenDialog;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

class AirdropOpenCallback implements AirdropOpenDialog.AirdropOpenListener {
    final AirdropNodeCallback nodeCallback;

    AirdropOpenCallback(AirdropNodeCallback airdropNodeCallback) {
        this.nodeCallback = airdropNodeCallback;
    }

    @Override
    public void onOpenResult(AirdropsOpenBean airdropsOpenBean, boolean z) {
        // Same icon rule as the node callback: only chat types 1 and 2 change the icon.
        if (this.nodeCallback.airdropClickListener.chatType == 1) {
            this.nodeCallback.airdropClickListener.holder.iconImage.setImageResource(R.drawable.ic_small_luxury_airdrops_invalid);
        } else if (this.nodeCallback.airdropClickListener.chatType == 2) {
            this.nodeCallback.airdropClickListener.holder.iconImage.setImageResource(R.drawable.ic_small_super_airdrops_invalid);
        }
        this.nodeCallback.airdropClickListener.holder.airdropsContent.setBackground(this.nodeCallback.airdropClickListener.holder.dimmedBackground);
        // Setting status 1 here means the next tap on this message opens the detail screen without
        // a server query.
        this.nodeCallback.airdropClickListener.message.setCustomInt(1);
        this.nodeCallback.airdropClickListener.holder.messageStatus = 1;
        // The tip combines several sources: the listener's name, head image and airdrop id; the
        // message's sender id; the node callback's peer and activity code; the dialog's flag; and
        // the prize fields from the open result.
        MessageSender.sendAirdropsTip(this.nodeCallback.airdropClickListener.name, this.nodeCallback.airdropClickListener.message.getSenderId(), this.nodeCallback.airdropClickListener.headImg, this.nodeCallback.peer, this.nodeCallback.chatType, z, this.nodeCallback.airdropClickListener.airdropId, this.nodeCallback.airdropClickListener.chatType, airdropsOpenBean.getGift_name(), airdropsOpenBean.getGift_num(), airdropsOpenBean.getDiamonds(), airdropsOpenBean.getLucky_king());
        // Event 113 with the gift commodity id is sent first, then event 114 with the airdrop id.
        EventDispatcher.getInstance().sendEventWithData(113, airdropsOpenBean.getGift_commodity_id());
        EventDispatcher.getInstance().sendEventWithData(114, this.nodeCallback.airdropClickListener.airdropId);
    }
}
