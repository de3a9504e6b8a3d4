/*
 * Looks up strings, colours, drawables, dimensions and arrays through the context AppGlobals
 * returns at each call, so callers need no Context. Many methods are aliases of one
 * implementation: getString with arguments, format and formatString all reach getFormattedString.
 * The drawable URI and path helpers forward to ResourceUtils2.
 */
package com.pelraria.common.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pelraria.app.AppGlobals;

/**
 * Strings, colours, dimensions and arrays from the app's resources, through the application
 * context, so callers need no Context of their own.
 */
public class ResourceUtils {

    /**
     * The resources are fetched again on every call rather than cached, so they follow whatever
     * context AppGlobals returns at that moment.
     */
    private static Resources res() {
        return AppGlobals.getContext().getResources();
    }

    public static String getResourceString(int resId) {
        return AppGlobals.getContext().getString(resId);
    }

    public static String getString(int resId) {
        return getResourceString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return AppGlobals.getContext().getString(resId, args);
    }

    public static String formatResourceString(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    /**
     * Unlike its int overload this formats a literal pattern with String.format and the default
     * locale; no resource is read.
     */
    public static String formatString(String format, Object... args) {
        return String.format(format, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppGlobals.getContext(), resId);
    }

    public static int getColor2(int resId) {
        return getColor(resId);
    }

    /**
     * A colour string such as "#FF3C3C"; an unparsable one gives transparent.
     */
    public static int parseColorString(String color) {
        // Color.parseColor throws for an unknown name or a null string; any such exception ends in
        // the catch, so callers get a colour value and never an exception.
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    public static int parseColor(String color) {
        return parseColorString(color);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppGlobals.getContext(), resId);
    }

    public static Drawable getDrawable2(int resId) {
        return getDrawable(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return res().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize2(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static String[] getStringArray(int resId) {
        return res().getStringArray(resId);
    }

    public static String[] getStringArray2(int resId) {
        return getStringArray(resId);
    }

    /**
     * The resource ids an array resource lists (for example the digit images).
     */
    public static int[] getResourceIds(int arrayResId) {
        // An entry that is not a resource becomes 0, the default passed to getResourceId. The
        // array is recycled only after every id has been copied, since a recycled TypedArray must
        // not be read.
        TypedArray array = res().obtainTypedArray(arrayResId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }

    public static String resolveDrawable(int resId) {
        return ResourceUtils2.resolveDrawable(resId);
    }

    public static String resolvePath(String path) {
        return ResourceUtils2.resolvePath(path);
    }
}
