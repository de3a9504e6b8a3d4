/*
 * Forwards a tap on a preview page to the owning preview activity, which then closes itself
 * through finishWithResult.
 */
package com.pelraria.common.imagepicker.view.activity;

import com.pelraria.common.imagepicker.view.adapter.ImagePreviewAdapter;

class ImagePreviewFinishListener implements ImagePreviewAdapter.OnPreviewClickListener {

    final ImagePreviewActivity activity;

    ImagePreviewFinishListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewClick() {
        activity.finishWithResult();
    }
}
