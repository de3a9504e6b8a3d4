/*
 * Records the background picked in the radio background dialog on the pre-live layout, then
 * notifies the layout's listener if one is set.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.busniess.live.dialog.RadioLiveBgDialog;

class RadioBgCallback2 implements RadioLiveBgDialog.RadioLiveBgListener {
    final LivePreLayout layout;

    RadioBgCallback2(LivePreLayout livePreLayout) {
        this.layout = livePreLayout;
    }

    @Override
    public void onBgSelected(RadioLiveBgBean radioLiveBgBean) {
        // Stored even when no listener exists, so the choice is kept for later use by the layout.
        this.layout.selectedBg = radioLiveBgBean;
        if (this.layout.listener != null) {
            this.layout.listener.onRadioBgChanged(radioLiveBgBean);
        }
    }
}
