package com.pelraria.busniess.community.ui.activity;

import android.app.Activity;

import com.pelraria.busniess.community.api.PublishApi;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.toast.UserErrorToaster;

/**
 * The right to post: granted, the editor opens (with the draft if there is one, else the picker
 * first); refused, the reason is shown.
 */
class TopicPublishCallback implements PublishApi.PublishListener {
    final Activity activity;
    final TopicBean topicBean;

    TopicPublishCallback(Activity activity, TopicBean topicBean) {
        this.activity = activity;
        this.topicBean = topicBean;
    }

    @Override
    public void onSuccess() {
        PublishDynamicDetailActivity.openPublish(activity, topicBean);
    }

    @Override
    public void onFail(String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }

    @Override
    public void onNoPermission() {
        UserErrorToaster.showErrorMessage("暂无发布动态的权限");
    }
}
