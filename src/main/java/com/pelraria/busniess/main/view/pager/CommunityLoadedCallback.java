/*
 * Sets the community pager's writeDynamicEnabled flag once loading completes, whatever the Boolean
 * result is, null or false included.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.callback.CompleteCallback;

class CommunityLoadedCallback implements CompleteCallback<Boolean> {

    /**
     * 绑定的外部视图/容器。
     */
    final MainCommunityPager pager;

    CommunityLoadedCallback(MainCommunityPager mainCommunityPager) {
        this.pager = mainCommunityPager;
    }

    @Override
    public void onComplete(Boolean result) {
        this.pager.writeDynamicEnabled = true;
    }
}
