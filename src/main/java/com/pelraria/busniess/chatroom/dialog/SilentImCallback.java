/*
 * Tencent IM callback whose onError and onSuccess do nothing, so the call's outcome is dropped; it
 * only stores the MarkReadTask it is given.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.tencent.imsdk.TIMCallBack;

/**
 * 空实现的 IM 回调
 */
class SilentImCallback implements TIMCallBack {
    final MarkReadTask owner;
    SilentImCallback(MarkReadTask owner) { this.owner = owner; }
    @Override
    public void onError(int code, String desc) {}
    @Override
    public void onSuccess() {}
}
