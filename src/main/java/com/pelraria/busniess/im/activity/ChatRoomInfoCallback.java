/*
 * Processes the chat room creation info for the family group chat by scanning its family live
 * entries. For a matching entry it records the membership flags, the chat id and the avatar, and
 * shows the video room entry. After the scan it may show the family video room guide dialog built
 * from the same info bean.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.chatroom.callback.ChatRoomCreateCallback;
import com.pelraria.family.dialog.FamilyVideoRoomDialog;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.xyz.qingtian.R;

import java.util.List;

class ChatRoomInfoCallback implements ChatRoomCreateCallback {
    final GroupFamilyChatActivity activity;

    ChatRoomInfoCallback(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreated(ChatRoomCreateInfoBean info) {

        // Both flags start false, so with a null or empty list the guide dialog below is never
        // shown.
        boolean isDraw = false;
        boolean isMember = false;
        List<ChatRoomCreateInfoBean.FamilyLiveInfo> infos = info.getFamilyLiveInfos();
        String type;
        String liveId;
        if (infos != null && infos.size() > 0) {
            // Every entry is visited, and each match overwrites isDraw, isMember and
            // isFamilyMember, so when several entries match, the last one wins.
            for (int i = 0; i < infos.size(); i++) {
                ChatRoomCreateInfoBean.FamilyLiveInfo familyLiveInfo = infos.get(i);
                // The getOwnerAccid value is what gets compared with "7" and "8" below; entries
                // with any other value are skipped.
                type = familyLiveInfo.getOwnerAccid();
                if ("7".equals(type) || "8".equals(type)) {
                    isDraw = familyLiveInfo.isLocked();
                    isMember = familyLiveInfo.isMember();
                    // isFamilyMember is written on the activity and read by the guide condition
                    // below, so a matching entry that is not public clears it.
                    activity.isFamilyMember = familyLiveInfo.isPublic();
                    if (activity.isFamilyMember) {
                        // chatId is filled from getCover and videoRoomAvatarUrl from getLiveId;
                        // that avatar value is what loads into videoRoomIcon below.
                        activity.chatId = familyLiveInfo.getCover();
                        liveId = familyLiveInfo.getLiveId();
                        activity.videoRoomAvatarUrl = liveId;
                        // Official families keep the video room entry hidden, but the icon and the
                        // animation still load.
                        if (!activity.isOfficialFamily()) {
                            activity.videoRoomEnterLayout.setVisibility(View.VISIBLE);
                        }
                        ImageLoader.loadCircleWithPlaceholder(activity.currentActivity, activity.videoRoomIcon,
                                activity.videoRoomAvatarUrl, R.drawable.default_circle_head);
                        ImageLoader.loadImageDefault(activity.videoRoomAnim,
                                ResourceUtils2.getResourceUri(R.drawable.audio_room_enter));
                        // joinPending guards the online event, so it is reported only while
                        // joinPending is still false.
                        if (!activity.joinPending) {
                            activity.reportOnlineEvent(false);
                            activity.joinPending = true;
                        }
                    }
                }
            }
        }
        // The guide needs isMember and isDraw, no family membership, and the per-device pref key
        // (key name plus invite code) unset.
        if (isMember && !activity.isFamilyMember && isDraw && !SharedPrefsHelper.getBoolean2("key_is_show_create_family_video_room_guide" + XMParams.getInviteCode(), false)) {
            // The dialog takes the group name, cover, live id and family type straight from the
            // info bean.
            FamilyVideoRoomDialog familyVideoRoomDialog = new FamilyVideoRoomDialog(activity.currentActivity);
            familyVideoRoomDialog.showWithInfo(info.getGroupName(), info.getVideoRoomCover(),
                    info.getVideoRoomLiveId(), info.getFamilyType());
        }
    }

    @Override
    public void onCreatedIds(String id, String firstUserId) {
    }
}
