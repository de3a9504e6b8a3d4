/*
 * Runnable that calls startBeauty on the activity's beautyKit, reading that field when it runs
 * rather than when it is constructed.
 */
package com.pelraria.busniess.mine.view.activity;

/**
 * 功能：开启美颜
 */
class BeautyTakePicturesFirstRunnable implements Runnable {

    final BeautyTakePicturesActivity activity;

    BeautyTakePicturesFirstRunnable(BeautyTakePicturesActivity roof) {
        activity = roof;
    }

    @Override
    public void run() {
        activity.beautyKit.startBeauty();
    }
}
