/*
 * Shows the new-user guide for a recommendation result. Pop type 1 uses
 * FreshGuideDialog2.showRecommend, and any other type uses FreshGuideDialog.updateRecommend.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.chatroom.dialog.FreshGuideDialog;
import com.pelraria.busniess.chatroom.dialog.FreshGuideDialog2;
import com.pelraria.busniess.live.bean.ABRecommend;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.prefs.SharedPrefsHelper;

// 新手引导回调
class FreshGuideCallback implements CompleteCallback<ABRecommend> {

    final MainFamilyNewPager pager;

    FreshGuideCallback(MainFamilyNewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onComplete(ABRecommend showRecommend) {
        if (showRecommend.getPopType() == 1) {
            FreshGuideDialog2 dialog2 = new FreshGuideDialog2(pager.activity);
            dialog2.showRecommend(showRecommend);
        } else {
            FreshGuideDialog dialog = new FreshGuideDialog(pager.activity);
            dialog.updateRecommend(showRecommend);
        }
        // Stores the current epoch milliseconds under key_last_time_show_fresh_guide after either
        // dialog call, so both variants record when a guide was last shown.
        SharedPrefsHelper.putLong2("key_last_time_show_fresh_guide", System.currentTimeMillis());
    }
}
