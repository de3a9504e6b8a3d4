/*
 * Result listener for a dashan send from the bottom view. onFail and onSuccess both have empty
 * bodies, so neither outcome changes the view.
 */
package com.pelraria.common.imagepicker.view.widget;

import com.pelraria.busniess.social.api.DashanHelper;

class ResultCallback implements DashanHelper.ResultListener {
    final ImageGalleryBottomView bottomView;

    ResultCallback(ImageGalleryBottomView imageGalleryBottomView) {
        this.bottomView = imageGalleryBottomView;
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess() {

    }
}
