/*
 * Rejects a pending family ownership transfer when the row is tapped. It uses the message's custom
 * int as a guard, shows the row as rejected at once, and then sends the reject request ("2") to
 * FamilyApi. TransferRejectCallback posts the follow-up tip.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.family.api.FamilyApi;
import com.xyz.qingtian.R;

// 拒绝家族转让
class FamilyTransferAcceptListener implements View.OnClickListener{
    final CustomMessageFamilyTransferHolder holder;
    final MessageInfo message;
    final String groupId;
    final String transferId;
    final String sessionId;

    FamilyTransferAcceptListener(CustomMessageFamilyTransferHolder holder, MessageInfo message, String groupId, String transferId, String sessionId) {
        this.holder = holder;
        this.message = message;
        this.groupId = groupId;
        this.transferId = transferId;
        this.sessionId = sessionId;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A custom int of 1 or more means the transfer was already answered, so a second tap does
        // nothing. This code sets 2, and TransferResponseCallback sets 1 or 3.
        if (message.getCustomInt() >= 1) {
            return;
        }

        // The state and both buttons change before the request returns, so the row stays shown as
        // rejected whatever the server answers.
        message.setCustomInt(2);
        holder.tvReceive.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
        holder.tvIgnore.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
        holder.tvReceive.setBackground(holder.grayBackground);
        holder.tvIgnore.setText("已拒绝");
        holder.tvReceive.setText("接受");

        // 拒绝
        FamilyApi.setOwnerType(groupId, "2", transferId, new TransferRejectCallback(this));
    }
}
