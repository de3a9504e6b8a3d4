/*
 * Builds the parameter Bundle for a QQ or QZone share and posts a task that hands it to the
 * Tencent SDK. Each share call first fills this instance's params, then passes a QQShareTask or
 * QZoneShareTask to ThreadUtils2.runOnMainThread. The task reads params and activity back from
 * this sender when it runs. The Tencent instance is static, so every sender shares the one created
 * with the first activity.
 */
package com.pelraria.business.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.app.module.core.init.AppConfig;
import com.pelraria.common.drawable.ThreadUtils2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QQShareSender {
    private static int appShareType = 1;
    private static int imageShareType = 1;
    static Tencent tencent;
    Activity activity;
    /**
     * One Bundle per sender; keys from earlier calls stay unless overwritten, since no call clears
     * it.
     */
    Bundle params;

    public QQShareSender(Activity activity) {
        this.activity = activity;
        this.params = new Bundle();
        initTencent();
    }

    private Bundle buildQQParams(ShareContent shareContent) {
        fillCommonParams(shareContent);
        this.params.putInt("type", 0);
        return this.params;
    }

    /**
     * QZone differs from QQ in putting the image as a list under the same imageUrl key.
     */
    private Bundle buildQZoneParams(ShareContent shareContent) {
        fillImageParams(shareContent);
        this.params.putInt("type", 1);
        return this.params;
    }

    private void fillCommonParams(ShareContent shareContent) {
        this.params.putInt("req_type", appShareType);
        putTitle(shareContent.getTitle());
        putSummary(shareContent.getSummary());
        putTargetUrl(shareContent.getTargetUrl());
        putImageUrl(shareContent.getImageUrl());
    }

    private void fillImageParams(ShareContent shareContent) {
        this.params.putInt("req_type", imageShareType);
        putTitle(shareContent.getTitle());
        putSummary(shareContent.getSummary());
        putTargetUrl(shareContent.getTargetUrl());
        ArrayList<String> arrayList = new ArrayList<>();
        String imageUrl = shareContent.getImageUrl();
        // A null or empty image URL becomes the bare scheme string, so the list always holds one
        // entry and putImageList always stores it.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://";
        }
        arrayList.add(imageUrl);
        putImageList(arrayList);
    }

    private void putImageList(ArrayList<String> arrayList) {
        // A null or empty list leaves the Bundle unchanged.
        if (arrayList != null && arrayList.size() != 0) {
            this.params.putStringArrayList("imageUrl", arrayList);
        }
    }

    private void putImageUrl(String imageUrl) {
        this.params.putString("imageUrl", imageUrl);
    }

    private void putSummary(String summary) {
        this.params.putString("summary", summary);
    }

    private void putTargetUrl(String targetUrl) {
        this.params.putString("targetUrl", targetUrl);
    }

    private void putTitle(String title) {
        this.params.putString("title", title);
    }

    public void shareToQQ(ShareContent shareContent, IUiListener iUiListener) {
        buildQQParams(shareContent);
        ThreadUtils2.runOnMainThread(new QQShareTask(this, iUiListener));
    }

    public void shareToQzone(ShareContent shareContent, IUiListener iUiListener) {
        buildQZoneParams(shareContent);
        ThreadUtils2.runOnMainThread(new QZoneShareTask(this, iUiListener));
    }

    public void initTencent() {
        // Only the first call creates the SDK instance, passing AppConfig.channel as the first
        // argument.
        if (tencent == null) {
            tencent = Tencent.createInstance(AppConfig.channel, this.activity);
        }
    }
}
