/*
 * Title bar back-button handler that closes the privacy settings activity it was built with when
 * the left button is tapped.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

class PrivacySettingBackListener implements TitleBar.OnLeftBtnClickListener {

    final PrivacySettingActivity activity;
    PrivacySettingBackListener(PrivacySettingActivity host) {
        activity = host;
    }

    @Override
    public void onClick() {
        activity.finish();
    }

}
