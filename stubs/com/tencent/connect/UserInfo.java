package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQQuery;
import com.tencent.tauth.QQToken;

/** Stand-in for the QQ open SDK (UserInfo): asks QQ for the user's profile; QQ is not reachable here. */
public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        QQQuery.notReachable(listener);
    }
}
