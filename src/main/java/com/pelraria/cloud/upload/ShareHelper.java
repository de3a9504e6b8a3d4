/*
 * Shares a link to WeChat from JSON params. parseShareParams fills a ShareContent with title,
 * description and target URL, and prepares the app icon as a fallback thumbnail. For type 1
 * (session) or type 2 (timeline) it continues only when the network is available. If an image URL
 * is given, the thumbnail is loaded through ShareImageTask on the main handler and
 * ShareImageListener calls back into shareBytes; otherwise the icon bytes go to shareBytes
 * directly. loadingImage is set before the download and cleared by the listener, which shares only
 * while it is still set.
 */
package com.pelraria.cloud.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.business.share.ShareContent;
import com.pelraria.business.share.WeChatShareSender;
import com.pelraria.common.drawable.BitmapUtils;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 分享
 */

public class ShareHelper {
    private Activity activity;
    private ShareContent shareContent;
    private String imageUrl;
    boolean loadingImage = false;
    byte[] iconBytes;
    private int shareType;
    private final int TYPE_FRIEND = 1;
    private final int TYPE_MOMENTS = 2;
    private WeChatShareSender shareUtil;

    public ShareHelper() {
    }

    private void dispatchShare() {
        if (!TextUtils.isEmpty(imageUrl)) {
            downloadImage(this.activity, imageUrl);
        } else {
            shareBytes(iconBytes);
        }
    }

    /**
     * 下载图片
     */
    private void downloadImage(Context context, String imagePath) {
        loadingImage = true;
        ShareImageTask command = new ShareImageTask(this, context, imagePath);
        ThreadUtils2.getMainHandler().post(command);
    }

    /**
     * Serves both the downloaded thumbnail and the icon fallback. It marks the content as type 3
     * and creates one WeChatShareSender per helper, reused on later calls. A shareType other than
     * 1 or 2 sends nothing.
     */
    final void shareBytes(byte[] bytes) {
        shareContent.setThumbData(bytes);
        shareContent.setType(3);
        if (shareUtil == null) {
            shareUtil = new WeChatShareSender();
        }
        switch (shareType) {

            case TYPE_FRIEND:
                shareUtil.shareToSession(activity, shareContent);
                break;

            case TYPE_MOMENTS:
                shareUtil.shareToTimeline(activity, shareContent);
                break;
        }
    }

    /**
     * 网络是否可用
     */
    private void checkNetworkAndShare() {
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            UserErrorToaster.showErrorMessage("");
            return;
        }
        dispatchShare();
    }

    /**
     * 解析分享
     */
    public void parseShareParams(Activity activity, JSONObject json) {
        this.activity = activity;
        try {
            shareContent = new ShareContent();
            // optJSONObject returns null when "params" is absent. The next line then throws, and
            // the catch below ends the call without sharing.
            JSONObject params = json.optJSONObject("params");
            shareContent.setTitle(params.optString("title"));
            shareContent.setDescription(params.optString("des"));
            shareContent.setTargetUrl(params.optString("url"));
            imageUrl = params.optString("image");
            shareType = params.optInt("type");
            Bitmap iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.qingtian_icon);
            iconBytes = BitmapUtils.toPngBytes(iconBitmap);
            switch (shareType) {
                case TYPE_FRIEND:
                case TYPE_MOMENTS:
                    checkNetworkAndShare();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
