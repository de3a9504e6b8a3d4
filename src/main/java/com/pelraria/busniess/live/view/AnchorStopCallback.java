package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.bean.LiveStopBean;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.module.live.callback.AnchorStopListener;

class AnchorStopCallback implements AnchorStopListener {
    final PublishView view;
    final String roomId;

    AnchorStopCallback(PublishView publishView, String id) {
        this.view = publishView;
        this.roomId = id;
    }

    @Override
    public void onAnchorStop(String roomId2, String live) {
        // The parsed bean is stored before the checks. The end view shows only when parsing
        // succeeded and the layout exists. It uses the roomId captured at construction, not
        // roomId2.
        view.stopBean = JsonUtils.parseObject(live, LiveStopBean.class);
        if (view.stopBean != null && view.endLayout != null) {
            view.endLayout.setAnchorStop(view.stopBean);
            view.showLiveEnd(roomId);
        }
    }
}
