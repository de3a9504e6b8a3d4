/*
 * Result listener for PublishView that accepts any result code and ignores it. The view it holds
 * is never read.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.live.callback.CodeResultListener;

class PkEmptyCallback implements CodeResultListener {
    final PublishView view;

    PkEmptyCallback(PublishView publishView) {
        this.view = publishView;
    }

    /**
     * The anchor's leave/reset report needs no answer.
     */
    @Override
    public void onResult(String code) {
    }
}
