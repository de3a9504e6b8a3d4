package com.pelraria.busniess.main.view.activity;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xm.xmcommon.XMCommonManager;

class LocationPermissionListener implements PermissionCallback {
    final MainActivity activity;

    LocationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * onDenied stamps the time read by the 48-hour gate in requestLocationPermission, so a denial
     * delays the next request; a grant stores nothing.
     */
    @Override
    public void onGranted() {
        XMCommonManager.getInstance().startLoadLocation(AppGlobals.getContext());
    }

    @Override
    public void onDenied() {
        SharedPrefsHelper.putLong2("key_user_reject_location_permission_time", System.currentTimeMillis());
    }
}
