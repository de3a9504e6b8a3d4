/*
 * Maps a level string and a sex flag to one of the family vest icon drawables.
 */
package com.pelraria.busniess.family.utils;

import android.text.TextUtils;

import com.xyz.qingtian.R;

/**
 * 功能描述：获取马甲对应的图标
 */
public class VestIconHelper {

    /**
     * 获取马甲图标
     * @param osex 0女，其他为男
     * @param level 马甲等级
     * @return 对应的图标资源
     */
    public static int getVestIcon(String osex, String level) {
        // -1 is returned for an empty level or for any level other than "0" to "4".
        int rlt = -1;
        if (!TextUtils.isEmpty(level)) {
            // Only "0" counts as female; null or any other value picks the male icons.
            boolean isFemale = TextUtils.equals("0", osex) ? true : false;
            int startLevel = -1;
            switch (level) {
                case "0":
                    startLevel = 0;
                    break;
                case "1":
                    startLevel = 1;
                    break;
                case "2":
                    startLevel = 2;
                    break;
                case "3":
                    startLevel = 3;
                    break;
                case "4":
                    startLevel = 4;
                    break;
            }
            // Levels map to icons in reverse order: "0" gets the _6 icon, "1" gets _5, "2" gets
            // _3, "3" gets _2 and "4" gets _1.
            switch (startLevel) {
                case 0:
                    rlt = isFemale ? R.drawable.icon_family_vest_woman_6 : R.drawable.icon_family_vest_man_6;
                    break;
                case 1:
                    rlt = isFemale ? R.drawable.icon_family_vest_woman_5 : R.drawable.icon_family_vest_man_5;
                    break;
                case 2:
                    rlt = isFemale ? R.drawable.icon_family_vest_woman_3 : R.drawable.icon_family_vest_man_3;
                    break;
                case 3:
                    rlt = isFemale ? R.drawable.icon_family_vest_woman_2 : R.drawable.icon_family_vest_man_2;
                    break;
                case 4:
                    rlt = isFemale ? R.drawable.icon_family_vest_woman_1 : R.drawable.icon_family_vest_man_1;
                    break;
            }
        }
        return rlt;
    }
}
