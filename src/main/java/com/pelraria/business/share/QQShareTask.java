/*
 * Runnable that sends the owning sender's current params to QQ through the shared Tencent
 * instance, doing nothing while that instance is null.
 */
package com.pelraria.business.share;

import com.tencent.tauth.IUiListener;

class QQShareTask implements Runnable {
    final IUiListener listener;
    final QQShareSender owner;

    QQShareTask(QQShareSender qQShareSender, IUiListener iUiListener) {
        this.owner = qQShareSender;
        this.listener = iUiListener;
    }

    @Override
    public void run() {
        if (QQShareSender.tencent != null) {
            QQShareSender.tencent.shareToQQ(this.owner.activity, this.owner.params, this.listener);
        }
    }
}
