/*
 * Keeps the live tag list in one shared, lazily created cache. loadTags answers from the list when
 * it holds tags; otherwise it fetches by the app invite code, and TagsCallbackWrapper refills the
 * list before passing it on.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.channel.XMParams;
import com.pelraria.busniess.live.bean.LiveTagsBean;
import com.pelraria.live.callback.LiveTagsCallback;
import com.pelraria.b.m.parsers.LiveJsonParser;

import java.util.concurrent.CopyOnWriteArrayList;

public class LiveTagCache {

    private static LiveTagCache instance;

    public static LiveTagCache getInstance() {
        if (instance == null) {
            synchronized (LiveTagCache.class) {
                if (instance == null) {
                    instance = new LiveTagCache();
                }
            }
        }
        return instance;
    }

    CopyOnWriteArrayList<LiveTagsBean> tags = new CopyOnWriteArrayList<>();

    public void loadTags(LiveTagsCallback callback) {
        // A null callback skips the cached answer, so the fetch still runs and refreshes the list.
        if (tags.size() > 0 && callback != null) {
            callback.onTagsLoaded(tags);
            return;
        }
        LiveJsonParser.fetchRoomByInviteCode(XMParams.getInviteCode(), new TagsCallbackWrapper(this, callback));
    }
}
