/*
 * Static date and duration helpers that parse fixed-pattern strings into Date or milliseconds and
 * format millisecond times with SimpleDateFormat patterns in the default time zone. They also turn
 * second counts into clock-like text, derive an age and a zodiac name, and compare a time with now
 * by day, year or week. Each call builds its own formatter, so no formatter instance is shared
 * between threads. Parsers fall back to 0, the current Date or an age of 0 when input can't be
 * parsed, and formatTime, formatShortDate and formatMonthDayTime treat 0 as unset and return an
 * empty string.
 */
package com.pelraria.common.drawable;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.Time;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * The birthday is parsed as yyyy-MM-dd. A birthday in the future returns 0, and a parse
     * failure, including null input, is caught and also leaves 0.
     */
    public static int getAgeFromBirthday(String birthday) {
        int age = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(birthday);
            Calendar calendar = Calendar.getInstance();
            if (calendar.getTime().before(date)) {
                return 0;
            }
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH);
            int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(date);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH);
            int dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH);
            age = yearNow - yearBirth;
            // A year comes off the year difference unless this year's birthday has been reached.
            // With birth month 5 and day 15, a check in month 5 on day 14 subtracts one, day 15
            // does not, and any earlier month always subtracts one.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth)
                        age--;
                } else {
                    age--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    public static String formatSeconds(int totalSeconds) {
        // Zero returns early. Otherwise the seconds split into hours, minutes and seconds, so 3725
        // gives 01:02:05. Hours are capped at 24, so 90000 seconds shows 24:00:00.
        if (totalSeconds == 0) {
            return "00:00:00";
        }
        String ret = "";

        int hour = totalSeconds / 3600;
        int minute = (totalSeconds % 3600) / 60;
        int second = totalSeconds % 60;

        hour = hour > 24 ? 24 : hour;
        if (hour > 9) {
            ret = ret + "" + hour;
        } else {
            ret = ret + "" + "0" + hour;
        }
        ret += ":";

        minute = minute > 60 ? 60 : minute;
        if (minute > 9) {
            ret = ret + minute;
        } else {
            ret = ret + "0" + minute;
        }
        ret += ":";

        second = second > 60 ? 60 : second;
        if (second > 9) {
            ret = ret + second;
        } else {
            ret = ret + "0" + second;
        }

        return ret;
    }

    private static final String[] zodiacNames = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};

    /**
     * For each month, January first, the day on which that month's sign in zodiacNames begins;
     * earlier days belong to the previous sign.
     */
    private static final int[] zodiacBoundaries = {20, 19, 21, 21, 21, 22, 23, 23, 23, 24,
            23, 22};

    public static String getZodiacName(int month, int date) {
        try {
            int index = month - 1;
            if (date < zodiacBoundaries[index]) {
                //本月星座在上一个，使用上个月份的星座取名
                index = (month + 10) % 12;
            }
            return zodiacNames[index];
        } catch (Exception ex) {
        }
        // A month outside 1 to 12 throws on the array access and ends here with the empty string.
        return "";
    }

    /**
     * check if at least the given number of days have passed since inputTime
     */
    public static boolean isAtLeastDaysAgo(long inputTime, int days) {
        Date current = new Date();
        Date inputDate = new Date();
        inputDate.setTime(inputTime);

        // The gap in milliseconds is truncated to whole days. An input 36 hours ago counts as 1
        // day, so days = 1 is true and days = 2 is false. A future or equal time is always false.
        return ((current.getTime() - inputDate.getTime()) > 0)
                && ((current.getTime() - inputDate.getTime()) / (24 * 60 * 60 * 1000) >= days);
    }

    public static long toMillis(String time) {
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            // Failures, including null input, are caught and return 0, which formatTime and the
            // other zero-checking formatters render as an empty string.
            return df.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatTime(long inputTime) {
        if (inputTime == 0) {
            return "";
        }
        Date inputDate = new Date();
        inputDate.setTime(inputTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "HH:mm");
        return dateFormat.format(inputDate);
    }

    public static String formatShortDate(long inputTime) {
        if (inputTime == 0) {
            return "";
        }
        Date inputDate = new Date();
        inputDate.setTime(inputTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        return dateFormat.format(inputDate);
    }

    public static String formatFullDateTime(long inputTime) {
        // Unlike formatTime, 0 is not treated as unset here; it formats as the epoch in the local
        // zone.
        Date inputDate = new Date();
        inputDate.setTime(inputTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(inputDate);
    }

    public static String formatMinSec(int time) {
        // Minutes are not wrapped into hours, so 3725 seconds gives 62:05.
        String min = new DecimalFormat("00").format(time / 60);
        String sec = new DecimalFormat("00").format(time % 60);
        return new String(min + ":" + sec);
    }

    public static String formatSlashDate(long inputTime) {
        Date inputDate = new Date();
        inputDate.setTime(inputTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return dateFormat.format(inputDate);
    }

    public static String formatSlashDateTime(long inputTime) {
        Date inputDate = new Date();
        inputDate.setTime(inputTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return dateFormat.format(inputDate);
    }

    public static String formatDate(Date inputDate) {
        if (inputDate == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return dateFormat.format(inputDate);
    }

    public static String formatMonthDayTime(long inputTime) {
        if (inputTime == 0) {
            return "";
        }
        Date inputDate = new Date();
        inputDate.setTime(inputTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return dateFormat.format(inputDate);
    }

    public static String formatMinutesSeconds(int totalSeconds) {
        if (totalSeconds == 0) {
            return "00:00";
        }
        String ret = "";

        // The hour field appears only when it is at least one, so 125 gives 02:05 and 3725 gives
        // 01:02:05. Hours are capped at 24 as in formatSeconds.
        int hour = totalSeconds / 3600;
        int minute = (totalSeconds % 3600) / 60;
        int second = totalSeconds % 60;

        hour = hour > 24 ? 24 : hour;
        if (hour > 9) {
            ret = ret + "" + hour + ":";
        } else if (hour > 0) {
            ret = ret + "" + "0" + hour + ":";
        }

        minute = minute > 60 ? 60 : minute;
        if (minute > 9) {
            ret = ret + minute;
        } else {
            ret = ret + "0" + minute;
        }
        ret = ret + ":";
        second = second > 60 ? 60 : second;
        if (second > 9) {
            ret = ret + second;
        } else {
            ret = ret + "0" + second;
        }

        return ret;
    }

    public static Date parseDate(String value) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            return dateFormat.parse(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Unparsable or null input yields the current moment instead of null.
        return new Date();
    }

    /**
     * 格式化秒时间输出： hh:mm:ss
     *
     * @return hh:mm:ss
     */
    public static String formatDuration(int duration) {
        String hour = new DecimalFormat("00").format(duration / 3600);
        String minute = new DecimalFormat("00").format(duration % 3600 / 60);
        String second = new DecimalFormat("00").format(duration % 60);
        // The hour part is dropped only when it formats as 00, so 125 gives 02分05秒 and 3725 gives
        // 01小时02分05秒.
        if (TextUtils.equals(hour, "00")) {
            return minute + "分" + second + "秒";
        }
        return hour + "小时" + minute + "分" + second + "秒";
    }

    /**
     * 判断是否与当前时间处于同一周（按一年中的周数比较）
     *
     * @param time 指定时间
     * @return true 同一周,false 不同周
     */
    public static boolean isSameWeek(long time) {
        if (time <= 0) {
            return false;
        }
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        Date date1 = new Date();
        calendar1.setTime(date1);
        Date date2 = new Date(time);
        calendar2.setTime(date2);
        // A time of zero or below returns false before any comparison. Week numbers follow the
        // default Calendar's rules for the first day of the week.
        return calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 是否是同一年
     */
    public static boolean isSameYear(long createTime) {
        Time now = new Time();
        now.setToNow();
        Time past = new Time();
        past.set(createTime);
        // Both Time objects use the default time zone, so the year is judged in local time.
        return past.year == now.year;
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(long createTime) {
        Time now = new Time();
        now.setToNow();
        Time past = new Time();
        past.set(createTime);
        // Year, month and month-day must all match, so the same calendar day in another year gives
        // false.
        return past.year == now.year && past.month == now.month && past.monthDay == now.monthDay;
    }
}
