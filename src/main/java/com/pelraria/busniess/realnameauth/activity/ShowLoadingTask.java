/*
 * Calls requestAuthStatus on the AppFaceVerifyIncomeActivity it holds when run; it does no other
 * work.
 */
package com.pelraria.busniess.realnameauth.activity;

class ShowLoadingTask implements Runnable {
    private final AppFaceVerifyIncomeActivity activity;

    ShowLoadingTask(AppFaceVerifyIncomeActivity appfaceverifyincomeactivity) {
        activity = appfaceverifyincomeactivity;
    }

    @Override
    public void run() {
        this.activity.requestAuthStatus();
    }
}
