package com.pelraria.busniess.hongbao.view;

import android.view.View;

import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.b_2;

/**
 * Only a() acts: the view is added to the dialog's recycledViews and hidden before clear() is called
 * on it.
 */
class SvgaCompleteListener implements b_2 {
    SvgaCompleteListener(RedPacketGameDialog redPacketGameDialog, SVGAImageView sVGAImageView) {
        this.dialog = redPacketGameDialog;
        this.view = sVGAImageView;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a() {
        dialog.recycledViews.add(view);
        view.setVisibility(View.GONE);
        view.clear();
    }

    @Override
    public void a(int i, double d) {
    }

    final RedPacketGameDialog dialog;
    final SVGAImageView view;
}
