/*
 * Drives the invite dialog's reject countdown, one tick per message on the given looper, by
 * reading and writing PkInvitingDialog's remainingSeconds, cancelButton, countdownHandler and
 * callback directly.
 */
package com.pelraria.live.pk.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

//每秒刷新拒绝倒计时，倒计时结束时按拒绝处理
class CountdownHandler extends Handler {

  final PkInvitingDialog dialog;

  CountdownHandler(PkInvitingDialog dialog, Looper looper) {
    super(looper);
    this.dialog = dialog;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Once the dialog is dismissed the chain stops here, because no next tick is queued.
    if (!dialog.isShowing()) {
      return;
    }
    dialog.remainingSeconds--;
    dialog.cancelButton.setText("拒绝(" + dialog.remainingSeconds + "s)");
    // Clearing first keeps a single tick pending. Starting from 15, the tick that takes 1 to 0
    // shows 0s and rejects, about 15 seconds after showInvite.
    if (dialog.remainingSeconds >= 1) {
      dialog.countdownHandler.removeCallbacksAndMessages(null);
      dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
    } else {
      try {
        dialog.countdownHandler.removeCallbacksAndMessages(null);
        if (dialog.callback != null) {
          dialog.callback.onCancel();
        }
        dialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
