/*
 * Decides from a JSON array of codes whether the live tab pager shows its publish button, and sets
 * the tab layout's right margin to match. It then marks the pager's data as loaded; a failure
 * marks it as not loaded.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONArray;

class LiveTagCallback implements ResultCallback<JSONArray> {

    final MainLiveTabPager pager;

    LiveTagCallback(MainLiveTabPager pager) {
        this.pager = pager;
    }

    @Override
    public void onResult(JSONArray array) {
        boolean show = false;
        if (array != null) {
            // The button shows if any element, read with optString, equals "1", "2" or "3". A null
            // or empty array keeps show false and hides the button.
            for (int i = 0; i < array.length(); i++) {
                if (TextUtils.equals("1", array.optString(i))
                        || TextUtils.equals("2", array.optString(i)) || TextUtils.equals("3", array.optString(i))) {
                    show = true;
                }
            }
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pager.tabLayout.getLayoutParams();
        // The right margin is 14dp when the button is hidden and 68dp when it is shown, for
        // example 68dp on a density of 2 becomes 136px below.
        int dp = 14;
        if (show) {
            pager.publishButton.setVisibility(View.VISIBLE);
            dp = 68;
            // The view report is sent only when the button becomes visible.
            ViewReporter.reportDetailed("62", 3, "", "", null);
        } else {
            pager.publishButton.setVisibility(View.INVISIBLE);
        }
        lp.rightMargin = com.pelraria.common.drawable.DensityUtils.dpIntToPx(dp);
        pager.dataLoaded = true;
    }

    @Override
    public void onFail(String message) {
        pager.dataLoaded = false;
    }
}
