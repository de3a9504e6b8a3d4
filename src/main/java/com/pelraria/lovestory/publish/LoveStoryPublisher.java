/*
 * Publishes a love story with images in several steps. publish hands the work to a thread pool,
 * ImagePublishTask uploads each image, and ImageUploadCallback gathers the URLs into a draft and
 * calls publishStory. PublishResultCallback then handles the server's answer. uploadedUrls is the
 * state these steps share, and it is cleared after each publish result or upload failure.
 */
package com.pelraria.lovestory.publish;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.lovestory.api.LoveStoryApi;
import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.drawable.ThreadPools;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LoveStoryPublisher {
    // Uploaded image URLs keyed by their position in the selection
    ConcurrentHashMap<Integer, String> uploadedUrls = new ConcurrentHashMap<>();

    void publishStory(PublishDraftBean publishDraftBean, String requestTag) {
        // Sends the current account's nickname and head image with the draft. requestTag is passed
        // through unchanged.
        LoveStoryApi.publishLoveStory(AccountManager.getInstance(AppGlobals.getContext()).getNickName(), AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), requestTag, publishDraftBean, new PublishResultCallback(this));
    }

    void showPublishError(String message, String type) {
        // The user always sees the same fixed toast; the message and type arguments go only to the
        // report.
        UserErrorToaster.showErrorMessage("投稿失败，请稍后重试");
        ReportSender.sendInviteMessageReport(24, "sub_type_love_story_publish", message, type);
    }

    public void publish(List<MediaFile> list, String topic, int category, String requestTag) {
        ThreadPools.execute(new ImagePublishTask(this, list, topic, category, requestTag));
    }
}
