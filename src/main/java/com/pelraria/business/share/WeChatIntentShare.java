package com.pelraria.business.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a saved image file through WeChat's own share screens (a system send intent), for
 * content the open SDK does not send: the picture ShareInviteHelper wrote to external storage.
 */
public class WeChatIntentShare implements ShareTarget {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public void shareToSession(Context context, ShareContent shareContent) {
        send(context, shareContent, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public void shareToTimeline(Context context, ShareContent shareContent) {
        send(context, shareContent, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    private void send(Context context, ShareContent shareContent, String screen) {
        File file = shareContent.getImageFile();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, screen));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
