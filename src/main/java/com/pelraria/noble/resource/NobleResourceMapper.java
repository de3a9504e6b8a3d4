/*
 * Maps a noble level, given as a decimal string, to its display title and to its banner, medal,
 * badge and frame drawables. Each method switches on the exact strings "2" through "9". Empty or
 * null input returns early, and any other string, such as "1", "10" or " 5", falls through to the
 * same default. The title and banner methods default to the lowest title and to the level-1
 * banner, while the medal, badge and frame methods return -1, which callers must check before
 * using the result as a resource id.
 */
package com.pelraria.noble.resource;

import android.text.TextUtils;

import com.xyz.qingtian.R;

/**
 * 根据数字获取贵族等级，以及相关资源
 */
public class NobleResourceMapper {

    /**
     * The empty check must run before the switch, because switching on a null String throws. For
     * example, "5" yields "伯爵", while "1" keeps the default "平民".
     */
    public static String getNobleTitle(String nobleLevel){
        String title = "平民";
        if (TextUtils.isEmpty(nobleLevel)){
            return title;
        }
        switch (nobleLevel){
            case "2":{
                title = "骑士";
                break;
            }
            case "3":{
                title = "男爵";
                break;
            }
            case "4":{
                title = "子爵";
                break;
            }
            case "5":{
                title = "伯爵";
                break;
            }
            case "6":{
                title = "侯爵";
                break;
            }
            case "7":{
                title = "公爵";
                break;
            }
            case "8":{
                title = "国王";
                break;
            }
            case "9":{
                title = "皇帝";
                break;
            }
        }

        return title;
    }

    /**
     * Unlike the three methods below, this one never returns -1: level "1", empty input and
     * unknown levels all share icon_noble_banner_1, while "7" gives icon_noble_banner_7.
     */
    public static int getBannerIcon(String nobleLevel){
        int iconResId = R.drawable.icon_noble_banner_1;
        if (TextUtils.isEmpty(nobleLevel)){
            return iconResId;
        }
        switch (nobleLevel){
            case "2":{
                iconResId = R.drawable.icon_noble_banner_2;
                break;
            }
            case "3":{
                iconResId = R.drawable.icon_noble_banner_3;
                break;
            }
            case "4":{
                iconResId = R.drawable.icon_noble_banner_4;
                break;
            }
            case "5":{
                iconResId = R.drawable.icon_noble_banner_5;
                break;
            }
            case "6":{
                iconResId = R.drawable.icon_noble_banner_6;
                break;
            }
            case "7":{
                iconResId = R.drawable.icon_noble_banner_7;
                break;
            }
            case "8":{
                iconResId = R.drawable.icon_noble_banner_8;
                break;
            }
            case "9":{
                iconResId = R.drawable.icon_noble_banner_9;
                break;
            }
        }
        return iconResId;
    }

    /**
     * Returns -1 when there is no medal, which covers empty input, "1" and any unmatched string;
     * only "2" to "9" map to icon_noble_medal_2 to icon_noble_medal_9.
     */
    public static int getMedalIcon(String nobleLevel){
        int iconResId = -1;
        if (TextUtils.isEmpty(nobleLevel)){
            return iconResId;
        }
        switch (nobleLevel){
            case "2":{
                iconResId = R.drawable.icon_noble_medal_2;
                break;
            }
            case "3":{
                iconResId = R.drawable.icon_noble_medal_3;
                break;
            }
            case "4":{
                iconResId = R.drawable.icon_noble_medal_4;
                break;
            }
            case "5":{
                iconResId = R.drawable.icon_noble_medal_5;
                break;
            }
            case "6":{
                iconResId = R.drawable.icon_noble_medal_6;
                break;
            }
            case "7":{
                iconResId = R.drawable.icon_noble_medal_7;
                break;
            }
            case "8":{
                iconResId = R.drawable.icon_noble_medal_8;
                break;
            }
            case "9":{
                iconResId = R.drawable.icon_noble_medal_9;
                break;
            }
        }
        return iconResId;
    }

    /**
     * Uses the same matching and the same -1 fallback as getMedalIcon, choosing from the
     * icon_noble_badge_ drawables; for example, "3" returns icon_noble_badge_3.
     */
    public static int getBadgeIcon(String nobleLevel){
        int iconResId = -1;
        if (TextUtils.isEmpty(nobleLevel)){
            return iconResId;
        }
        switch (nobleLevel){
            case "2":{
                iconResId = R.drawable.icon_noble_badge_2;
                break;
            }
            case "3":{
                iconResId = R.drawable.icon_noble_badge_3;
                break;
            }
            case "4":{
                iconResId = R.drawable.icon_noble_badge_4;
                break;
            }
            case "5":{
                iconResId = R.drawable.icon_noble_badge_5;
                break;
            }
            case "6":{
                iconResId = R.drawable.icon_noble_badge_6;
                break;
            }
            case "7":{
                iconResId = R.drawable.icon_noble_badge_7;
                break;
            }
            case "8":{
                iconResId = R.drawable.icon_noble_badge_8;
                break;
            }
            case "9":{
                iconResId = R.drawable.icon_noble_badge_9;
                break;
            }
        }
        return iconResId;
    }

    /**
     * Uses the same matching and the same -1 fallback again, here choosing frame drawables, so -1
     * means that the level has no frame.
     */
    public static int getFrameIcon(String nobleLevel){
        int iconResId = -1;
        if (TextUtils.isEmpty(nobleLevel)){
            return iconResId;
        }
        switch (nobleLevel){
            case "2":{
                iconResId = R.drawable.icon_noble_frame_2;
                break;
            }
            case "3":{
                iconResId = R.drawable.icon_noble_frame_3;
                break;
            }
            case "4":{
                iconResId = R.drawable.icon_noble_frame_4;
                break;
            }
            case "5":{
                iconResId = R.drawable.icon_noble_frame_5;
                break;
            }
            case "6":{
                iconResId = R.drawable.icon_noble_frame_6;
                break;
            }
            case "7":{
                iconResId = R.drawable.icon_noble_frame_7;
                break;
            }
            case "8":{
                iconResId = R.drawable.icon_noble_frame_8;
                break;
            }
            case "9":{
                iconResId = R.drawable.icon_noble_frame_9;
                break;
            }
        }
        return iconResId;

    }
}
