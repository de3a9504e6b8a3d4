/*
 * SDK callback for one request from ConversationReadTask. Both results are ignored, and the walk
 * continues on its own timer regardless.
 */
package com.pelraria.busniess.main.view.pager;

import com.tencent.imsdk.TIMCallBack;

class MsgReadCallback implements TIMCallBack {
    final ConversationReadTask task;

    MsgReadCallback(ConversationReadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess() {
    }
}
