/*
 * Final step of an accost: when the message send reports true, it stores "1" under the current
 * accid, target accid and "dashan_status" joined together, then reports success; false or an error
 * reports failure without a toast.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.RequestCallback;
import com.pelraria.prefs.SharedPrefsHelper;

/** 搭讪消息发送结果：成功时记录搭讪状态并通知成功，否则通知失败（不提示）。 */
class DashanStatusCallback implements RequestCallback<Boolean> {
    final DashanCallback parent;

    DashanStatusCallback(DashanCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Boolean ok) {
        if (ok) {
            // Example: accid a1 and target b2 give the key a1b2dashan_status.
            SharedPrefsHelper.putString3(
                    AccountManager.getInstance(parent.context).getAccid() + parent.toAccid + "dashan_status", "1");
            DashanHelper.notifySuccess(parent.listener);
        } else {
            DashanHelper.notifyFailure(parent.listener, false);
        }
    }

    @Override
    public void onError(int code, String message) {
        DashanHelper.notifyFailure(parent.listener, false);
    }
}
