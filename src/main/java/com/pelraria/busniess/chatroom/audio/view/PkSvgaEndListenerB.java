/*
 * SVGA callback that reacts only to the animation finishing, by stopping it and setting the view
 * GONE; repeat, step and pause are ignored.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.xyz.qingtian.svgaplayer.SVGACallback;

class PkSvgaEndListenerB implements SVGACallback {
	final AudioSeatsLayoutPK pkLayout;

	PkSvgaEndListenerB(AudioSeatsLayoutPK pk) {
		this.pkLayout = pk;
	}

	@Override
	public void onRepeat() {
	}

	@Override
	public void onStep(int i, double d) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onFinished() {
		pkLayout.svgaImageView.stopAnimation();
		pkLayout.svgaImageView.setVisibility(View.GONE);
	}
}
