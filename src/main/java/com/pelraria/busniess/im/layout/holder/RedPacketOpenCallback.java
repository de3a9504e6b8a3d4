/*
 * Handles the outcome of opening a red packet in the dialog. Code "200" greys the bubble, marks
 * the message opened and sends a tip message; any other code goes to the holder's handleStatus.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.chat.message.MessageSender;
import com.pelraria.redpacket.dialog.RedPacketOpenDialog;
import com.xyz.qingtian.R;

class RedPacketOpenCallback implements RedPacketOpenDialog.RedPacketOpenListener {

    /**
     * Gives access to the click listener's holder and message, and to the packet id and position
     * from the user-info step.
     */
    private final RedPacketUserInfoListener listener;

    RedPacketOpenCallback(RedPacketUserInfoListener infoListener) {
        this.listener = infoListener;
    }

    @Override
    public void onOpenResult(String code, boolean self) {
        if (TextUtils.equals(code, "200")) {
            listener.clickListener.holder.iconView.setImageResource(R.drawable.ic_small_red_package_invalid);
            listener.clickListener.holder.contentLayout.setBackground(listener.clickListener.holder.grayBackground);
            listener.clickListener.message.setCustomInt(1);
            // Two positions are passed: the one given to RedPacketUserInfoListener and the click
            // listener's own.
            MessageSender.sendRedPacketTip(listener.clickListener.token, listener.clickListener.message.getSenderId(), listener.clickListener.title, listener.packetId, listener.position, self, listener.clickListener.peerId, listener.clickListener.position);
        } else {
            // Passes false as the fourth argument, as the "103"/"102" path in
            // RedPacketUserInfoListener does, not the true used for unknown codes.
            listener.clickListener.holder.handleStatus(listener.clickListener.message, code, listener.clickListener.peerId, false, listener.clickListener.position);
        }
    }
}
