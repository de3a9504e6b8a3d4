package com.tencent.tauth;

/** Part of the QQ open SDK stand-in: QQ's servers are not reachable, so a query answers an error. */
public final class QQQuery {
    private QQQuery() {
    }

    public static void notReachable(IUiListener listener) {
        Tencent.notInstalled(listener);
    }
}
