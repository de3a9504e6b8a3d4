/*
 * Handles the server reply to a location-display change started by
 * NobleSettingActivity.saveLocationSwitch. On success it applies the sent value to the switch, to
 * the activity field and to per-account preferences. Both outcomes clear the activity's requesting
 * flag, so another change can then be sent.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.busniess.mine.view.widget.SwitchLayout;
import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.RequestCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.StringUtils2;

class LocationSwitchCallback implements RequestCallback<String> {
    final NobleSettingActivity activity;
    final SwitchLayout locationSwitch;
    final String locationState;

    LocationSwitchCallback(NobleSettingActivity activity, SwitchLayout locationSwitch, String locationState) {
        this.activity = activity;
        this.locationSwitch = locationSwitch;
        this.locationState = locationState;
    }

    @Override
    public void onSuccess(String json) {
        locationSwitch.setState(TextUtils.equals("0", locationState));
        activity.locationState = locationState;
        // The key is the account id followed by a fixed suffix. initLocationSwitch reads the same
        // key when the screen next opens.
        SharedPrefsHelper.putString3(AccountManager.getInstance(activity.currentActivity).getAccid() + "key_noble_location_switch", activity.locationState);
        activity.requesting = false;
    }

    @Override
    public void onError(int code, String json) {
        if (!StringUtils2.isBlank(json)) {
            UserErrorToaster.showErrorMessage(json);
        }
        activity.requesting = false;
    }
}
