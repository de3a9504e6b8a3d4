/*
 * IM SDK callback passed when a tapped group conversation is marked read. It keeps a reference to
 * its listener and does nothing on either result.
 */
package com.pelraria.busniess.main.view.adapter;

import com.tencent.imsdk.TIMCallBack;

class ReadMessageCallback implements TIMCallBack {
    final ConversationClickListener owner;

    ReadMessageCallback(ConversationClickListener owner) {
        this.owner = owner;
    }

    // 以下两个成功与失败回调的接口并未提供具体方法实现
    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess() {
    }
}
