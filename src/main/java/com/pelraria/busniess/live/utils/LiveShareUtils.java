package com.pelraria.busniess.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.business.share.ShareContent;
import com.pelraria.business.share.ShareHelper;
import com.pelraria.common.drawable.DeviceUtils;
import com.pelraria.domain.ActivityStack;
import com.pelraria.toast.UserErrorToaster;

/**
 * Shares a live room to the targets of LiveShareDialog: "weChat" (a chat), "weChatZone" (the
 * timeline), "qq", or "link" (the room link copied to the clipboard).
 */
public class LiveShareUtils {

    /**
     * The share text template (the server's "share_text", or the default resource) with the
     * anchor's nickname in its "%s"; a template without one is used as it is.
     */
    public static String formatShareText(String template, String nickName) {
        if (TextUtils.isEmpty(template) || !template.contains("%s")) {
            return template;
        }
        return String.format(template, nickName == null ? "" : nickName);
    }

    public static void share(String platform, ShareContent content) {
        Context context = ActivityStack.top();
        if (context == null) {
            context = AppGlobals.getContext();
        }
        if ("qq".equals(platform)) {
            ShareHelper.startQQShare(context, content);
        } else if ("link".equals(platform)) {
            if (DeviceUtils.copyToClipboard(context, content.getTargetUrl())) {
                UserErrorToaster.showErrorMessage("链接已复制");
            }
        } else {
            ShareHelper.share(context, content, platform);
        }
    }
}
