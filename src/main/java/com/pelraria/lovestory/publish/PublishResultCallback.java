/*
 * Receives the outcome of the publish request. Both success and failure clear the shared
 * uploadedUrls map; success then shows a fixed confirmation toast, and failure goes through
 * showPublishError. onNotAllowed does nothing.
 */
package com.pelraria.lovestory.publish;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.api.DynamicApi;

class PublishResultCallback implements DynamicApi.CommentResultListener<String> {
    final LoveStoryPublisher publisher;

    PublishResultCallback(LoveStoryPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onNotAllowed() {
    }

    @Override
    public void onSuccess(String param) {
        this.publisher.uploadedUrls.clear();
        UserErrorToaster.showErrorMessage("投稿成功，审核成功后即可展示");
    }

    @Override
    public void onFail(String error) {
        this.publisher.uploadedUrls.clear();
        this.publisher.showPublishError("爱情故事发布接口返回失败", "");
    }
}
