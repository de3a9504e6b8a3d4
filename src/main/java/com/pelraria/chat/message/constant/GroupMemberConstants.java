package com.pelraria.chat.message.constant;

/**
 * Filters of the group member list request: which members ("type") and whether the list holds
 * the asking user ("isIncludeSelf": the owner's list leaves him out).
 */
public class GroupMemberConstants {
    public static final String MEMBER_MALE_GOD = "1";
    public static final String MEMBER_GODDESS = "2";
    public static final String MEMBER_TOURIST = "3";
    public static final String ORDER_OWNER = "0";
    public static final String ORDER_NORMAL = "1";
}
