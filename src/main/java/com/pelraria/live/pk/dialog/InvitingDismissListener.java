/*
 * Stops PkInvitingDialog's reject countdown whenever the dialog is dismissed, by removing every
 * queued tick from its countdownHandler.
 */
package com.pelraria.live.pk.dialog;

import android.content.DialogInterface;

class InvitingDismissListener implements DialogInterface.OnDismissListener {

  final PkInvitingDialog dialog;

  InvitingDismissListener(PkInvitingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    this.dialog.countdownHandler.removeCallbacksAndMessages(null);
  }
}
