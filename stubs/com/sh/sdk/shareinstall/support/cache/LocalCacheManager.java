// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.support.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's shared implementations by key ("2": the base cache that ShareInstall.init registers).
 */
public class LocalCacheManager {

    private static final LocalCacheManager INSTANCE = new LocalCacheManager();

    private final Map<String, Object> impls = new ConcurrentHashMap<>();

    public static LocalCacheManager getInstance() {
        return INSTANCE;
    }

    public void register(String key, Object impl) {
        impls.put(key, impl);
    }

    public Object getCacheImpl(String key) {
        return impls.get(key);
    }
}
