/*
 * Builds WeChat open SDK requests and sends them through the WeChatApi instance for the app-global
 * context. shareToSession and shareToTimeline differ only in the scene value, 0 or 1, that they
 * pass to sendWebpage. Both send only for content of type 3; any other type returns without
 * sending. sendImage sends a bare bitmap with a transaction chosen by the caller.
 */
package com.pelraria.business.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelraria.app.AppGlobals;
import com.pelraria.share.wechat.WeChatApi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WeChatShareSender implements ShareTarget {
    private void sendWebpage(int scene, ShareContent shareContent) {
        WXWebpageObject wXWebpageObject = new WXWebpageObject();
        // The web page message uses description, not summary, as its text.
        wXWebpageObject.webpageUrl = shareContent.getTargetUrl();
        WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        wXMediaMessage.title = shareContent.getTitle();
        wXMediaMessage.description = shareContent.getDescription();
        wXMediaMessage.thumbData = shareContent.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wXMediaMessage;
        req.scene = scene;
        WeChatApi.getInstance(AppGlobals.getContext()).getApi().sendReq(req);
    }

    public void sendImage(int scene, Bitmap bitmap, String transaction) {
        WXMediaMessage wXMediaMessage = new WXMediaMessage();
        wXMediaMessage.mediaObject = new WXImageObject(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = wXMediaMessage;
        req.scene = scene;
        WeChatApi.getInstance(AppGlobals.getContext()).getApi().sendReq(req);
    }

    /**
     * The context argument plays no part; sending goes through the app-global context.
     */
    public void shareToSession(Context context, ShareContent shareContent) {
        if (shareContent.getType() == 3) {
            sendWebpage(0, shareContent);
        }
    }

    public void shareToTimeline(Context context, ShareContent shareContent) {
        if (shareContent.getType() == 3) {
            sendWebpage(1, shareContent);
        }
    }
}
