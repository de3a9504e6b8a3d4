/*
 * Re-enables the record fragment's countdown view once camera start finishes, ending the disable
 * that FaceStartClickListener applies before the start.
 */
package com.webank.facelight.ui.verify;

import wbcf.camera.control.OnFinishListener;

class CompletionListener implements OnFinishListener {
    final FaceStartClickListener outer;

    CompletionListener(final FaceStartClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish() {
        outer.fragment.delayTimeView.setEnabled(true);
    }
}
