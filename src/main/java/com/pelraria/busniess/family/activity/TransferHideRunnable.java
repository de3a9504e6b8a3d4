/*
 * Hides activity.showText by sliding it up by its own height while fading its alpha from 1 to 0,
 * and adds a TransferHideAnimatorListener to remove it at the end.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.randommach.utils.AnimUtils;

class TransferHideRunnable implements Runnable {


    final TransferFamilyListActivity activity;

    TransferHideRunnable(TransferFamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getHeight is read at run time, so the slide distance depends on showText having been
        // laid out.
        AnimUtils.translateAndFade(activity.showText, new float[]{0, -activity.showText.getHeight()}, new float[]{1, 0}, new TransferHideAnimatorListener(this));

    }
}
