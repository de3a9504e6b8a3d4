/*
 * Applies the dialog's grab result to the red-packet row, reached through RedPacketClickCallback's
 * listener. On "200" it greys the icon and bubble, sets the message's custom int to 1 and sends a
 * tip message. Any other status goes to the holder's handleStatus.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.chat.message.MessageSender;
import com.pelraria.redpacket.dialog.RedPacketOpenDialog;
import com.xyz.qingtian.R;

// 抢红包后返回状态处理
class RedPacketClickOpenCallback implements RedPacketOpenDialog.RedPacketOpenListener{
    final RedPacketClickCallback owner;

    RedPacketClickOpenCallback(RedPacketClickCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOpenResult(String status, boolean isSelf) {
        if (TextUtils.equals(status, "200")) {
            owner.redPacketMsg.holder.iconView.setImageResource(R.drawable.ic_small_red_package_invalid);
            owner.redPacketMsg.holder.contentLayout.setBackground(owner.redPacketMsg.holder.grayBackground);
            owner.redPacketMsg.message.setCustomInt(1);
            // The tip carries an empty packet id and amount 0. RedPacketGrabResultCallback passes
            // real values for both.
            MessageSender.sendRedPacketTip(owner.redPacketMsg.token, owner.redPacketMsg.message.getSenderId(),
                    owner.redPacketMsg.title, "", 0, isSelf, owner.redPacketMsg.peerId, owner.redPacketMsg.position);
        } else {
            owner.redPacketMsg.holder.handleStatus(owner.redPacketMsg.message, status, owner.redPacketMsg.peerId, false, owner.redPacketMsg.position);
        }
    }
}
