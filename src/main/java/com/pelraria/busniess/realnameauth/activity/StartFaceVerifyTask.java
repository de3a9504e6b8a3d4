/*
 * Posted by FaceVerifyCallback through runOnMainThread after a successful liveness check; it
 * starts face verification with that callback's activity and order.
 */
package com.pelraria.busniess.realnameauth.activity;

class StartFaceVerifyTask implements Runnable {
    private final FaceVerifyCallback parentCallback;

    StartFaceVerifyTask(FaceVerifyCallback faceverifycallback) {
        parentCallback = faceverifycallback;
    }

    @Override
    public void run() {
        parentCallback.activity.startFaceVerify(this.parentCallback.authInfo);
    }
}
