/*
 * Static helpers that translate a type code into a gift type code and sort type codes into
 * overlapping groups. A code can belong to several groups: 9, for example, is lucky, package and
 * animated. The channel helper reads the current ChatRoomState instead of taking arguments.
 */
package com.pelraria.gift.cache;

import android.text.TextUtils;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.common.drawable.StringUtils2;

/**
 * Static type-classification helpers for gift type codes. Pure functions; no
 * instance state.
 */
public class GiftTypes {

    /**
     * Maps a type code to its gift type code; unknown codes map to 1.
     */
    public static int toGiftTypeCode(int type) {
        // Stays 1 for any code without a case, such as 0, negative values or 17 and above. For
        // example, 3 maps to 6 and 16 maps to 15.
        int giftType = 1;
        switch (type) {
            // Each pair of codes sharing a case (1 and 2, 5 and 6) maps to the same gift type
            // code.
            case 1:
            case 2:
                giftType = 4;
                break;
            case 3:
                giftType = 6;
                break;
            case 4:
                giftType = 7;
                break;
            case 5:
            case 6:
                giftType = 5;
                break;
            case 7:
                giftType = 2;
                break;
            case 8:
                giftType = 3;
                break;
            case 9:
                giftType = 8;
                break;
            case 10:
                giftType = 9;
                break;
            case 11:
                giftType = 10;
                break;
            case 12:
                giftType = 11;
                break;
            case 13:
                giftType = 12;
                break;
            case 14:
                giftType = 13;
                break;
            case 15:
                giftType = 14;
                break;
            case 16:
                giftType = 15;
                break;
        }
        return giftType;
    }

    /**
     * Returns the room's sub live type when it is set and not {@code "0"};
     * otherwise {@code "4"} when the room's PK info is active, or an empty string.
     */
    public static String getDefaultGiftChannel() {
        String channel = ChatRoomState.getInstance().getSubLiveType2();
        // A "0" or blank sub live type counts as unset.
        if (!TextUtils.equals("0", channel) && !StringUtils2.isBlank(channel)) {
            return channel;
        }
        // Calls getOrCreatePkInfo, which returns a PK info object that is checked here for an
        // active state.
        return ChatRoomState.getInstance().getOrCreatePkInfo().isActive() ? "4" : "";
    }

    // ============ Type predicates ============

    public static boolean isPaidGiftType(int type) {
        // The paid codes are 1, 2, 5 and 6, none of which is in the free set below.
        return type == 5
                || type == 6
                || type == 1
                || type == 2;
    }

    public static boolean isLuckyGiftType(int type) {
        // Every lucky code is also a package code and an animated code.
        return type == 9 || type == 10 || type == 11 || type == 12 || type == 15 || type == 16;
    }

    public static boolean isSvgaGiftType(int type) {
        return type == 7
                || type == 13
                || type == 8;
    }

    public static boolean isPackageGiftType(int type) {
        // Contains every lucky code, plus 4 and 14.
        return type == 4 || type == 9 || type == 10 || type == 11
                || type == 14 || type == 12 || type == 15 || type == 16;
    }

    public static boolean isSpecialGiftType(int type) {
        // Code 4 is also a package code, so callers testing both predicates see both return true.
        return type == 4;
    }

    public static boolean isAnimatedGiftType(int type) {
        // Contains the whole SVGA set and the lucky set, but not 14.
        return type == 7
                || type == 8
                || type == 9
                || type == 10
                || type == 11
                || type == 12
                || type == 13
                || type == 15
                || type == 16;
    }

    public static boolean isFreeGiftType(int type) {
        // The SVGA codes 7, 8 and 13, plus 0.
        return type == 0
                || type == 7
                || type == 13
                || type == 8;
    }
}
