package com.pelraria.busniess.live.view;

import com.pelraria.live.callback.CodeResultListener;

class PkEmptyCallback implements CodeResultListener {
    final PublishView view;

    PkEmptyCallback(PublishView publishView) {
        this.view = publishView;
    }

    /**
     * PK events are accepted and ignored.
     */
    @Override
    public void onPkEvent(String content) {
    }
}
