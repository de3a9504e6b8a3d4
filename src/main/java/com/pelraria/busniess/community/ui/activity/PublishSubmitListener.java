package com.pelraria.busniess.community.ui.activity;

import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.community.bean.ScopeBean;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;

import java.util.ArrayList;
import java.util.List;

/**
 * "发布": the post (its text, the pictures or the video, the topics and the visibility) is put in
 * the lists at once and sent to the publisher, which uploads the media and then the post. The
 * draft is dropped and the editor closes.
 */
class PublishSubmitListener implements TitleBar.OnRightBtnClickListener {
    final PublishDynamicDetailActivity activity;

    PublishSubmitListener(PublishDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        List<MediaFile> media = new ArrayList<>();
        for (MediaFile file : activity.mediaFiles) {
            if (file.getType() != 4) {
                media.add(file);
            }
        }
        String text = activity.editText.getText().toString().trim();
        if (media.isEmpty()) {
            UserErrorToaster.showErrorMessage("请选择图片或视频");
            return;
        }
        ScopeBean scope = activity.inputView.getVisibleScope();
        int visibility = scope == null ? 1 : scope.getId();
        activity.publishDynamic(media, text, activity.selectedTopics, visibility);
        List<String> topicIds = new ArrayList<>();
        for (TopicBean topic : activity.selectedTopics) {
            topicIds.add(topic.getId());
        }
        activity.store.publish(activity, media, text, JsonUtils.toJson(topicIds), String.valueOf(visibility));
        SharedPrefsHelper.putString3("dynamic_publish_script" + AccountManager.getInstance(activity).getInviteCode(), "");
        activity.shouldConfirmExit = false;
        activity.finish();
    }
}
