/*
 * Plays a loaded SVGA animation in the given image view, or turns the view transparent when
 * loading fails.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

class SvgaGiftLoadCallback implements RequestCallback<SVGAVideoEntity> {
    final SingleChatActivity it;
    final SVGAImageView imageView;

    SvgaGiftLoadCallback(SingleChatActivity singleChatActivity, SVGAImageView sVGAImageView) {
        this.it = singleChatActivity;
        this.imageView = sVGAImageView;
    }

    @Override
    public void onSuccess(SVGAVideoEntity videoEntity) {
        // A running animation is stopped and its drawable cleared before the new item is set, so
        // the new animation starts on an empty view.
        if (this.imageView.isAnimating()) {
            this.imageView.stopAnimation(false);
            this.imageView.setImageDrawable(null);
        }
        this.imageView.setVideoItem(videoEntity);
        this.imageView.startAnimation();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error the view shows only the transparent color, hiding any earlier frame.
        this.imageView.setImageResource(R.color.transparent);
    }
}
