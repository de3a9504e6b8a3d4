/*
 * Fills the coin rain page's amount grid from the fetched list: a non-empty result sets the page's
 * coinAmount from the last entry, replaces the options with the list plus a custom-amount cell,
 * and preselects the first entry; an empty list or an error changes nothing.
 */
package com.pelraria.busniess.live.redpackage.pager;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

class ChargeListCallback implements RequestCallback<List<String>> {
    final SendRoomCoinRainPager pager;

    ChargeListCallback(SendRoomCoinRainPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(List<String> result) {
        if (result.size() > 0) {
            if (!TextUtils.isEmpty(result.get(result.size() - 1))) {
                pager.coinAmount = StringUtils2.toLong2(result.get(result.size() - 1));
            }
            pager.chargeOptions.clear();
            pager.chargeOptions.addAll(result);
            // Added after the fetched entries, so the custom cell comes after every fetched amount
            // in the grid.
            pager.chargeOptions.add("自定义金额");
            pager.selectedOptions.clear();
            pager.selectedOptions.add(result.get(0));
            pager.chargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code, String message) {
    }

}
