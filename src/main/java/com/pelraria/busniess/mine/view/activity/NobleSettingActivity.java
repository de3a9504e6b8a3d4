/*
 * Shows a noble setting screen with a title bar and one location-display switch. The switch starts
 * from the per-account preference value, which defaults to "0". A click sends the new value
 * through UserProfileUpdater, and LocationSwitchCallback writes it back to the switch, this
 * activity and preferences once the server accepts it. The requesting flag is shared with that
 * callback so that only one request runs at a time.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.mine.userprofile.UserProfileUpdater;
import com.pelraria.busniess.mine.view.widget.SwitchLayout;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.account.im.AccountManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.HashMap;

public class NobleSettingActivity extends BaseActivity {

    SwitchLayout locationSwitch;
    String locationState;
    boolean requesting = false;

    void saveLocationSwitch(SwitchLayout locationSwitch) {
        // Taps are dropped while a request is in flight. LocationSwitchCallback clears the flag on
        // both success and error.
        if (requesting) return;
        requesting = true;
        // This local shadows the field, which changes only on success. For example, a checked
        // switch sends "1"; on success the callback stores "1" and calls setState(false).
        String locationState = locationSwitch.isChecked() ? "1" : "0";
        HashMap<String, String> params = new HashMap<>();
        params.put("locationDisplay", locationState);
        UserProfileUpdater.submit(params, new LocationSwitchCallback(this, locationSwitch, locationState));
    }

    private void initLocationSwitch() {
        locationSwitch = (SwitchLayout) findViewById(R.id.sw_location);
        locationSwitch.setTitle(ResourceUtils.getResourceString(R.string.noble_location_switch));
        locationState = SharedPrefsHelper.getString3(AccountManager.getInstance(currentActivity).getAccid() + "key_noble_location_switch", "0");
        locationSwitch.setState(TextUtils.equals("0", locationState));
        locationSwitch.setSwitchListener(new NobleLocationClickListener(this));
    }

    private void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        titleBar.setTitelText("贵族设置");
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new NobleBackListener(this));
    }

    private void initViews() {
        initTitleBar();
        initLocationSwitch();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noble_setting_activity);
        initViews();
    }
}
