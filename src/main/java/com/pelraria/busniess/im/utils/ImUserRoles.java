package com.pelraria.busniess.im.utils;

import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.chat.message.RelationCache;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

/**
 * Roles of IM accounts and chats. The server sends the official and housekeeper account ids as
 * one set (RelationCache), so the account checks all answer for that set.
 */
public class ImUserRoles {

    public static boolean isOfficial(String id) {
        return RelationCache.isHousekeeper(id);
    }

    public static boolean isOfficialAccount(String id) {
        return isOfficial(id);
    }

    public static boolean isChamberlain(String id) {
        return isOfficial(id);
    }

    public static boolean isChamberlainAccount(String id) {
        return isOfficial(id);
    }

    public static boolean isActiveHelper(String id) {
        return isOfficial(id);
    }

    public static boolean isActivityHelper(String id) {
        return isOfficial(id);
    }

    /**
     * Accounts that are not people: hidden from friend pickers and shares.
     */
    public static boolean isSystemAccount(String id) {
        return isOfficial(id);
    }

    public static boolean isSpecialUser(String id) {
        return isOfficial(id);
    }

    public static boolean hasSpecialRole(String id) {
        return isOfficial(id);
    }

    public static boolean isSpecialRole(String id) {
        return isOfficial(id);
    }

    /**
     * A chat id of an IM group rather than a person.
     */
    public static boolean isGroupChat(String id) {
        return TIMGroupManager.getInstance().queryGroupInfo(id) != null;
    }

    /**
     * A chat id of an IM group of a live video room (group type AVChatRoom).
     */
    public static boolean isVideoRoomChat(String id) {
        TIMGroupDetailInfo info = TIMGroupManager.getInstance().queryGroupInfo(id);
        return info != null && "AVChatRoom".equals(info.getGroupType());
    }

    /**
     * The user's own family group or one of the official family groups.
     */
    public static boolean isFamilyChat(String id) {
        return FamilyGroupManager.getInstance().isMyGroup(id) || FamilyGroupManager.getInstance().containsGroup(id);
    }
}
