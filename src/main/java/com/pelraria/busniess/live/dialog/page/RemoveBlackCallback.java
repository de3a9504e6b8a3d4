/*
 * Completion callback passed to LiveTabBlackListPager's request to remove a user from the black
 * list. It holds the pager that issued the request.
 */
package com.pelraria.busniess.live.dialog.page;

import com.pelraria.callback.CompleteCallback;

class RemoveBlackCallback implements CompleteCallback<Boolean> {
    final LiveTabBlackListPager pager;

    RemoveBlackCallback(LiveTabBlackListPager liveTabBlackListPager) {
        this.pager = liveTabBlackListPager;
    }

    @Override
    public void onComplete(Boolean aBoolean) {
    }
}
