/*
 * Handles the red-packet lookup result after a red-packet message is tapped. For a non-null bean
 * it picks the first matching case, in this order: type "107", overdue, fully claimed, the user's
 * own packet, or still open. Every case reads the tapped message's fields from the
 * RedPackageClickListener that created this callback. The open case hands on to
 * RedPacketClickOpenCallback.
 */
package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.busniess.redpacket.activity.RedPacketDetailActivity;
import com.pelraria.busniess.redpacket.bean.RedPacketBean;
import com.pelraria.domain.ActivityStack;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.redpacket.api.RedPacketApi;
import com.pelraria.redpacket.dialog.RedPacketOpenDialog;

// 打开红包时返回信息处理
class RedPacketClickCallback implements RedPacketApi.BeanListener {
    final RedPackageClickListener redPacketMsg;

    RedPacketClickCallback(RedPackageClickListener redPacketMsg) {
        this.redPacketMsg = redPacketMsg;
    }

    @Override
    public void onBean(RedPacketBean bean) {
        // The dialog needs a live Activity. The top of the activity stack is used, and the
        // callback stops if that activity is already gone, since the answer can arrive after the
        // screen closed.
        Activity context = ActivityStack.top();
        if (ActivityUtils.isActivityGone(context)) {
            return;
        }
        if (bean != null) {
            if (TextUtils.equals("107", bean.getType())) {
                new RedPacketOpenDialog(context).showRedPacket(redPacketMsg.peerId, "107", redPacketMsg.content, redPacketMsg.position, redPacketMsg.extra, redPacketMsg.title);
            } else if (bean.isOverdue()) {
                // An overdue packet shows the dialog in state "103" and also marks the row with
                // the same status.
                new RedPacketOpenDialog(context).showRedPacket(redPacketMsg.peerId, "103", redPacketMsg.content, redPacketMsg.position, redPacketMsg.extra, redPacketMsg.title);
                redPacketMsg.holder.handleStatus(redPacketMsg.message, "103", redPacketMsg.peerId, false, redPacketMsg.position);
            } else if (bean.getRecNum() == bean.getNum()) {
                redPacketMsg.holder.handleStatus(redPacketMsg.message, "104", redPacketMsg.peerId, true, redPacketMsg.position);
            } else if (redPacketMsg.message.isSelf()) {
                RedPacketDetailActivity.start(redPacketMsg.holder.itemView.getContext(), redPacketMsg.peerId, redPacketMsg.position);
            } else {
                RedPacketOpenDialog openDialog = new RedPacketOpenDialog(context);
                // The listener is set before showRedPacket so that the result reaches
                // RedPacketClickOpenCallback.
                openDialog.setOpenListener(new RedPacketClickOpenCallback(this));
                openDialog.showRedPacket(redPacketMsg.peerId, "200", redPacketMsg.content, redPacketMsg.position, redPacketMsg.extra, redPacketMsg.title);
            }
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
