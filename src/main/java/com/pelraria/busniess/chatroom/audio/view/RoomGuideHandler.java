/*
 * Runs polling checks for in-room guides on the given Looper. For each code it waits until enough
 * time has passed since the room's last sync, then performs one guide action, records it in
 * preferences and stops. Until then the switch breaks and the same code is reposted 5 seconds
 * later. Each code is a self-repeating loop that ends on success or a gone activity, or for code 7
 * when no update time is set. Code 6 runs once and unknown codes are dropped.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.dialog.AuctionInviteDialog;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ActivityUtils;

// 房间引导处理（显示各类提示）
class RoomGuideHandler extends Handler {

    RoomGuideHandler(AudioViewContainer container, Looper looper) {
        super(looper);
        this.container = container;
    }

    private final AudioViewContainer container;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4: // 房间内引导关注提示
                // Removes queued copies of this code first, so only one repost chain runs per
                // code.
                container.guideHandler.removeMessages(4);
                if (ActivityUtils.isActivityGone(container.activity)) {
                    return;
                }
                long time = ChatRoomState.getInstance().getLastSyncTime();
                // A sync time of 0 keeps polling rather than stopping. Example: synced at T, the
                // checks from T+5s through T+30s repost, and the first check past T+30s sends the
                // follow guide.
                if (time > 0 && System.currentTimeMillis() - time > 30 * 1000) {
                    container.sendFollowGuideMessage();
                    SharedPrefsHelper.putBoolean2("key_send_follow_guide_msg", true);
                    return;
                }
                break;
            case 5: // 房间内引导聊天
                container.guideHandler.removeMessages(5);
                if (ActivityUtils.isActivityGone(container.activity)) {
                    return;
                }
                long chatTime = ChatRoomState.getInstance().getLastSyncTime();
                // Same pattern with a 10 second threshold: a check at T+12s sees 12000 > 10000,
                // sends the chat guide and ends the loop.
                if (chatTime > 0 && System.currentTimeMillis() - chatTime > 10 * 1000) {
                    container.sendChatGuideMessage();
                    SharedPrefsHelper.putBoolean2("key_send_chat_guide_msg", true);
                    return;
                }
                break;
            case 6: // 弹出房间用户弹窗
                container.guideHandler.removeMessages(6);
                if (ActivityUtils.isActivityGone(container.activity)) {
                    return;
                }
                // Shows an invite for a random guest if one is returned, and never reposts, even
                // when none is picked.
                UserInfoEntity entity = ChatRoomState.getInstance().pickRandomGuestUser();
                if (entity != null) {
                    AuctionInviteDialog.show4(container.activity, "0", "", entity.getAccId(), entity.getNickName(), entity.getHeadImg());
                }
                return;
            case 7: // 超过两分钟后按类型请求
                container.guideHandler.removeMessages(7);
                // Unlike the other codes, this one skips the activity check and reads
                // getLastUpdateTime; a value of 0 or less ends the loop instead of retrying.
                long resumeTime = ChatRoomState.getInstance().getLastUpdateTime();
                if (resumeTime <= 0) {
                    return;
                }
                // More than 120000 ms since that time triggers fetchByType("9") and ends the loop.
                if ((System.currentTimeMillis() - resumeTime) > 2 * 60 * 1000) {
                    LiveRoomApi.fetchByType("9");
                    return;
                }
                break;
            case 8: // 房间内引导加群消息
                container.guideHandler.removeMessages(8);
                if (ActivityUtils.isActivityGone(container.activity)) {
                    return;
                }
                long sysMsgTime = ChatRoomState.getInstance().getLastSyncTime();
                if (sysMsgTime > 0 && System.currentTimeMillis() - sysMsgTime > 5 * 1000) {
                    container.sendJoinFamilyMessage();
                    SharedPrefsHelper.putBoolean2("key_send_join_group_guide_msg", true);
                    return;
                }
                break;
            case 9: // 房间内加群引导弹窗
                container.guideHandler.removeMessages(9);
                if (ActivityUtils.isActivityGone(container.activity)) {
                    return;
                }
                long guideTime = ChatRoomState.getInstance().getLastSyncTime();
                if (guideTime > 0 && System.currentTimeMillis() - guideTime > 30 * 1000) {
                    container.showJoinFamilyDialog();
                    SharedPrefsHelper.putBoolean2("key_show_join_group_guide_dialog", true);
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only through break: reschedules the same code so the check runs again in 5000
        // ms.
        container.guideHandler.sendEmptyMessageDelayed(msg.what, 5 * 1000);
    }
}
