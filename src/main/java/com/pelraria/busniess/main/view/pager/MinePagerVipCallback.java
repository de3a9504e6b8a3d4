/*
 * On success, shows or hides the mine page's live layout from LivedStatusManager's current lived
 * state. The callback itself carries no data.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.pelraria.mine.service.SuccessCallback;
import com.pelraria.mine.service.impl.LivedStatusManager;

class MinePagerVipCallback implements SuccessCallback {
    final MainMinePager pager;

    MinePagerVipCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess() {
        pager.liveLayout.setVisibility(LivedStatusManager.getInstance().isLived() ?
                View.VISIBLE : View.GONE);
    }
}
