/*
 * Runs when the single-loop open animation ends: it hides that view and sends the open request,
 * whose reply goes to OpenResultCallback.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.view.View;

import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.xyz.qingtian.svgaplayer.SVGACallback;

/**
 * Callback for the open animation. Only onFinished() does any work; the other hooks are empty.
 */
class AirdropOpenAnimCallback implements SVGACallback
{
    final AirdropOpenDialog dialog;
    
    AirdropOpenAnimCallback(final AirdropOpenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onRepeat() {
    }
    
    @Override
    public void onStep(final int frame, final double percentage) {
    }
    
    @Override
    public void onPause() {
    }
    
    @Override
    public void onFinished() {
        this.dialog.openSvgView.stopAnimation(true);
        this.dialog.openSvgView.setVisibility(View.GONE);
        // OpenResultCallback reaches the dialog through this object's dialog field, so the request
        // uses the senderId and airdropId stored by showAirdrop.
        AirdropsApi.openAirdrops(this.dialog.senderId, this.dialog.airdropId, new OpenResultCallback(this));
    }
}
