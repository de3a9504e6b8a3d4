/*
 * Takes the string returned by the picker, logs it, and passes it to the input layout as the path
 * of the image message to send.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.layout.base.ResultCallback;
import com.pelraria.busniess.im.utils.ImLogger;

// 从相册选择图片后处理
class ImagePickCallback implements ResultCallback<String> {
    final GalleryPickAction owner;

    ImagePickCallback(GalleryPickAction owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        ImLogger.i(CustomInputLayout.TAG, "onSuccess: " + data);
        owner.inputLayout.sendImageMessage(data);
    }
}
