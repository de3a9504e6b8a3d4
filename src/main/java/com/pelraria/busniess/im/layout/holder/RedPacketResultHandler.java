/*
 * Receives the server's answer to a grab request and routes it by status, but only while the top
 * activity is still alive. "200" opens the dialog with RedPacketGrabResultCallback attached. "103"
 * and "102" show the dialog and mark the row. "107" only shows a toast, and any other status only
 * marks the row. The packet id and amount are kept for the tip that the callback sends.
 */
package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.domain.ActivityStack;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.redpacket.api.RedPacketApi;
import com.pelraria.redpacket.dialog.RedPacketOpenDialog;

// 抢红包后返回处理
class RedPacketResultHandler implements RedPacketApi.UserInfoListener{
    final RedPackageClickListener owner;
    final String packetId;
    final int amount;

    RedPacketResultHandler(RedPackageClickListener owner, String packetId, int amount) {
        this.owner = owner;
        this.packetId = packetId;
        this.amount = amount;
    }

    @Override
    public void onFailure(String message) {
        // A failed request only shows the error as a toast; the row is left as it was.
        UserErrorToaster.showErrorMessage(message);
    }

    @Override
    public void onUserInfo(String status, String message, String nick) {
        Activity context = ActivityStack.top();
        if (ActivityUtils.isActivityGone(context)) {
            return;
        }
        RedPacketOpenDialog openDialog = new RedPacketOpenDialog(context);
        if (TextUtils.equals(status, "200")) {
            // The listener is attached before showRedPacket, so the grab result reaches
            // RedPacketGrabResultCallback.
            openDialog.setOpenListener(new RedPacketGrabResultCallback(this));
            openDialog.showRedPacket(owner.peerId, status, owner.content, owner.position, owner.extra, owner.title);
        } else if (TextUtils.equals(status, "103") || TextUtils.equals(status, "102")) {
            openDialog.showRedPacket(owner.peerId, status, owner.content, owner.position, owner.extra, owner.title);
            owner.holder.handleStatus(owner.message, status, owner.peerId, false, owner.position);
        } else if (TextUtils.equals("107", status)) {
            UserErrorToaster.showErrorMessage("红包记录最多保存3天");
        } else {
            // Statuses not listed above pass true as the fourth argument, where the "103"/"102"
            // branch passes false.
            owner.holder.handleStatus(owner.message, status, owner.peerId, true, owner.position);
        }
    }
}
