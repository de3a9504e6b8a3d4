package app.data.cache.store;

import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Copies of resources kept in the app's cache directory, one file per key.
 */
public class ResourceCache {

    /**
     * Deletes the cached copy of the resource named by key, if there is one.
     */
    public static void remove(String key, ApplicationInfo appInfo) {
        if (key == null || appInfo == null || appInfo.dataDir == null) {
            return;
        }
        File file = new File(new File(appInfo.dataDir, "cache"), String.valueOf(key.hashCode()));
        if (file.exists()) {
            file.delete();
        }
    }
}
