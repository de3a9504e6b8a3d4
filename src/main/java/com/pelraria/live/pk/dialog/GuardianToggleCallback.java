/*
 * Finishes a pending PK switch toggle on PkSettingDialog: switchPending is cleared on success and
 * on failure, and only success changes state.
 */
package com.pelraria.live.pk.dialog;

import com.pelraria.chatroom.callback.ResultCallback;
import com.xyz.qingtian.R;

class GuardianToggleCallback implements ResultCallback<Boolean> {

  final PkSettingDialog dialog;

  GuardianToggleCallback(PkSettingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onResult(Boolean result) {
    // The Boolean value itself is not read; any result flips pkEnabled and shows the matching
    // icon.
    dialog.pkEnabled = !dialog.pkEnabled;
    if (dialog.pkEnabled) {
      dialog.pkSwitchIcon.setImageResource(R.drawable.icon_guardian_on);
    } else {
      dialog.pkSwitchIcon.setImageResource(R.drawable.icon_guardian_off);
    }
    dialog.switchPending = false;
  }

  @Override
  public void onFail(String error) {
    dialog.switchPending = false;
  }
}
