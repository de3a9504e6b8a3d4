/*
 * Applies a grab result in the same way as RedPacketClickOpenCallback, but it reaches the row
 * through RedPacketResultHandler. That handler's packet id and amount go into the tip message sent
 * on status "200".
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.chat.message.MessageSender;
import com.pelraria.redpacket.dialog.RedPacketOpenDialog;
import com.xyz.qingtian.R;

// 抢红包后返回处理
class RedPacketGrabResultCallback implements RedPacketOpenDialog.RedPacketOpenListener {
    final RedPacketResultHandler owner;

    RedPacketGrabResultCallback(RedPacketResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onOpenResult(String status, boolean isSelf) {
        if (TextUtils.equals(status, "200")) {
            // The row is greyed before the tip is sent, so it looks used even while the send is
            // still running.
            owner.owner.holder.iconView.setImageResource(R.drawable.ic_small_red_package_invalid);
            owner.owner.holder.contentLayout.setBackground(owner.owner.holder.grayBackground);
            owner.owner.message.setCustomInt(1);
            MessageSender.sendRedPacketTip(owner.owner.token, owner.owner.message.getSenderId(),
                    owner.owner.title, owner.packetId, owner.amount, isSelf, owner.owner.peerId, owner.owner.position);
        } else {
            // Statuses other than "200" are passed on with false as the fourth argument.
            owner.owner.holder.handleStatus(owner.owner.message, status, owner.owner.peerId, false, owner.owner.position);
        }
    }
}
