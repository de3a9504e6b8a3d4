/*
 * Reacts to an account check for an openId. A returned token leads to a bind-or-login choice
 * handled by BindCallback, while an unregistered account goes straight to an SMS code for "login".
 */
package com.pelraria.busniess.login.view.widget;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.login.account.request.AccountCheckRequest;

class WechatBindPrompt implements AccountCheckRequest.AccountCheckListener {
  final String openId;
  final MobileLoginView loginView;

  WechatBindPrompt(MobileLoginView loginView, String openId) {
    this.loginView = loginView;
    this.openId = openId;
  }

  @Override
  public void onLtReceived(final String token) {
    // When the activity is gone, no dialog appears; the token is then dropped and no SMS code is
    // sent.
    if (!this.loginView.isActivityGone()) {
      DialogFactory.showActionSheetWithButtons(this.loginView.activity, "系统检测到您上一次的登录方式为微信登录，是否需要进行绑定", "直接登录", "立即绑定", "", new BindCallback(this, token)).show();
    }
  }

  @Override
  public void onUnregistered() {
    this.loginView.loginHelper.sendSmsCode(this.openId, "login");
  }
}
