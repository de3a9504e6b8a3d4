package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.bean.LiveStopBean;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.live.callback.PairResultListener;

class AnchorStopCallback implements PairResultListener {
    final PublishView view;
    /** The reason the live ended ("2" to "5"), reported as reportLiveEnd's vertical. */
    final String reason;

    AnchorStopCallback(PublishView publishView, String reason) {
        this.view = publishView;
        this.reason = reason;
    }

    @Override
    public void onResult(String code, String live) {
        // data is the room's stop data (getLiveStopData). The parsed bean is stored before the
        // checks. The end view is filled and the end reported only when parsing succeeded and
        // the layout exists.
        view.stopBean = JsonUtils.parseObject(live, LiveStopBean.class);
        if (view.stopBean != null && view.endLayout != null) {
            view.endLayout.setAnchorStop(view.stopBean);
            view.reportLiveEnd(reason);
        }
    }
}
