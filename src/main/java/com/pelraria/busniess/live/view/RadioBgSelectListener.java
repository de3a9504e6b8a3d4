/*
 * When a background is picked in the radio dialog, sends the current live id and the background id
 * to LiveRoomApi. The background is applied only after the request succeeds, through
 * RadioBgCallback3.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.busniess.live.dialog.RadioLiveBgDialog;
import com.pelraria.b.m.callbacks.LiveRoomApi;

import java.util.HashMap;
import java.util.Map;

class RadioBgSelectListener implements RadioLiveBgDialog.RadioLiveBgListener {
    final PublishView view;

    RadioBgSelectListener(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onBgSelected(RadioLiveBgBean bean) {
        Map<String, String> params = new HashMap<>();
        // getId is called directly on getCurrentLiveInfo's result, so a current live must exist
        // here.
        params.put("liveId", view.getCurrentLiveInfo().getId());
        params.put("audioBackGroundId", bean.getId());
        LiveRoomApi.fetchByParams(params, new RadioBgCallback3(this, bean));
    }
}
