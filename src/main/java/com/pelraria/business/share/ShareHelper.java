/*
 * Entry points for sharing: startQQShare launches QQShareActivity, while share prepares a
 * thumbnail and sends to WeChat. share either calls doShare at once or first loads the image, with
 * ShareImageCallback calling doShare when the load ends. The static imageLoading flag ties the two
 * together.
 */
package com.pelraria.business.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.DrawableIds;
import com.pelraria.business.image.ImageLoader;

import java.io.ByteArrayOutputStream;

public class ShareHelper {
    /**
     * Set before each image load and cleared by whichever callback runs first; a callback only
     * shares while it is set.
     */
    static boolean imageLoading = false;

    public static void startQQShare(Context context, ShareContent shareContent) {
        Intent intent = new Intent();
        intent.putExtra("content", shareContent);
        intent.putExtra("type", 0);
        intent.setClass(context, QQShareActivity.class);
        context.startActivity(intent);
    }

    public static void share(Context context, ShareContent shareContent, String platform) {
        if (TextUtils.isEmpty(shareContent.getImageUrl())) {
            doShare(context, shareContent, platform, null);
            return;
        }
        imageLoading = true;
        // The image is requested with 60 by 60 as size arguments and becomes the thumbnail.
        ImageLoader.loadBitmapSized(context.getApplicationContext(), shareContent.getImageUrl(), 60, 60, new ShareImageCallback(context, shareContent, platform));
    }

    static void doShare(Context context, ShareContent shareContent, String platform, Bitmap bitmap) {
        // Bitmap choice: the loaded one, else the content's own bitmap, else a bundled drawable.
        if (bitmap == null) {
            if (shareContent.getBitmap() == null) {
                bitmap = BitmapFactory.decodeResource(AppGlobals.getContext().getResources(), DrawableIds.notify_qingtian_icon);
            } else {
                bitmap = shareContent.getBitmap();
            }
        }
        byte[] thumbData = null;
        // If compressing throws, thumbData stays null and the share still goes ahead.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            thumbData = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        shareContent.setThumbData(thumbData);
        WeChatShareSender weChatSdkShare = new WeChatShareSender();
        // Only the exact string weChat picks the session target; every other platform value goes
        // to the timeline.
        if ("weChat".equals(platform)) {
            weChatSdkShare.shareToSession(context, shareContent);
        } else {
            weChatSdkShare.shareToTimeline(context, shareContent);
        }
    }
}
