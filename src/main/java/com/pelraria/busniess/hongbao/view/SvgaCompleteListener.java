package com.pelraria.busniess.hongbao.view;

import android.view.View;

import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGACallback;

/**
 * Only onFinished() acts: the view is added to the dialog's recycledViews and hidden before clear() is called
 * on it.
 */
class SvgaCompleteListener implements SVGACallback {
    SvgaCompleteListener(RedPacketGameDialog redPacketGameDialog, SVGAImageView sVGAImageView) {
        this.dialog = redPacketGameDialog;
        this.view = sVGAImageView;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onFinished() {
        dialog.recycledViews.add(view);
        view.setVisibility(View.GONE);
        view.clear();
    }

    @Override
    public void onStep(int i, double d) {
    }

    final RedPacketGameDialog dialog;
    final SVGAImageView view;
}
