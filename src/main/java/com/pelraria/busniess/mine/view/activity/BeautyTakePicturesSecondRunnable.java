/*
 * Runnable that calls refreshBeauty on the activity's beautyKit, reading that field when it runs.
 */
package com.pelraria.busniess.mine.view.activity;

/**
 * 功能：刷新美颜参数
 */
class BeautyTakePicturesSecondRunnable implements Runnable {

    final BeautyTakePicturesActivity activity;

    BeautyTakePicturesSecondRunnable(BeautyTakePicturesActivity roof) {
        activity = roof;
    }

    @Override
    public void run() {
        activity.beautyKit.refreshBeauty();
    }
}
