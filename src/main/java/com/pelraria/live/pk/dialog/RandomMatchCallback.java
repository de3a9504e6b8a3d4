/*
 * On a random-match timeout, shows RandomPkToast, dismisses PkSettingDialog, sends event 145
 * through EventDispatcher and clears randomPending; other PkAdapter callbacks keep their inherited
 * behavior.
 */
package com.pelraria.live.pk.dialog;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.b.m.callbacks.PkManager;

class RandomMatchCallback extends PkManager.PkAdapter {

  final PkSettingDialog dialog;

  RandomMatchCallback(PkSettingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onTimeout() {
    new RandomPkToast(dialog.context).showToast();
    dialog.dismiss();
    EventDispatcher.getInstance().sendEvent(145);
    dialog.randomPending = false;
  }
}
