package com.pelraria.busniess.live.pk.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class ReparentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AnchorLivePkView anchorView;

    ReparentLayoutListener(AnchorLivePkView pk) {
        anchorView = pk;
    }

    /**
     * Runs once: it unregisters itself first, then moves videoTexture into anchorFrame at full
     * size. The texture's current parent must be a FrameLayout, or the cast
     * throws.
     */
    @Override
    public void onGlobalLayout() {
        anchorView.videoTexture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ((FrameLayout) anchorView.videoTexture.getParent()).removeView(anchorView.videoTexture);
        anchorView.anchorFrame.removeView(anchorView.videoTexture);
        anchorView.anchorFrame.addView(anchorView.videoTexture, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
