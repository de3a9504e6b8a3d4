/*
 * Sits between the tag fetch and the caller's LiveTagsCallback. Loaded tags replace the
 * LiveTagCache contents, and the caller gets the cache list itself; an empty result is only
 * forwarded and leaves the cached list as it was.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.busniess.live.bean.LiveTagsBean;
import com.pelraria.live.callback.LiveTagsCallback;

import java.util.List;

class TagsCallbackWrapper implements LiveTagsCallback {

    final LiveTagCache cache;
    final LiveTagsCallback callback;

    TagsCallbackWrapper(LiveTagCache cache, LiveTagsCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onEmpty() {
        if (callback != null) {
            callback.onEmpty();
        }
    }

    @Override
    public void onTagsLoaded(List<LiveTagsBean> beans) {
        cache.tags.clear();
        cache.tags.addAll(beans);
        if (callback != null) {
            callback.onTagsLoaded(cache.tags);
        }
    }
}
