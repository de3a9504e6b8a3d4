/*
 * Holds one pending share chosen in ShareAppDialog and runs it when the confirmation dialog's
 * confirm button is pressed. A group the user must join first goes through applyJoinGroup, then
 * JoinGroupCallback, then QuitGroupCallback. Any other target is sent at once with no callback.
 */
package com.pelraria.b.m.i.sharedialog;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.b.m.i.sharemodel.ShareInfo;
import com.tencent.imsdk.TIMGroupManager;

class ShareConfirmAction implements ShareSureDialog.ConfirmCallback {
    final String groupId;
    final ShareInfo shareInfo;
    final ShareAppDialog gOwner;
    final String content;
    final LiveInfo liveInfo;

    ShareConfirmAction(ShareAppDialog dialog, String groupId, ShareInfo shareInfo, String content, LiveInfo liveInfo) {
        this.gOwner = dialog;
        this.groupId = groupId;
        this.shareInfo = shareInfo;
        this.content = content;
        this.liveInfo = liveInfo;
    }

    @Override
    public void onConfirm() {
        // The join path needs a non-empty groupId and familyMember false. A single chat (groupId
        // null), or a group with familyMember true, is shared directly with crowd set to true.
        if (!TextUtils.isEmpty(groupId) && !shareInfo.familyMember) {
            //加群
            gOwner.dismiss();
            GroupApi.joinGroup(groupId, null);
            QuitGroupCallback quitCallback = new QuitGroupCallback(this);
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new JoinGroupCallback(this, quitCallback));
            return;
        }
        gOwner.sendShare(groupId, content, liveInfo, null, true);
        //直接分享
        gOwner.dismiss();
    }

    @Override
    public void onCancel() {
        //do nothing
    }
}
