/*
 * Handles feedback for a ReportCallback view. uploadFeedbackImage sends a local image to
 * CloudUploader, and FeedbackUploadCallback reports the resulting URL. submitFeedback posts the
 * feedback form through FeedbackSubmitCallback. Both callbacks read this presenter's view only
 * when their result arrives.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.friends.report.ReportCallback;
import com.pelraria.busniess.mine.bean.FeedbackBean;
import com.pelraria.cloud.upload.CloudUploader;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈的素材上传及反馈数据提交管理
 */
public class FeedbackPresenter {

    /**
     * Read by both callbacks at the moment their result arrives, so replacing or nulling it
     * affects requests already in flight; null silences notifications.
     */
    ReportCallback view;

    public FeedbackPresenter(ReportCallback view) {
        this.view = view;
    }

    public void submitFeedback(FeedbackBean report) {
        Map<String, String> params = new HashMap<>();
        // The invite code and nickname come from the current account rather than from the
        // FeedbackBean.
        params.put("invited_code", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        params.put("nickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        params.put("type", report.getType());
        params.put("reason", report.getReason());
        params.put("img", report.getImg());
        params.put("contact", report.getContact());
        HttpClient.postParamsNoRetry(UrlConfig.complainApi, params, new FeedbackSubmitCallback(this));
    }

    public void uploadFeedbackImage(String imagePath) {
        // An empty or null path fails at once through onReportFail with an empty message, and no
        // upload is started.
        if (!TextUtils.isEmpty(imagePath)) {
            CloudUploader.getInstance().upload(imagePath, 1, new FeedbackUploadCallback(this));
        } else {
            if (view != null) {
                view.onReportFail("");
            }
        }
    }
}
