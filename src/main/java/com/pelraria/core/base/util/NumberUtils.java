package com.pelraria.core.base.util;

/**
 * Number conversions. Like StringUtils2.toFloat for text, what is not a number gives 0.
 */
public class NumberUtils {

    /** NaN or an infinite value (e.g. a ratio over a zero total) gives 0; others are returned as they are. */
    public static float toFloat(float value) {
        return Float.isNaN(value) || Float.isInfinite(value) ? 0f : value;
    }
}
