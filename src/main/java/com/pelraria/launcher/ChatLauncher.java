/*
 * Static entry points that build Intents for chat-related screens and start them from any Context,
 * adding FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. Chat screens receive a
 * ChatInfo or GroupInfo under the "chatInfo" extra; an empty id shows an error toast and starts
 * nothing. The single-chat path fills its ChatInfo at call time from the IM user profile and from
 * local remark and cover caches. finishFamilyGroupChats closes the family-group chat activities
 * listed in ActivityStack.
 */
package com.pelraria.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.domain.ActivityStack;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.friends.base.FriendsActivity;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.friendsetting.FriendSettingActivity;
import com.pelraria.busniess.im.group.GroupInfo;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.CoverCache;
import com.pelraria.chat.message.RemarkCache;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

import java.util.List;

public class ChatLauncher {

    /**
     * 打开单聊界面
     */
    public static void openSingleChat(Context context, String id, String accId, String chatName) {
        // Defaults to not entering an audio room and to an empty anchor account id.
        openSingleChat(context, id, accId, chatName, false, "");
    }

    /**
     * 打开单聊界面
     */
    public static void openSingleChat(Context context, String id, String accId, String chatName, boolean isAnchorEnterAudioRoom, String anchorAccId) {
        if (TextUtils.isEmpty(id)) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_chat_error));
            return;
        }
        Intent intent = new Intent();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(id);
        chatInfo.setChatName(chatName);
        // Fetched once and used for the AccId fallback, frame, face URL and gender. Face URL and
        // gender stay unset when no profile comes back, while the getCustomInfoString lookups
        // still receive that result.
        TIMUserProfile userProfile = ImProfileUtils.fetchUserProfile(id);
        // 优先使用入参中的 AccId，否则取用户资料中的值
        String accIdValue = StringUtils2.isBlank(accId) ? ImProfileUtils.getCustomInfoString(userProfile, "AccId") : accId;
        chatInfo.setAccId(accIdValue);
        String headFrame = ImProfileUtils.getCustomInfoString(userProfile, "Frame");
        if (userProfile != null) {
            String headUrl = userProfile.getFaceUrl();
            int gender = userProfile.getGender();
            chatInfo.setHeadUrl(headUrl);
            chatInfo.setGender(gender);
        }
        chatInfo.setHeadFrame(headFrame);
        // Remark and cover come from local caches keyed by the same id.
        chatInfo.setRemark(RemarkCache.getRemark(id));
        chatInfo.setCover(CoverCache.get(id));
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("isAnchorEnterAudioRoom", isAnchorEnterAudioRoom);
        intent.putExtra("anchorAccId", anchorAccId);
        intent.setClass(context, SingleChatActivity.class);
        // Starting an activity from a non-Activity Context requires a new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开群聊界面
     */
    public static void openGroupChat(Context context, String id, String chatName, String groupRoomId) {
        // Both chatName and groupName take the chat name; groupRoomId is passed through unchecked.
        if (TextUtils.isEmpty(id)) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_enter_chat_room_error));
            return;
        }
        Intent intent = new Intent();
        GroupInfo chatInfo = new GroupInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(id);
        chatInfo.setChatName(chatName);
        chatInfo.setGroupName(chatName);
        chatInfo.setGroupRoomId(groupRoomId);
        intent.putExtra("chatInfo", chatInfo);
        intent.setClass(context, GroupChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 游客模式打开群聊界面
     */
    public static void openVisitorGroupChat(Context context, String id, String chatName) {
        if (TextUtils.isEmpty(id)) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_enter_chat_room_error));
            return;
        }
        Intent intent = new Intent();
        GroupInfo chatInfo = new GroupInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(id);
        chatInfo.setChatName(chatName);
        chatInfo.setGroupName(chatName);
        // The only difference from openFamilyGroupChat is that the GroupInfo is marked as a
        // visitor session.
        chatInfo.setVisitor(true);
        intent.putExtra("chatInfo", chatInfo);
        intent.setClass(context, GroupFamilyChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开家族群聊界面
     */
    public static void openFamilyGroupChat(Context context, String id, String chatName) {
        // Targets GroupFamilyChatActivity, unlike openGroupChat, which targets GroupChatActivity,
        // and sets no room id.
        if (TextUtils.isEmpty(id)) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_enter_chat_room_error));
            return;
        }
        Intent intent = new Intent();
        GroupInfo chatInfo = new GroupInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(id);
        chatInfo.setChatName(chatName);
        chatInfo.setGroupName(chatName);
        intent.putExtra("chatInfo", chatInfo);
        intent.setClass(context, GroupFamilyChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到朋友
     */
    public static void openFriendsPage(Context context, String type) {
        // type is not checked and is passed under PAGE_TAG_TYPE.
        Intent intent = new Intent();
        intent.putExtra("PAGE_TAG_TYPE", type);
        intent.setClass(context, FriendsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 打开好友设置页
    public static void openFriendSetting(Context context, ChatInfo chatInfo) {
        // chatInfo is passed as given, with no id check.
        Intent intent = new Intent();
        intent.putExtra("chatInfo", chatInfo);
        intent.setClass(context, FriendSettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 关闭所有家族群会话页面
    public static void finishFamilyGroupChats() {
        // Calls finish on every GroupFamilyChatActivity in the list and leaves other activities
        // open.
        List<Activity> activityList = ActivityStack.getActivities();
        for (int i = 0; i < activityList.size(); ++i) {
            Activity activity = activityList.get(i);
            if (activity instanceof GroupFamilyChatActivity) {
                activity.finish();
            }
        }
    }
}
