/*
 * Handles the live info returned on entering a voice room. A gone activity or null info shows an
 * error toast and finishes the activity, and a type "6" room with status "4" is stored and handled
 * as ended. Any other info either finishes the activity or is stored and applied, with an optional
 * mic and IM group join before and an entry report after.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.im.group.GroupHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveStatReporter;

class RoomEnterCallback implements CompleteCallback<LiveInfo> {
    final AudioViewContainer container;
    final boolean isFinishOnFail;
    final boolean isNotifyGroup;

    RoomEnterCallback(AudioViewContainer container, boolean isFinishOnFail, boolean isNotifyGroup) {
        this.container = container;
        this.isFinishOnFail = isFinishOnFail;
        this.isNotifyGroup = isNotifyGroup;
    }

    @Override
    public void onComplete(LiveInfo info) {
        // The activity check comes first, so no view work runs once the screen is gone.
        if (!ActivityUtils.isActivityGone(this.container.activity) && info != null) {
            String liveType = info.getLiveType();
            if (TextUtils.equals("6", liveType)) {
                String status = info.getStatus();
                if (TextUtils.equals("4", status)) {
                    ChatRoomState.getInstance().setLiveInfo(info);
                    this.container.onLiveEnd();
                    return;
                }
            }

            // With isFinishOnFail set, even valid info finishes the activity and nothing is
            // stored.
            if (this.isFinishOnFail) {
                this.container.activity.finish();
            } else {
                this.container.liveInfo = info;
                if (this.isNotifyGroup) {
                    // The RTC channel and IM group are joined before applyLiveInfo runs.
                    this.container.joinMic(info.getRtcToken(), info.getGroupId());
                    GroupHelper.joinGroup(info.getGroupId());
                }

                boolean notifyGroup = this.isNotifyGroup;
                ChatRoomState.getInstance().setLiveInfo(info);
                this.container.applyLiveInfo(info, notifyGroup);
                if (this.isNotifyGroup) {
                    String puid;
                    // puid is the family group id when that id is not blank, otherwise the live
                    // id. For example, a blank family id with id "abc" reports "abc".
                    if (StringUtils2.isBlank(info.getFamilyGroupId())) {
                        puid = info.getId();
                    } else {
                        puid = info.getFamilyGroupId();
                    }

                    String inFamily;
                    // The family flag is sent as the string "1" or "0".
                    if (info.isInFamily()) {
                        inFamily = "1";
                    } else {
                        inFamily = "0";
                    }

                    // The entry report uses the fixed values "1" and -1 along with the container's
                    // enterSource.
                    LiveStatReporter.reportEnter(puid, "1", -1, inFamily, this.container.enterSource);
                }


            }

        } else {
            UserErrorToaster.showErrorMessage("进入语音房失败~");
            this.container.activity.finish();
        }
    }

}
