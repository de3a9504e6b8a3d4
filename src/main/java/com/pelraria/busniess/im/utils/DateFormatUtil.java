package com.pelraria.busniess.im.utils;

/**
 * Durations shown in group tips (how long a member is muted).
 */
public class DateFormatUtil {

    /**
     * Seconds as days, hours, minutes and seconds, e.g. 90061 as "1天1小时1分1秒".
     */
    public static String formatTime(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        if (minutes > 0) {
            text.append(minutes).append("分");
        }
        if (rest > 0 || text.length() == 0) {
            text.append(rest).append("秒");
        }
        return text.toString();
    }
}
