/*
 * Decides whether the mine page shows its new-activity marker. It compares the server's activity
 * ids against the string of ids stored as seen for the current account, then toggles
 * newActivityImage.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.prefs.SharedPrefsHelper;

import org.json.JSONArray;

class ActivityIdCallback implements CompleteCallback<String> {
    final MainMinePager pager;

    ActivityIdCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onComplete(String result) {
        // Seen ids are one string per account id. The check is a substring match, so "12" counts as
        // seen if "123" is stored.
        String hasSeenActivityId = SharedPrefsHelper.getString3("key_activity_id" + XMParams.getAccountId(), "");
        // The raw result is kept on the pager even when it is empty or cannot be parsed.
        pager.activityKey = result;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Example: ids ["5","7"] with a seen string that contains "5" but not "7" set
                    // the flag. This callback never clears the flag, so true from an earlier call
                    // stays true.
                    if (!hasSeenActivityId.contains(jsonArray.optString(i))) pager.hasNewActivity = true;
                }
            } catch (Exception e) {
                // On a parse error the flag keeps whatever value it already held.
                e.printStackTrace();
            }
        }
        if (pager.hasNewActivity) {
            pager.newActivityImage.setVisibility(View.VISIBLE);
        } else {
            pager.newActivityImage.setVisibility(View.GONE);
        }
    }
}
