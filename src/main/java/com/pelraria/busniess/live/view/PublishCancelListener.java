/*
 * Three-button dialog callback for PublishView. Cancelling ends the PK through endPk, and
 * confirming does nothing.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.dialog.DialogFactory;

/**
 * 回调简单实现
 */
class PublishCancelListener implements DialogFactory.ThreeButtonCallback {
    /** 外部类 */
    final PublishView publishView;

    PublishCancelListener(PublishView outer) {
        this.publishView = outer;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        publishView.endPk();
    }
}
