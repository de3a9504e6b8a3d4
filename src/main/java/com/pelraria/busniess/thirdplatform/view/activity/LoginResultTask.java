/*
 * A Runnable that QQLoginActivity posts to the main handler, so QqLoginManager.onLoginResult gets
 * the code, content and message text on the main thread.
 */
package com.pelraria.busniess.thirdplatform.view.activity;

import com.pelraria.b.qqlogin.QqLoginManager;

class LoginResultTask  implements Runnable{
    final QQLoginActivity activity;
    final int code;
    final String content;
    final String key;

    LoginResultTask(QQLoginActivity activity, int code, String content, String key) {
        this.activity = activity;
        this.code = code;
        this.content = content;
        this.key = key;
    }

    @Override
    public void run() {
        QqLoginManager.getInstance().onLoginResult(code,content,key);
    }
}
