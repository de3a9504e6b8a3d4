/*
 * Runnable that sends the owning sender's current params to QZone through the shared Tencent
 * instance; it skips the call while that instance is null.
 */
package com.pelraria.business.share;

import com.tencent.tauth.IUiListener;

class QZoneShareTask implements Runnable {
    final IUiListener listener;
    final QQShareSender owner;

    QZoneShareTask(QQShareSender qQShareSender, IUiListener iUiListener) {
        this.owner = qQShareSender;
        this.listener = iUiListener;
    }

    @Override
    public void run() {
        if (QQShareSender.tencent != null) {
            QQShareSender.tencent.shareToQzone(this.owner.activity, this.owner.params, this.listener);
        }
    }
}
