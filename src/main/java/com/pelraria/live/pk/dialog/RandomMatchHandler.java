/*
 * Treats every message on the given looper the same way and ignores its contents: it clears
 * PkSettingDialog's randomPending and shows a toast saying random match failed and asking the user
 * to retry.
 */
package com.pelraria.live.pk.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.toast.UserErrorToaster;

//开启随机匹配未及时返回结果时提示失败
class RandomMatchHandler extends Handler {

  final PkSettingDialog dialog;

  RandomMatchHandler(PkSettingDialog dialog, Looper looper) {
    super(looper);
    this.dialog = dialog;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    dialog.randomPending = false;
    UserErrorToaster.showErrorMessage("开启随机匹配失败!请重试");
  }
}
