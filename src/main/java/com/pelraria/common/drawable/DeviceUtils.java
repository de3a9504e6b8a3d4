/*
 * Utility calls for device and ROM detection, phone number lookup, clipboard writes and
 * notification status. Each ROM check reads a named system property: reflectively through
 * android.os.SystemProperties above API 25, or by parsing build.prop under
 * ApkFileChecker.getSystemDir() on older versions. Every method catches its own exceptions and
 * returns a fixed fallback instead of throwing. getLocalPhoneNumber builds on getPhoneNumber, and
 * isMiui combines hasAnyBuildProp with isSystemPropertyEmpty.
 */
package com.pelraria.common.drawable;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceUtils {
    /**
     * Calls the two-argument SystemProperties.get found by reflection; any reflection or
     * invocation failure yields defaultValue, so with "" an unset property and a failed lookup
     * look the same.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String line;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            line = (String) (get.invoke(clazz, propName, defaultValue));
        } catch (Exception ex) {
            line = defaultValue;
        }
        return line;
    }


    public static void clearClipboard(Context activity) {
        try {
            ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Clears by replacing the primary clip with an empty plain-text clip; failures such as
            // a null service are logged and swallowed.
            ClipData clipData = ClipData.newPlainText("simple text", "");
            clip.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isEmui() {
        // API 26 and up use reflection; API 25 and below read build.prop directly.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""));
        }
        Properties prop = new Properties();
        try {
            prop.load(new FileInputStream(new File(ApkFileChecker.getSystemDir(), "build.prop")));
            // In this branch the key only has to exist, even with an empty value, while the
            // reflective branch needs a non-empty value.
            return prop.getProperty("ro.build.version.emui", null) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static boolean copyToClipboard(Context activity, String content) {
        // Null or empty content returns false without touching the clipboard.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("simple text", content);
            clip.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Uses the one-argument get overload; any failure counts as empty (true), so a lookup error
     * reads as "property absent".
     */
    private static boolean isSystemPropertyEmpty(String prop) {
        try {
            String result;
            Class[] argClasses = new Class[]{String.class};
            Object[] argObjects = new Object[]{prop};
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", argClasses);
            result = (String) method.invoke(clazz, argObjects);
            return TextUtils.isEmpty(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    private static boolean hasAnyBuildProp(String... propNames) {
        // Only below API 25 is build.prop read; on API 25 and above this always returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            try {
                Properties prop = new Properties();
                prop.load(new FileInputStream(new File(ApkFileChecker.getSystemDir(), "build.prop")));
                // Returns true on the first key that is present; an empty varargs list gives
                // false.
                for (String propName : propNames) {
                    if (prop.getProperty(propName, null) != null) {
                        return true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 获取手机号码
     */
    public static String getPhoneNumber(Context ctx) {
        try {
            String number;
            // Runtime permission exists only from API 23 (M); when it is denied the result is ""
            // rather than an exception.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.READ_PHONE_STATE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                // Whatever getLine1Number returns is passed back unchanged; a thrown exception
                // gives "".
                number = tm.getLine1Number();
            } else {
                number = "";
            }
            return number;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取手机号码 - 去掉前缀
     */
    public static String getLocalPhoneNumber(Context ctx) {
        String number = getPhoneNumber(ctx);
        if (!TextUtils.isEmpty(number)) {
            if (number.startsWith("+86")) {
                // replace removes every "+86", not just the prefix: "+8612345" gives "12345".
                return number.replace("+86", "");
            }
        }
        return number;
    }

    public static boolean isMiui() {
        // The build.prop check can only succeed below API 25; the reflective check of
        // ro.miui.ui.version.name then runs on every version.
        if (hasAnyBuildProp("ro.miui.ui.version.code", "ro.miui.ui.version.name", "ro.miui.internal.storage")) {
            return true;
        }

        if (!isSystemPropertyEmpty("ro.miui.ui.version.name")) {
            return true;
        }

        return false;
    }

    public static boolean isSamsung() {
        // Case-insensitive match, so "Samsung" and "SAMSUNG" both count; a null MANUFACTURER gives
        // false.
        return "samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version", ""));
        } else {
            Properties prop = new Properties();
            try {
                prop.load(new FileInputStream(new File(ApkFileChecker.getSystemDir(), "build.prop")));
                return prop.getProperty("ro.vivo.os.version", null) != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    public static boolean isOppo() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom", ""));
        } else {
            Properties prop = new Properties();
            try {
                prop.load(new FileInputStream(new File(ApkFileChecker.getSystemDir(), "build.prop")));
                return prop.getProperty("ro.build.version.opporom", null) != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    public static boolean isNotificationEnabled(Context context) {
        // Starts at true, so a failure inside NotificationManagerCompat reports notifications as
        // enabled.
        boolean result = true;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            result = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
