/*
 * Runnable that recolours FaceLiveFragment's views when run: delayTimeView and setTimeView text
 * turn white, and progressView takes the base blue, each colour resolved through the fragment.
 */
package com.webank.facelight.ui.verify;

import wbcf.res.ids.ColorIds;

class ApplyThemeColorsTask implements Runnable {
    final FaceLiveFragment outer;

    ApplyThemeColorsTask(FaceLiveFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        outer.delayTimeView.setTextColor(outer.resolveColor(ColorIds.wbcf_white));
        outer.setTimeView.setTextColor(outer.resolveColor(ColorIds.wbcf_white));
        outer.progressView.setColor(outer.resolveColor(ColorIds.wbcf_sdk_base_blue));
    }
}
