/*
 * Adds emptiness and integer-parsing helpers on top of StringUtils2, plus a masker that replaces
 * characters in emoji-like ranges with asterisks.
 */
package com.pelraria.common.drawable;

/**
 * 字符工具类
 */
public class StringUtils extends StringUtils2 {

    /** Null or "" is empty; blanks are not (see isBlank). */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Blank or unparsable text gives 0, like toInt. */
    public static int parseInt(String str) {
        return parseIntOr(str, 0);
    }


    /**
     * 过滤emoji表情，用 * 代替
     */
    public static String maskEmoji(String source) {
        // Null input returns an empty string.
        StringBuilder buf = new StringBuilder();
        if (source != null) {
            for (int i = 0; i < source.length(); i++) {
                // Each UTF-16 unit is tested by the code point starting at it. For a character
                // above U+FFFF, the high surrogate reads as the full code point and the low one as
                // a surrogate value, so both match and one emoji becomes **.
                if (!isEmoji(source.codePointAt(i))) {
                    buf.append(source.charAt(i));
                } else {
                    buf.append("*");
                }
            }
        }

        return buf.toString();
    }

    /**
     * 判断当前char类型字符是否为emoji表情
     *
     * @param codePoint 字符的Unicode 码位
     * @return 是否为emoji符号
     */
    private static boolean isEmoji(int codePoint) {
        // Besides pictographs, the ranges cover general punctuation controls such as the
        // zero-width joiner, letterlike and technical symbols, all surrogates, private use,
        // variation selectors and every supplementary code point.
        return (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint == 0x303D)
                || (codePoint == 0x2049)
                || (codePoint == 0x203C)
                || (codePoint >= 0x2000 && codePoint <= 0x200F)
                || (codePoint >= 0x2028 && codePoint <= 0x202F)
                || codePoint == 0x205F
                || (codePoint >= 0x2065 && codePoint <= 0x206F)
                /* 标点符号、希腊字母及特殊形状 */
                || (codePoint >= 0x2100 && codePoint <= 0x214F)
                /* 杂项技术符号 */
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2900 && codePoint <= 0x297F)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0x3200 && codePoint <= 0x32FF)
                || (codePoint >= 0xD800 && codePoint <= 0xDFFF)
                || (codePoint >= 0xE000 && codePoint <= 0xF8FF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                /* emoji表情符号 */
                || codePoint >= 0x10000;
    }

}
