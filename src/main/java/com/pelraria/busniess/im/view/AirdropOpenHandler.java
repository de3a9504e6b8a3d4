/*
 * Receives the result of the airdrop open dialog for one queued airdrop node. It sends a tip
 * message built from the node's fields, the view's source id and type, and the open result. It
 * then sends event 113 with the gift commodity id and removes the node from the float view by its
 * order id.
 */
package com.pelraria.busniess.im.view;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.airdrops.bean.AirdropsOpenBean;
import com.pelraria.busniess.airdrops.dialog.AirdropOpenDialog;
import com.pelraria.chat.message.MessageSender;

class AirdropOpenHandler implements AirdropOpenDialog.AirdropOpenListener {
    final ClaimCallback claimCallback;
    final AirdropsNodeBean node;

    AirdropOpenHandler(ClaimCallback claimCallback, AirdropsNodeBean node) {
        this.claimCallback = claimCallback;
        this.node = node;
    }

    @Override
    public void onOpenResult(AirdropsOpenBean bean, boolean conservationExist) {
        // The conservationExist flag comes from the dialog and is passed through unchanged, next
        // to the node's sender, invite code and order fields.
        MessageSender.sendAirdropsTip(
                node.getSender(),
                node.getInvitecode(),
                node.getNickName(),
                claimCallback.view.sourceId,
                claimCallback.view.sourceType,
                conservationExist,
                node.getOrder_id(),
                node.getAirdropsType(),
                bean.getGift_name(),
                bean.getGift_num(),
                bean.getDiamonds(),
                bean.getLucky_king()
        );

        EventDispatcher.getInstance().sendEventWithData(113, bean.getGift_commodity_id());
        claimCallback.view.removeAirdrop(node.getOrder_id());
    }
}
