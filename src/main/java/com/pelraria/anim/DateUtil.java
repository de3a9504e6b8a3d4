/*
 * Date helpers that parse or format strings with a SimpleDateFormat pattern given by the caller,
 * in the default locale and time zone.
 */
package com.pelraria.anim;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 获取指定两个时间之间的天数
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param pattern   时间格式
     * @return 天数
     */
    public static long daysBetween(String startDate, String endDate, String pattern) {
        long days = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date end = sdf.parse(endDate);
            Date start = sdf.parse(startDate);
            // Counts whole days by integer division of the millisecond gap, which truncates toward
            // zero: 36 hours gives 1, and an end before the start gives a negative count. A parse
            // failure leaves 0.
            days = (end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 返回当前日期之后 x 天的时间
     *
     * @param pattern 时间格式
     * @param days    天数
     * @return 返回时间
     */
    public static String dateAfterDays(String pattern, int days) {
        String lastTime = "";
        try {
            Calendar calendar = Calendar.getInstance();
            // Negative days move into the past; a pattern SimpleDateFormat rejects leaves the
            // empty string.
            calendar.add(Calendar.DATE, days);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            lastTime = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastTime;
    }
}
