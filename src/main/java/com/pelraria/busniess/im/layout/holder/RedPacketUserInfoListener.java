/*
 * Receives the sender's info before a red packet is opened and chooses what to show by code. "200"
 * or "107" opens the dialog with an open listener, "103" or "102" shows the dialog and updates the
 * bubble status, and other codes go only to the holder's status handling.
 */
package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.ActivityStack;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.redpacket.api.RedPacketApi;
import com.pelraria.redpacket.dialog.RedPacketOpenDialog;

class RedPacketUserInfoListener implements RedPacketApi.UserInfoListener {

    /**
     * Package-visible so RedPacketOpenCallback can reach the click listener, packet id and
     * position.
     */
    final RedPackageClickListener clickListener;
    final String packetId;
    final int position;

    RedPacketUserInfoListener(RedPackageClickListener listener, String packetId, int position) {
        this.clickListener = listener;
        this.packetId = packetId;
        this.position = position;
    }

    @Override
    public void onFailure(String msg) {
        // The bubble is made clickable again on both the failure and the info path, so it can be
        // tapped again after any reply.
        clickListener.holder.contentLayout.setClickable(true);
        UserErrorToaster.showErrorMessage(msg);
    }

    @Override
    public void onUserInfo(String code, String userName, String avatarUrl) {
        clickListener.holder.contentLayout.setClickable(true);
        Activity top = ActivityStack.top();
        // Returns when the top activity is gone, because the dialog is built on it; the bubble was
        // already re-enabled above.
        if (ActivityUtils.isActivityGone(top)) {
            return;
        }
        RedPacketOpenDialog openDialog = new RedPacketOpenDialog(top);
        if (TextUtils.equals(code, "200") || TextUtils.equals("107", code)) {
            openDialog.setOpenListener(new RedPacketOpenCallback(this));
            openDialog.showRedPacket(clickListener.peerId, code, clickListener.content, clickListener.position, clickListener.extra, clickListener.title);
        } else if (TextUtils.equals(code, "103") || TextUtils.equals(code, "102")) {
            // Shown without an open listener, so no tip message follows; handleStatus is called
            // with false.
            openDialog.showRedPacket(clickListener.peerId, code, clickListener.content, clickListener.position, clickListener.extra, clickListener.title);
            clickListener.holder.handleStatus(clickListener.message, code, clickListener.peerId, false, clickListener.position);
        } else if (TextUtils.equals("107", code)) {
            UserErrorToaster.showErrorMessage("红包记录最多保存3天");
        } else {
            // Unknown codes show no dialog and pass true to handleStatus.
            clickListener.holder.handleStatus(clickListener.message, code, clickListener.peerId, true, clickListener.position);
        }
    }
}
