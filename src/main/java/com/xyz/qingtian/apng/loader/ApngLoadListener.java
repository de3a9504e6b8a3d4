/*
 * Adapts animation events to a boolean ResultCallback for one path: an available frame preloads
 * the path and reports false, a recycled frame reports true, and completion reports nothing.
 */
package com.xyz.qingtian.apng.loader;

import com.xyz.qingtian.apng.params.PlayParams;

final class ApngLoadListener extends AnimationAdapter {
    final String path;
    final ResultCallback<Boolean> callback;

    ApngLoadListener(ResultCallback<Boolean> resultCallback, String path) {
        callback = resultCallback;
        this.path = path;
    }

    @Override
    public void onFrameAvailable(PlayParams params) {
        super.onFrameAvailable(params);
        // preload runs before the callback check, so the cache work for the path happens even when
        // no callback was given.
        ApngLoader.preload(this.path);
        ResultCallback<Boolean> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.call(false);
        }
    }

    @Override
    public void onFrameRecycle(PlayParams params) {
        super.onFrameRecycle(params);
        ResultCallback<Boolean> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.call(true);
        }
    }

    @Override
    public void onFrameDone(PlayParams params) {
        super.onFrameDone(params);
    }
}
