/*
 * Reacts to session loss reported by the IM SDK. Every registered BaseMessageListener is told
 * first, then ChatLayoutController is released. A forced offline also logs the account out
 * silently and opens the login screen through LoginActivity.startFromOtherDevice.
 */
package com.pelraria.busniess.im.layout.callback;

import com.pelraria.busniess.im.layout.base.BaseMessageListener;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.Iterator;

final class UserStatusListener implements TIMUserStatusListener {
    @Override  // com.tencent.imsdk.TIMUserStatusListener
    public void onForceOffline() {
        Iterator iterator = ChatLayoutController.listeners.iterator();
        while(iterator.hasNext()) {
            ((BaseMessageListener)iterator.next()).onForceOffline();
        }
        // Release runs only after every listener has been notified.
        ChatLayoutController.release();
        AccountManager.getInstance(AppGlobals.getContext()).logoutSilently();
        LoginActivity.startFromOtherDevice(AppGlobals.getContext());
    }

    @Override  // com.tencent.imsdk.TIMUserStatusListener
    public void onUserSigExpired() {
        Iterator iterator = ChatLayoutController.listeners.iterator();
        while(iterator.hasNext()) {
            ((BaseMessageListener)iterator.next()).onUserSigExpired();
        }
        // An expired signature only releases the controller, with no logout or navigation here.
        ChatLayoutController.release();
    }
}
