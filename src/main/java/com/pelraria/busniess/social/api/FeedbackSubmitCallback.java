/*
 * Reports any response to the feedback post as success on the presenter's view, without inspecting
 * the body.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.net.ResponseListener;

/**
 * 反馈数据上传回调
 */
class FeedbackSubmitCallback implements ResponseListener {

    final FeedbackPresenter presenter;

    FeedbackSubmitCallback(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        if (presenter.view != null) {
            presenter.view.onReportSuccess();
        }
    }
}
