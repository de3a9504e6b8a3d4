/*
 * Helpers for string parsing, link and file-suffix checks, display formatting, and @mention and
 * #hashtag handling. isBlank is the shared emptiness test: null, "" and the literal "null" all
 * count as blank. The numeric converters return their default for blank input and swallow parse
 * errors. The mention, hashtag and HTML helpers run the regex constants over the text, then
 * extract the matches or strip them out. highlightHashTags builds on extractHashTags.
 */
package com.pelraria.common.drawable;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {

    private static final String AT_RULE = "@([^\\\\@|.]+) ";
    /**
     * Lazy match from "@" to the first whitespace character, with that whitespace included.
     */
    private static final String SPACE_TAG = "@(.+?)\\s";
    private static final String HTML_TAG = "<[^>]+>";
    /**
     * Text between two '#' that has no backslash, '#', '|' or '.'; in "#a#b#" only "#a#" is found,
     * because matches do not overlap.
     */
    private static final String ANY_RULE = "#([^\\\\#|.]+)#";

    /**
     * True only for "true" in any case; blank text and everything else give false.
     */
    public static boolean toBoolean(String str) {
        boolean result = false;
        try {
            if (StringUtils2.isBlank(str)) {
                result = false;
            } else {
                result = Boolean.parseBoolean(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int toInt(String str) {
        return parseIntOr(str, 0);
    }

    public static double toDouble(String str) {

        return toDouble(str, 0);
    }

    public static double toDouble(String str, double defaultValue) {
        double result = defaultValue;
        try {
            if (StringUtils2.isBlank(str)) {
                result = defaultValue;
            } else {
                result = Double.parseDouble(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float toFloat(String str) {
        return toFloat(str, 0);
    }

    public static float toFloat(String str, float defaultValue) {
        float result = defaultValue;
        try {
            if (StringUtils2.isBlank(str)) {
                result = defaultValue;
            } else {
                result = Float.parseFloat(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long toLong2(String str) {
        return parseLongOr(str, 0);
    }

    public static int toInt(Object obj) {
        return toInt(obj, 0);
    }

    /**
     * "12.5" or "abc" throw inside the try and give defaultValue; "null" gives defaultValue
     * through isBlank.
     */
    public static int parseIntOr(String str, int defaultValue) {
        try {
            if (StringUtils2.isBlank(str)) {
                return defaultValue;
            }
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long parseLongOr(String str, int defaultValue) {
        try {
            if (StringUtils2.isBlank(str)) {
                return defaultValue;
            }
            return Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 字符串是否是 http 或 https 开头
     */
    public static boolean isHttpUrl(String str) {
        return !isBlank(str) && (str.startsWith("http") || str.startsWith("https"));
    }

    /**
     * 字符串是否是 gif 结尾
     */
    public static boolean isGif(String str) {
        return !isBlank(str) && str.endsWith(".gif");
    }

    /**
     * 字符串是否是 webp 结尾
     */
    public static boolean isWebp(String str) {
        return !isBlank(str) && str.endsWith(".webp");
    }

    public static boolean isSvga(String str) {
        return !isBlank(str) && str.endsWith(".svga");
    }

    /**
     * The trimmed text is cut at its last '.': 3.99 gives "3", so 3, and "1.2.3" gives "1.2",
     * which fails and returns defaultValue. Blank text after trimming gives 0, not defaultValue,
     * and parse errors are dropped without logging.
     */
    public static int toInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        int result = defaultValue;
        try {
            String str = value.toString().trim();
            if (StringUtils2.isBlank(str)) {
                result = 0;
            } else if (str.contains(".")) {
                result = Integer.valueOf(str.substring(0, str.lastIndexOf(".")));
            } else {
                result = Integer.valueOf(str);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 字符串转 long（可含小数）
     */
    public static long toLong(String value, int defaultValue) {
        try {
            if (StringUtils2.isBlank(value)) {
                return defaultValue;
            }
            try {
                // Integer text is tried first; decimals then go through Double and are cut toward
                // zero: "12.9" gives 12, "-1.5" gives -1, "1e3" gives 1000.
                return Long.parseLong(value);
            } catch (NumberFormatException ne) {
                return Double.valueOf(value).longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long toLong(String value) {
        return toLong(value, 0);
    }

    /**
     * 字符串是否为空
     */
    public static boolean isBlank(String value) {
        // Also treats the literal text "null" as blank, so every helper that calls this turns it
        // into its default.
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    /**
     * 格式化数字
     */
    public static String formatCount(long count) {
        // 12345 / 10000 = 1.2345, which %.1f shows as "1.2万"; 150000000 becomes "1.5亿".
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            return String.format("%.1f", (count * 1.0d / 10000)) + "万";
        } else {
            return String.format("%.1f", (count * 1.0d / 100000000)) + "亿";
        }
    }

    /**
     * 拼接字符串
     */
    public static String appendQuery(String url, String query) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        // "a.com" + "x=1" gives "a.com?x=1", "a.com?y=2" gives "a.com?y=2&x=1", and "a.com?" gives
        // "a.com?x=1"; the query is added as given, with no encoding.
        if (!url.contains("?")) {
            url = url + "?" + query;
        } else {
            if (!url.endsWith("?")) {
                url = url + "&";
            }
            url = url + query;
        }
        return url;
    }

    /**
     * # 高亮颜色色值
     */
    public static SpannableStringBuilder highlightHashTags(String content, int color) {
        // Tags are taken from the original text; then every '#' is removed and the first
        // occurrence of each tag in the stripped text is coloured. "#abc# hi" becomes "abc hi"
        // with a span over 0..3.
        List<String> myList = extractHashTags(content);
        String contString = content.replaceAll("#", "");

        SpannableStringBuilder sp = new SpannableStringBuilder(contString);
        for (int i = 0; i < myList.size(); i++) {
            String tag = myList.get(i);

            int startIndex = contString.indexOf(tag);
            int endIndex = startIndex + tag.length();

            // A tag that can't be found gives indexOf -1 and is skipped, so setSpan never gets a
            // negative start.
            if (startIndex < 0 || endIndex > contString.length()) {
                continue;
            }
            sp.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * @ 内容提取
     */
    public static List<String> extractAtMentions(String text) {
        List<String> list = new ArrayList<>();
        try {
            Pattern pattern = Pattern.compile(AT_RULE);

            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                // The match keeps its trailing space and only '@' is removed, so "@bob " is added
                // as "bob ".
                String match = matcher.group();
                if (!TextUtils.isEmpty(match)) {
                    list.add(match.replaceAll("@", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 去掉 一个 发布 中所含的所有 @
     */
    public static String removeAtMentions(String text) {
        try {
            Pattern pattern = Pattern.compile(SPACE_TAG);

            Matcher matcher = pattern.matcher(text);

            // The matcher keeps scanning the original input while text is rewritten, so each
            // "@name " match, with its following whitespace, is removed from the working copy.
            while (matcher.find()) {
                String match = matcher.group();
                text = text.replaceAll(match, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * # 内容提取
     */
    public static List<String> extractHashTags(String text) {
        List<String> list = new ArrayList<>();
        try {
            Pattern pattern = Pattern.compile(ANY_RULE);

            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                String match = matcher.group();
                if (!TextUtils.isEmpty(match)) {
                    list.add(match.replaceAll("#", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 提取“发布时间”
     */
    public static String formatTimeAgo(long pubDate) {
        // pubDate is epoch milliseconds; zero or negative gives "未知".
        if (pubDate <= 0) {
            return "未知";
        }

        long nm = 1000 * 60;
        long diff = new Date().getTime() - pubDate;

        // Whole minutes elapsed; a time in the future makes m negative and gives "刚刚". A 90-minute
        // gap gives h = 1, so "1小时前".
        int m = (int) (diff / nm);
        if (m < 5) {
            return "刚刚";
        } else if (m < 60) {
            return m + "分钟前";
        }

        int h = m / 60;
        if (h >= 1 && h < 24) {
            return h + "小时前";
        }

        // For 24 hours or more: 30h gives d = 1, so "1天前". Beyond 7 days the date is printed as
        // MM/dd when DateUtils.isSameYear is true, otherwise as yyyy/MM/dd.
        int d = h / 24;
        if (d > 1 && d < 2) {
            return "昨天";
        } else if (d <= 7) {
            return d + "天前";
        } else {
            SimpleDateFormat format;
            if (DateUtils.isSameYear(pubDate)) {
                format = new SimpleDateFormat("MM/dd");
            } else {
                format = new SimpleDateFormat("yyyy/MM/dd");
            }
            return format.format(new Date(pubDate));
        }
    }


    /**
     * 去除 html 标签
     */
    public static String stripHtmlTags(String text) {
        try {
            // Each tag found is removed as literal text everywhere it occurs, so "<b>x</b>"
            // becomes "x"; the matcher keeps scanning the original input.
            Pattern pattern = Pattern.compile(HTML_TAG, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String group = matcher.group();
                if (!isBlank(group)) {
                    text = text.replace(group, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
