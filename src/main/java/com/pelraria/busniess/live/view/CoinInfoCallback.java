/*
 * Shows the live total coins in PublishView's top title when the coin request completes, and skips
 * the update once the activity is gone.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;

import org.json.JSONObject;

class CoinInfoCallback implements CompleteCallback<JSONObject> {
    final PublishView view;

    CoinInfoCallback(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onComplete(JSONObject coins) {
        if (!ActivityUtils.isActivityGone(view.activity)) {
            // optString gives an empty string when liveTotalCoin is absent, so the title then gets
            // an empty value.
            String total = coins.optString("liveTotalCoin");
            view.topTitleView.setRadioGold(total);
        }
    }
}
