/*
 * Ends one GIF face play: loads trans_1px into the view, removes this runnable's pending posts,
 * then calls the callback's onFinish.
 */
package com.pelraria.busniess.im.face;

import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

class AnimationEndRunnable implements Runnable {

    final GifReadyListener holder;

    AnimationEndRunnable(GifReadyListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ImageLoader.loadGifResource(this.holder.view.getContext(), this.holder.view, R.drawable.trans_1px);
        this.holder.view.removeCallbacks(this);
        this.holder.callback.onFinish();
    }

}
