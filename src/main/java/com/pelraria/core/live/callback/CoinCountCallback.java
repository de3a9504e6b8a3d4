package com.pelraria.core.live.callback;

/**
 * The anchor's broadcast page actions (PublishView): beauty and camera, the radio background and
 * stickers, PK and sharing.
 */
public interface CoinCountCallback {
    void attachBeautyView();

    void showRadioBgDialog();

    void showStickerSettings();

    void switchCamera();

    void onPkClick();

    void showShareDialog();
}
