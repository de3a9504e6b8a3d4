/*
 * Turns the no-slide layout's live-end event into a call to PublishView.showCloseDialog.
 */
package com.pelraria.busniess.live.view;

/**
 * 关播组件监听
 */
class PublishLayoutListener implements LiveNoSlideLayout.OnLiveEndListener {
    /** 外部类 */
    final PublishView publishView;

    PublishLayoutListener(PublishView outer) {
        this.publishView = outer;
    }

    @Override
    public void onLiveEnd() {
        publishView.showCloseDialog();
    }
}
