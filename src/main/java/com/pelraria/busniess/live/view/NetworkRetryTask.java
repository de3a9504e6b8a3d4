/*
 * Runnable that retries publishing through the presenter twice in a row. On the third run it shows
 * an error toast, calls onRoomEnter with the start bean's id and "1" when a bean exists, and
 * resets the count so the cycle can start again. Nothing happens once the view is stopped.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;

class NetworkRetryTask implements Runnable {
    /** 外部类 */
    final PublishCallback publishCallback;
    /** 本地变量 */
    final boolean restart;

    NetworkRetryTask(PublishCallback outer, boolean restart) {
        this.publishCallback = outer;
        this.restart = restart;
    }

    @Override
    public void run() {
        if (publishCallback.view.isStopped) {
            return;
        }

        if (publishCallback.view.retryCount < 2) {
            publishCallback.view.presenter.retryPublish(restart);
            publishCallback.view.retryCount++;
        } else {
            UserErrorToaster.showErrorMessage("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u9000\u51fa\u91cd\u65b0\u5f00\u64ad!");
            if (publishCallback.view.startBean != null) {
                PublishView publishView = publishCallback.view;
                publishView.onRoomEnter(publishView.startBean.getId(), "1");
            }
            publishCallback.view.retryCount = 0;
        }
    }
}
