/*
 * Builds a PlayParams request and hands it to an ApngImageView. create makes a loader with a fresh
 * request, setPath and setRepeatCount fill it in and return the loader for chaining, and into
 * installs the listener and then enqueues the request.
 */
package com.xyz.qingtian.apng.loader;

import app.data.cache.store.ResourceCache;
import app.resource.core.info.AppInfoManager;

import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.apng.apngimageview.ApngImageView;
import com.xyz.qingtian.apng.params.PlayParams;

import android.view.View;

import java.io.File;

public class ApngLoader {
    PlayParams request;

    public static ApngLoader create() {
        ApngLoader apngLoader = new ApngLoader();
        apngLoader.request = new PlayParams();
        return apngLoader;
    }

    /**
     * Plays the file once in the view; callback hears true when the play is over, false when the
     * file is missing or is no APNG. owner is the view that hosts the effect.
     */
    public static void load(View owner, ApngImageView apngImageView, String path, ResultCallback<Boolean> callback) {
        create().setPath(path).into(apngImageView, new ApngLoadListener(callback, path));
    }

    public static void preload(String str) {
        String path = ResourceUtils2.resolvePath(str);
        // A path not starting with the separator is treated as relative and mapped into the cache
        // through CachePaths.getPath, i.e. root plus apng/ plus the md5 of its file name.
        if (!path.startsWith(File.separator)) {
            path = CachePaths.getPath(path);
        }
        ApkFileChecker.check(path);
        // The cache entry is removed by the original str, not by the resolved path, after the file
        // check has run.
        ResourceCache.remove(str, AppInfoManager.getInstance().getAppInfo());
    }

    public void into(ApngImageView apngImageView, AnimationAdapter animationListener) {
        // With no view nothing is enqueued and the listener never hears anything, so a
        // ResultCallback behind it is never called.
        if (apngImageView == null) {
            return;
        }
        apngImageView.setAnimationListener(animationListener);
        apngImageView.enqueue(this.request);
    }

    public ApngLoader setPath(String path) {
        this.request.path = path;
        return this;
    }

    public ApngLoader setRepeatCount(int repeatCount) {
        this.request.repeatCount = repeatCount;
        return this;
    }

}
