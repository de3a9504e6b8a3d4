/*
 * When PkSettingDialog closes, clears randomPending and drops everything queued on its handler, so
 * no delayed message runs after the dialog is gone.
 */
package com.pelraria.live.pk.dialog;

import android.content.DialogInterface;

class RandomMatchDismissListener implements DialogInterface.OnDismissListener {

  final PkSettingDialog dialog;

  RandomMatchDismissListener(PkSettingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    this.dialog.randomPending = false;
    this.dialog.handler.removeCallbacksAndMessages(null);
  }
}
