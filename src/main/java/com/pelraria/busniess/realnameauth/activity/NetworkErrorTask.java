/*
 * Shows a network-error toast and hides the loading state of the AuthenticityResultActivity
 * reached through ImageCompressCallback and its task. It is posted when compression or upload
 * fails.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.toast.UserErrorToaster;

class NetworkErrorTask implements Runnable {
    private final ImageCompressCallback parentCallback;

    NetworkErrorTask(ImageCompressCallback imagecompresscallback) {
        this.parentCallback = imagecompresscallback;
    }

    @Override
    public void run() {
        UserErrorToaster.showErrorMessage("网络异常!");
        this.parentCallback.parentTask.activity.hideLoading();
    }
}
