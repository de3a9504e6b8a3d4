/*
 * Runs VideoPlayView's delayed tasks on the given looper, one branch per message code. Each branch
 * first removes pending copies of its own code from the view's handler, then does nothing if the
 * activity is gone. Code 1 shows a follow dialog, 2 closes a running PK and 3 hides the red packet
 * tip. Codes 4, 5, 8 and 9 wait until the room's last sync time is set and older than a threshold,
 * then post a guide message or dialog and store a preference flag; until then they re-post
 * themselves every 5000 ms.
 */
package com.pelraria.busniess.live.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pelraria.busniess.live.dialog.FollowDialog;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;

class VideoPlayMessageHandler extends Handler {
    final VideoPlayView videoPlayView;

    VideoPlayMessageHandler(VideoPlayView view, Looper mainLooper) {
        super(mainLooper);
        this.videoPlayView = view;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            videoPlayView.handler.removeMessages(1);
            // The follow dialog appears only if access$10500 returns false and ChatRoomState
            // reports the room as neither followed nor isTypeSevenOrEight. The follow listener is
            // attached after show().
            if (!ActivityUtils.isActivityGone(videoPlayView.activity) && !VideoPlayView.access$10500(videoPlayView)) {
                if (!ChatRoomState.getInstance().isFollowed()) {
                    if (!ChatRoomState.getInstance().isTypeSevenOrEight()) {
                        videoPlayView.confirmDialog = new FollowDialog(videoPlayView.activity);
                        videoPlayView.confirmDialog.bindInfo(videoPlayView.getCurrentLiveInfo());
                        videoPlayView.confirmDialog.show();
                        videoPlayView.confirmDialog.setFollowListener(new DialogCallback(this));
                        return;
                    }
                    return;
                }
                return;
            }
        } else if (message.what == 2) {
            videoPlayView.handler.removeMessages(2);
            if (!ActivityUtils.isActivityGone(videoPlayView.activity)) {
                // Acts only while a PK is running. onPkEnd runs only if ended was set, and ended
                // is then cleared, so a repeated message does not end the PK twice. The PK tip
                // flag is reset to false.
                if (videoPlayView.isPkRunning()) {
                    if (videoPlayView.ended) {
                        videoPlayView.onPkEnd();
                    }
                    videoPlayView.ended = false;
                    SharedPrefsHelper.putBoolean2("key_pk_tip", false);
                    return;
                }
                return;
            }
        } else if (message.what == 3) {
            videoPlayView.handler.removeMessages(3);
            if (!ActivityUtils.isActivityGone(videoPlayView.activity)) {
                // Hides the tip once and schedules no repeat.
                videoPlayView.redPacketTipView.setVisibility(View.GONE);
                return;
            }
        } else if (message.what == 4) {
            // Guide messages are retried every 5 seconds until the last sync is old enough
            videoPlayView.handler.removeMessages(4);
            if (!ActivityUtils.isActivityGone(videoPlayView.activity)) {
                long lastSyncTime = ChatRoomState.getInstance().getLastSyncTime();
                // A lastSyncTime of 0 means no sync yet, so the message retries. A sync 20000 ms
                // ago is within 30000 ms and also retries after 5000 ms. At 31000 ms ago the
                // follow guide is sent.
                if (lastSyncTime <= 0 || System.currentTimeMillis() - lastSyncTime <= 30000) {
                    videoPlayView.handler.sendEmptyMessageDelayed(4, 5000);
                    return;
                }
                videoPlayView.sendFollowGuideMessage();
                SharedPrefsHelper.putBoolean2("key_send_follow_guide_msg", true);
                return;
            }
        } else if (message.what == 5) {
            videoPlayView.handler.removeMessages(5);
            if (!ActivityUtils.isActivityGone(videoPlayView.activity)) {
                long lastSyncTime2 = ChatRoomState.getInstance().getLastSyncTime();
                // Same loop with a 10000 ms threshold: a sync 12000 ms ago passes, so access$9800
                // runs and the chat guide flag is stored.
                if (lastSyncTime2 <= 0 || System.currentTimeMillis() - lastSyncTime2 <= 10000) {
                    videoPlayView.handler.sendEmptyMessageDelayed(5, 5000);
                    return;
                }
                VideoPlayView.access$9800(videoPlayView);
                SharedPrefsHelper.putBoolean2("key_send_chat_guide_msg", true);
                return;
            }
        } else if (message.what == 8) {
            videoPlayView.handler.removeMessages(8);
            if (!ActivityUtils.isActivityGone(videoPlayView.activity)) {
                long lastSyncTime3 = ChatRoomState.getInstance().getLastSyncTime();
                // Its 5000 ms threshold equals the retry delay, so a sync 6000 ms ago sends the
                // join group invite.
                if (lastSyncTime3 <= 0 || System.currentTimeMillis() - lastSyncTime3 <= 5000) {
                    videoPlayView.handler.sendEmptyMessageDelayed(8, 5000);
                    return;
                }
                videoPlayView.sendInviteJoinGroupMessage();
                SharedPrefsHelper.putBoolean2("key_send_join_group_guide_msg", true);
                return;
            }
        } else if (message.what == 9) {
            videoPlayView.handler.removeMessages(9);
            if (!ActivityUtils.isActivityGone(videoPlayView.activity)) {
                long lastSyncTime4 = ChatRoomState.getInstance().getLastSyncTime();
                // Same 30000 ms threshold as code 4, but this branch shows the join group guide
                // dialog instead of sending a message.
                if (lastSyncTime4 <= 0 || System.currentTimeMillis() - lastSyncTime4 <= 30000) {
                    videoPlayView.handler.sendEmptyMessageDelayed(9, 5000);
                    return;
                }
                videoPlayView.showJoinGroupGuideDialog();
                SharedPrefsHelper.putBoolean2("key_show_join_group_guide_dialog", true);
            }
        }
    }
}
