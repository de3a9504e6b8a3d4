/*
 * Turns the result of the red-point check started by DynamicPublishConfig.initCallback into an
 * app-wide event, with one event code for success and another for failure.
 */
package com.pelraria.community.publish.service;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.community.api.RecommendApi;

final class StatusReportListener implements RecommendApi.ResultListener2 {
    StatusReportListener() {
    }

    @Override
    public void onFail() {
        EventDispatcher.getInstance().sendEvent(92);
    }

    @Override
    public void onSuccess() {
        EventDispatcher.getInstance().sendEvent(91);
    }
}
