/*
 * Reads two system values by reflection and caches them in a map under "hmos" and "hmosver". Each
 * lookup catches every Throwable, so on a device without the looked-up classes the values fall
 * back to empty strings instead of failing.
 */
package com.xm.xmcommon.util;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class XMHmOsParamUtil {
    private static HashMap<String, String> paramMap;

    /**
     * The target is a static method, so the receiver passed to invoke is ignored. If the method
     * returns null, null is what goes into the map.
     */
    private static String getHmosBandName() {
        String hmosBandName = "";
        try {
            Class<?> utilForHarmonyOS = Class.forName("com.huawei.system.BuildEx");
            Method showAllAppAlarmsMethod = utilForHarmonyOS.getMethod("getOsBrand");
            hmosBandName = (String) showAllAppAlarmsMethod.invoke(utilForHarmonyOS);
        } catch(Throwable exception) {

        }
        return hmosBandName;
    }

    private static String getHmosVer() {
        return getProp("hw_sc.build.platform.version", "");
    }

    /**
     * Built on the first call and then returned as the same mutable map. The system is therefore
     * queried once per process, and changes made by any caller are seen by all.
     */
    public static HashMap<String, String> getParamMap() {
        if(paramMap == null) {
            paramMap = new HashMap<>();
            paramMap.put("hmos", getHmosBandName());
            paramMap.put("hmosver", getHmosVer());
        }
        return paramMap;
    }

    /**
     * An empty or null property value also yields defaultValue, so callers cannot tell an unset
     * property from a failed lookup.
     */
    private static String getProp(String property, String defaultValue) {
        String result = defaultValue;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(systemPropertiesClass, property);
            if (!TextUtils.isEmpty(value)) {
                result = value;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }
}
