package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;
import com.tencent.tauth.QQQuery;

/** Stand-in for the QQ open SDK (UnionInfo): asks QQ for the union id of a session; QQ is not reachable here. */
public class UnionInfo {
    public UnionInfo(Context context, QQToken token) {
    }

    public void getUnionId(IUiListener listener) {
        QQQuery.notReachable(listener);
    }
}
