/*
 * Reads shared parameters from the cache registered in LocalCacheManager under key "2". Every
 * getter looks the cache up again and returns an empty default when no cache is found, the object
 * is not an IBaseCache, or its common-params map is null.
 */
package com.sh.sdk.shareinstall.autologin.business.cache;

import android.content.Context;

import com.sh.sdk.shareinstall.autologin.business.util.LoginResultChecker;
import com.sh.sdk.shareinstall.support.cache.LocalCacheManager;
import com.sh.sdk.shareinstall.support.cache.api.IBaseCache;

import java.util.HashMap;
import java.util.Map;

public class CacheHelper {

    public static Map<String, String> getCommonParams() {
        IBaseCache baseCache = getCache();
        if (baseCache != null && baseCache.getCommonParamsMap() != null) {
            return baseCache.getCommonParamsMap();
        }
        // A new empty map is created on each call that finds no cache.
        return new HashMap<>();
    }
    
    public static String getAppKey(Context context) {
        IBaseCache baseCache = getCache();
        if (baseCache != null && baseCache.getCommonParamsMap() != null) {
            // The app key is returned only when the common-params map is non-null, even though it
            // is read through a separate call.
            return baseCache.getAppKey(context);
        }
        return "";
    }
    
    private static IBaseCache getCache() {
        Object obj = LocalCacheManager.getInstance().getCacheImpl("2");
        // A null result here makes every public getter return its empty default.
        if (LoginResultChecker.isNull(obj)) {
            return null;
        }
        if (!(obj instanceof IBaseCache)) {
            return null;
        }
        IBaseCache cache = (IBaseCache) obj;
        return cache;
    }
    
    public static String getImei(Context context) {
        IBaseCache baseCache = getCache();
        if (baseCache != null && baseCache.getCommonParamsMap() != null) {
            // This uses the same non-null common-params check before reading the IMEI.
            return baseCache.getTrueImei(context);
        }
        return "";
    }

}
