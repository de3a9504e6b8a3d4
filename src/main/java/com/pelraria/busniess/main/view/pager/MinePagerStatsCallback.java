/*
 * Fills the mine page's counters from a FriendDetail. The first value goes to follows, the second
 * to fans, the third to friends, the fourth to visitors and the fifth to new visitors.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.friends.bean.FriendDetail;
import com.pelraria.friends.stats.FriendStatsManager;
import com.pelraria.common.drawable.StringUtils;

class MinePagerStatsCallback implements FriendStatsManager.StatsCallback {
    final MainMinePager pager;

    MinePagerStatsCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(FriendDetail detail) {
        String firstValue = detail.getFirstValue();
        String secondValue = detail.getSecondValue();
        String thirdValue = detail.getThirdValue();
        // Empty strings show as "0"; the visitor count goes through toInt instead.
        pager.friendsTipText.setText(TextUtils.isEmpty(thirdValue) ? "0" : thirdValue);
        pager.followTipText.setText(TextUtils.isEmpty(firstValue) ? "0" : firstValue);
        pager.fansTipText.setText(TextUtils.isEmpty(secondValue) ? "0" : secondValue);
        pager.visitorTipText.setText(String.valueOf(StringUtils.toInt(detail.getFourthValue())));
        // Example: a fifth value of "3" shows "+3". INVISIBLE rather than GONE keeps the badge's
        // space in the layout.
        if (StringUtils.toInt(detail.getFifthValue()) > 0) {
            pager.visitorNewNumText.setText("+" + detail.getFifthValue());
            pager.visitorNewNumText.setVisibility(View.VISIBLE);
        } else {
            pager.visitorNewNumText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure() {
    }
}
