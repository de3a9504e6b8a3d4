/*
 * Handles PkMatchDialog's cancel button and tells the callback which of the dialog's two states is
 * being cancelled.
 */
package com.pelraria.live.pk.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;

class InviteCancelClickListener implements View.OnClickListener {

  final PkMatchDialog dialog;

  InviteCancelClickListener(PkMatchDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    TrackMethodHook.onClick(v);
    UserErrorToaster.showErrorMessage("取消成功");
    // The toast above shows even without a callback, but then the dialog stays open. Inviting
    // reports onSelect with the target's name, and matching reports onConfirm.
    if (dialog.callback != null) {
      if (dialog.isInvite) {
        dialog.callback.onSelect(dialog.targetUser.getName());
      } else {
        dialog.callback.onConfirm();
      }
      dialog.dismiss();
    }
  }
}
