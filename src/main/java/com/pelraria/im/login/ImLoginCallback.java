/*
 * Handles the result of an IM login started by ImLoginManager.loginIm. A failure retries through
 * checkLoginStatus while the manager's retry counter is below three and reports every failure; a
 * success pushes the account's profile to IM, registers the offline push token, records the login
 * time, sends both invite requests and fires event 109.
 */
package com.pelraria.im.login;

import android.os.SystemClock;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.push.OfflinePushManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;

class ImLoginCallback implements DataCallback {
    final ImLoginManager manager;

    ImLoginCallback(ImLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String code, int tag, String msg) {
        // retry the login at most three times
        if (this.manager.loginRetryCount < 3) {
            this.manager.loginRetryCount++;
            // With the counter at 0, 1 and 2 each failure retries, so up to three retries follow
            // the first failure; later failures are only reported.
            this.manager.checkLoginStatus();
        }
        PageItem item = new PageItem();
        item.setCode(0);
        // The int tag goes in the url field and msg in imagePath; the string code is not reported.
        item.setUrl(String.valueOf(tag));
        item.setImagePath(msg);
        item.setName("im_login_error");
        ReportSender.dispatchReport(item);
    }

    @Override
    public void onSuccess(Object success) {
        ImProfileUtils.updateSelfProfile(AccountManager.getInstance(AppGlobals.getContext()).getNickName(), AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), AccountManager.getInstance(AppGlobals.getContext()).getAccid(), AccountManager.getInstance(AppGlobals.getContext()).getSex(), AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel(), AccountManager.getInstance(AppGlobals.getContext()).getBeautNum(), AccountManager.getInstance(AppGlobals.getContext()).getSuperRGrade());
        OfflinePushManager.getInstance().registerToken();
        // elapsedRealtime counts from boot, so lastLoginTime is unaffected by wall-clock changes.
        ImLoginManager.lastLoginTime = SystemClock.elapsedRealtime();
        InviteCodeApi.reportInvite();
        InviteCodeApi.claimInvite();
        EventDispatcher.getInstance().sendEvent(109);
    }
}
