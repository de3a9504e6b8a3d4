package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.xyz.qingtian.svgaplayer.SVGACallback;

class PkSvgaEndListener implements SVGACallback {
	final AudioSeatsLayoutPK pkLayout;

	PkSvgaEndListener(AudioSeatsLayoutPK pk) {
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

	/**
	 * Calls stopAnimation() on the animation view, then sets it GONE so it takes no layout space.
	 */
	@Override
	public void onFinished() {
		pkLayout.svgaImageView.stopAnimation();
		pkLayout.svgaImageView.setVisibility(View.GONE);
	}
}
