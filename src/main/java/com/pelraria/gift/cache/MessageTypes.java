/*
 * Static predicates that sort integer message type codes into three sets: special (9 to 12 and 14
 * to 16, but not 13), prompt (7 and 8) and coin (4).
 */
package com.pelraria.gift.cache;

public class MessageTypes {
    public static boolean isSpecialType(int type) {
        return type == 9
                || type == 10
                || type == 11
                || type == 12
                || type == 14
                || type == 15
                || type == 16
                ;
    }

    public static boolean isPromptType(int type) {
        return type == 7 || type == 8;
    }

    public static boolean isCoinType(int type) {
        return type == 4;
    }
}
