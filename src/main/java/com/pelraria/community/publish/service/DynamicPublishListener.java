/*
 * Handles the server's answer to the final publish request. Only a failure acts: it clears the
 * index-keyed image URL map, then shows the error toast and sends the report through the
 * publisher.
 */
package com.pelraria.community.publish.service;

import com.pelraria.busniess.community.api.PublishApi;

class DynamicPublishListener implements PublishApi.PublishListener {
    final DynamicPublisher publisher;

    DynamicPublishListener(DynamicPublisher dynamicPublisher) {
        this.publisher = dynamicPublisher;
    }

    @Override
    public void onFail(String msg) {
        this.publisher.compressedPaths.clear();
        this.publisher.reportFailure("动态发布接口返回失败", "");
    }

    @Override
    public void onNoPermission() {
    }

    @Override
    public void onSuccess() {
    }
}
