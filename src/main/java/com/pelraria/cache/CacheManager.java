/*
 * Keeps a list of ReportData entries, and on clearAll it starts one background clear task per
 * entry. Each task is a ClearOnSubscribe run on the RxJava io scheduler; it may delete a cache
 * directory and download its content again, after which ClearCallback notifies the StringCallback
 * list held here. CompletionSubscriber receives the end of each task.
 */
package com.pelraria.cache;

import android.content.Context;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

import com.pelraria.app.AppGlobals;
import com.pelraria.callback.StringCallback;
import com.pelraria.download.ResourceManager;
import com.pelraria.report.model.ReportData;

public class CacheManager {
    private static CacheManager instance;

    /**
     * Copy-on-write lists let entries be added from any thread while a clear loop or a download
     * callback is reading them.
     */
    private CopyOnWriteArrayList<ReportData> listeners = new CopyOnWriteArrayList<ReportData>();
    /**
     * This list is package-private so that ClearCallback can walk it.
     */
    CopyOnWriteArrayList<StringCallback> callbacks = new CopyOnWriteArrayList<StringCallback>();

    private CacheManager() {
        reset();
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }

        return instance;
    }

    private void startClear(Context context, ReportData listener) {
        // The task is queued and the method returns at once, because subscribeOn makes
        // ClearOnSubscribe.call run on an io thread.
        Observable.create(new ClearOnSubscribe(this, listener, context)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new CompletionSubscriber(this));
    }

    /**
     * Any failure while resolving or deleting the directory for dirName is logged and swallowed,
     * so the download that follows still starts.
     */
    void deleteCacheFile(String dirName) {
        try {
            String cachePath = ResourceManager.getFilesDirPath(AppGlobals.getContext(), dirName);
            File file = new File(cachePath);
            ResourceManager.deleteRecursively(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the callback list is cleared here; listeners are kept.
     */
    private void reset() {
        callbacks.clear();
    }

    public synchronized void clearAll(Context context) {
        for (int i = 0; i < listeners.size(); i++) {
            ReportData listener = listeners.get(i);
            startClear(context, listener);
        }
    }

    public void addListener(ReportData dt) {
        // A null entry is ignored.
        if (dt != null) {
            listeners.add(dt);
        }
    }

}
