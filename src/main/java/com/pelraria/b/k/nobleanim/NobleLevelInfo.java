/*
 * Maps a noble level string "1" to "9" to a display-name resource and to an entry duration. Any
 * other value gives an empty name and a duration of 0, and so does null, because TextUtils.equals
 * accepts it.
 */
package com.pelraria.b.k.nobleanim;

import android.text.TextUtils;

import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

/**
 * 贵族等级影响
 */

public class NobleLevelInfo {

    public static String getNobleLevelName(String nobleLevel) {
        // 0 marks no match, so only a matched level triggers a resource lookup; for example, "10"
        // returns "" without reading resources.
        int intRes = 0;
        if (TextUtils.equals(nobleLevel, "5")) {
            intRes = R.string.noble_level_earl;
        } else if (TextUtils.equals(nobleLevel, "6")) {
            intRes = R.string.noble_level_marquis;
        } else if (TextUtils.equals(nobleLevel, "7")) {
            intRes = R.string.noble_level_duke;
        } else if (TextUtils.equals(nobleLevel, "8")) {
            intRes = R.string.noble_level_king;
        } else if (TextUtils.equals(nobleLevel, "9")) {
            intRes = R.string.noble_level_emperor;
        } else if (TextUtils.equals(nobleLevel, "1")) {
            intRes = R.string.noble_level_populace;
        } else if (TextUtils.equals(nobleLevel, "2")) {
            intRes = R.string.noble_level_knight;
        } else if (TextUtils.equals(nobleLevel, "3")) {
            intRes = R.string.noble_level_baron;
        } else if (TextUtils.equals(nobleLevel, "4")) {
            intRes = R.string.noble_level_viscount;
        }
        return intRes != 0 ? ResourceUtils.getResourceString(intRes) : "";

    }

    /**
     * Levels 1 to 5 share 2000, levels 6 and 7 share 3000, level 8 gives 4000 and level 9 gives
     * 5000, so "9" returns 5000 and "0" returns 0.
     */
    public static long getEnterDuration(String nobleLevel) {
        if (TextUtils.equals(nobleLevel, "5")) {//伯爵
            return 2000;
        } else if (TextUtils.equals(nobleLevel, "6")) {//侯爵
            return 3000;
        } else if (TextUtils.equals(nobleLevel, "7")) {//公爵
            return 3000;
        } else if (TextUtils.equals(nobleLevel, "8")) {//国王
            return 4000;
        } else if (TextUtils.equals(nobleLevel, "9")) {//皇帝
            return 5000;
        } else if (TextUtils.equals(nobleLevel, "1")) {//平民
            return 2000;
        } else if (TextUtils.equals(nobleLevel, "2")) {//骑士
            return 2000;
        } else if (TextUtils.equals(nobleLevel, "3")) {//男爵
            return 2000;
        } else if (TextUtils.equals(nobleLevel, "4")) {//子爵
            return 2000;
        }
        return 0;
    }

}
