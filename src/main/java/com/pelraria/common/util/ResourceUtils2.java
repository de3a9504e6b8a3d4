package com.pelraria.common.util;

import com.pelraria.app.AppGlobals;

/**
 * Drawable resources as the image loader takes them: the id itself, or an
 * "android.resource://&lt;package&gt;/&lt;id&gt;" URI; and plain paths from file or asset URIs.
 */
public class ResourceUtils2 {

    public static String getResourceUrl(int resId) {
        return "android.resource://" + AppGlobals.getContext().getPackageName() + "/" + resId;
    }

    public static String getResourceUri(int resId) {
        return getResourceUrl(resId);
    }

    public static String toResourceUri(int resId) {
        return getResourceUrl(resId);
    }

    public static String resourceUrl(int resId) {
        return getResourceUrl(resId);
    }

    public static String getDrawableUri(int resId) {
        return getResourceUrl(resId);
    }

    public static String getDrawableUrl(int resId) {
        return getResourceUrl(resId);
    }

    public static String getDrawableSource(int resId) {
        return getResourceUrl(resId);
    }

    public static String resolveDrawable(int resId) {
        return getResourceUrl(resId);
    }

    public static int getResourceId(int resId) {
        return resId;
    }

    public static int getDrawableId(int resId) {
        return resId;
    }

    public static int getDrawableResId(int resId) {
        return resId;
    }

    /**
     * "file://" and "assets://" prefixes are dropped: an absolute path stays, a bare name is an
     * asset.
     */
    public static String resolvePath(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        if (path.startsWith("assets://")) {
            return path.substring("assets://".length());
        }
        return path;
    }
}
