/*
 * Loads a room background as SVGA. On success it restarts the SVGA view with the new video. On
 * error it resets that view and loads imageUrl into the fallback image view.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.widget.ImageView;

import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

class SvgaBgLoadCallback implements RequestCallback<SVGAVideoEntity> {
    final AudioRoomSvgaBgView bgView;
    final SVGAImageView svgaView;
    final String imageUrl;
    final ImageView fallbackView;

    SvgaBgLoadCallback(AudioRoomSvgaBgView bgView, SVGAImageView svgaView, String imageUrl,
                       ImageView fallbackView) {
        this.bgView = bgView;
        this.svgaView = svgaView;
        this.imageUrl = imageUrl;
        this.fallbackView = fallbackView;
    }

    @Override
    public void onSuccess(SVGAVideoEntity videoItem) {
        // A running animation is stopped and its drawable cleared before the new video item is
        // set, so the new video starts from a cleared view.
        if (this.svgaView.isAnimating()) {
            this.svgaView.stopAnimation(false);
            this.svgaView.setImageDrawable(null);
        }

        this.svgaView.setVideoItem(videoItem);
        this.svgaView.startAnimation();
    }

    @Override
    public void onError(int code, String message) {
        this.bgView.resetSvga(this.svgaView);
        this.bgView.loadBackground(this.imageUrl, this.fallbackView);
    }

}
