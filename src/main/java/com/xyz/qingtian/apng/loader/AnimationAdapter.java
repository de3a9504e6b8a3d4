/*
 * AnimationListener with empty bodies for every callback, so a subclass such as ApngLoadListener
 * overrides only the events it needs; it is also typed as a CoinCountCallback. Callbacks a
 * subclass does not override are ignored.
 */
package com.xyz.qingtian.apng.loader;

import app.resource.core.info.callback.CoinCountCallback;

import com.xyz.qingtian.apng.params.PlayParams;

public class AnimationAdapter implements AnimationListener, CoinCountCallback {

    @Override
    public void onStop() {
    }

    @Override
    public void onFrameAvailable(PlayParams params) {
    }

    @Override
    public void onFrameUpdateChecked(PlayParams params, int frameCount, int frameIndex) {
    }

    @Override
    public void onFrameFailed(PlayParams params) {
    }

    @Override
    public void onFrameUpdate(PlayParams params, int frameCount, int frameIndex) {
    }

    @Override
    public void onFrameRecycle(PlayParams params) {
    }

    @Override
    public void onFrameDone(PlayParams params) {
    }
}
