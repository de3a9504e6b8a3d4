/*
 * A Runnable that QQLoginActivity posts to the main handler, so QqLoginManager.onLoginSuccess gets
 * the finished LoginInfo on the main thread.
 */
package com.pelraria.busniess.thirdplatform.view.activity;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.b.qqlogin.QqLoginManager;

class LoginInfoTask  implements Runnable{
    final QQLoginActivity activity;
    final LoginInfo loginInfo;

    LoginInfoTask(QQLoginActivity activity, LoginInfo loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        QqLoginManager.getInstance().onLoginSuccess(loginInfo);
    }
}
