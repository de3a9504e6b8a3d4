/*
 * Shares an invite image, supplied as base64 text in JSON, to WeChat. It reports the outcome to
 * the CompletionHandler as {"code": 0} or {"code": 1}. startShare checks that WeChat is installed
 * and external storage is mounted, decodes the image, and writes it as a JPEG under qt_invite_code
 * on a ThreadPools worker. The save result returns on the main handler to BitmapShareCallback,
 * which calls shareBitmap on success. In shareMode 0 the image goes through the SDK, and success
 * is reported later by WxShareRespHandler when the response transaction matches shareTransaction.
 * In other modes, success is reported right after the intent share.
 */
package com.pelraria.cloud.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.share.wechat.WeChatApi;
import com.pelraria.business.share.ShareContent;
import com.pelraria.business.share.WeChatIntentShare;
import com.pelraria.business.share.WeChatShareSender;
import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.pelraria.common.drawable.BitmapUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class ShareInviteHelper {
    private String contentText;
    private String callbackName;
    private String actId;
    private String from;
    private String extraParam;
    private int wxType;
    private int shareMode;
    private int shareType;
    private Activity activity;
    private String stepPicName = "qt_share_step_pic.jpg";
    private CompletionHandler bridge;
    /**
     * Holds the timestamp string of the last SDK image send. WxShareRespHandler compares incoming
     * response transactions with it.
     */
    String shareTransaction;

    public ShareInviteHelper(JSONObject data, Activity context, CompletionHandler bridge) {
        this.bridge = bridge;
        activity = context;
        // The response handler is registered only on a CommonH5Activity. On other activities,
        // shareMode 0 sends get no success report from this class.
        if (activity instanceof CommonH5Activity) {
            ((CommonH5Activity) activity).setResultListener(new WxShareRespHandler(this));
        }
        try {
            callbackName = data.optString("callback");
            // get throws if "params" is absent. The catch then leaves the remaining fields at null
            // or 0, so shareType stays 0 rather than -1.
            JSONObject jsonObject = (JSONObject) data.get("params");
            contentText = jsonObject.optString("content");
            actId = jsonObject.optString("actid");
            from = jsonObject.optString("from");
            extraParam = jsonObject.optString("");
            // -1 is passed as the fallback to parseIntOr. isShareReady treats any value other than
            // 0 or 1 as not ready.
            shareType = StringUtils2.parseIntOr(jsonObject.optString("type"), -1);
            wxType = jsonObject.optInt("wx_type");
            // The JSON key "shareType" sets the send path, where 0 means an SDK send. This is
            // separate from the "type" key, which is stored in the shareType field.
            shareMode = jsonObject.optInt("shareType", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ShareContent buildContent(Bitmap bmp) {
        File shareFile = getShareFile();
        ShareContent shareContent = new ShareContent();
        shareContent.setImageFile(shareFile);
        shareContent.setBitmap(bmp);
        shareContent.setType(2);
        return shareContent;
    }

    private String stripBase64(String content) {
        String value = content;
        // Drops a data-URI prefix, so "data:image/png;base64,AAAA" becomes "AAAA". Text without
        // "base64," is returned unchanged.
        if (!TextUtils.isEmpty(value) && value.contains("base64,")) {
            value = value.substring(value.indexOf("base64,") + "base64,".length());
        }
        return value;
    }

    /**
     * 微信分享
     */
    private void dispatchShare(Context context, ShareContent shareContent, String from) {
        WeChatIntentShare sharer = new WeChatIntentShare();
        if ("weChat".equals(from)) {
            sharer.shareToSession(context, shareContent);
        } else {
            sharer.shareToTimeline(context, shareContent);
        }
    }

    /**
     * 保存位图为文件
     */
    final void saveBitmap(Bitmap bitmap, Context context, String folderName, String fileName, ShareStepCallback callback) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 100. mkdir creates only the last directory level, which
        // covers a folder directly under external storage.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File dir = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(dir, fileName);
        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(file);
            stream.write(bytes.toByteArray());
            // Success is posted as soon as the bytes are written, before the finally block closes
            // the stream.
            if (callback != null) {
                ThreadUtils2.getMainHandler().post(new SuccessNotifyTask(this, callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                ThreadUtils2.getMainHandler().post(new FailNotifyTask(this, callback));
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    private void shareWithBitmap(String source, Bitmap bitmap) {
        WeChatShareSender utils = new WeChatShareSender();
        shareTransaction = String.valueOf(System.currentTimeMillis());
        // Uses scene 0 for "weChat" and 1 for anything else. The transaction is stored before
        // sending so WxShareRespHandler can match the reply.
        utils.sendImage("weChat".equals(source) ? 0 : 1, bitmap, shareTransaction);
    }

    private boolean isShareReady(int shareType) {
        boolean ready = false;
        boolean installed = false;
        // Only types 0 and 1 check whether WeChat is installed, so any other type, including -1,
        // is never ready.
        if (shareType == 0 || shareType == 1) {
            WeChatApi weChatApi = WeChatApi.getInstance(activity);
            if (weChatApi.isInstalled()) {
                installed = true;
            } else {
                UserErrorToaster.showErrorToast(R.string.no_install_weixin);
            }
        }

        // Environment.getExternalStorageState returns "mounted" when storage has read and write
        // access, which saveBitmap needs.
        if (installed && Environment.getExternalStorageState().equals("mounted")) {
            ready = true;
        }

        return ready;
    }

    void notifyResult(int status) {
        if (bridge == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            // In this class, code 0 marks a completed share and code 1 a failed one.
            result.put("code", status);
            bridge.onResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void shareBitmap(Bitmap bitmap) {
        switch (shareType) {
            case 0:
                // buildContent points at the qt_invite_code file that saveBitmap just wrote,
                // because shareBitmap runs only from the save's success callback.
                ShareContent shareContent = this.buildContent(bitmap);
                shareContent.setLocalImage(true);
                if (shareMode == 0) {
                    shareWithBitmap("weChat", bitmap);
                } else {
                    // Intent shares report success at once, without waiting for a WeChat response.
                    dispatchShare(activity, shareContent, "weChat");
                    notifyResult(0);
                }
                break;
            // Type 1 only opens WeChat. Nothing is shared and no result is reported.
            case 1:
                AppNavigator.openWeixin(activity);
                break;
        }
    }

    private void saveBitmapInBackground(Bitmap bitmap, Context context, String folderName, String fileName, ShareStepCallback callback) {
        ThreadPools.execute(new SaveBitmapTask(this, bitmap, context, folderName, fileName, callback));
    }

    private File getShareFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "qt_invite_code");
        File file = new File(dir, stepPicName);
        return file;
    }

    public void startShare() {
        if (!isShareReady(shareType)) {
            this.notifyResult(1);
            return;
        }
        Bitmap bitmap = this.loadBitmap();
        if (bitmap == null) {
            this.notifyResult(1);
            UserErrorToaster.showErrorToast(R.string.share_fail);
            return;
        }
        this.saveBitmapInBackground(bitmap, activity, "qt_invite_code", stepPicName, new BitmapShareCallback(this, bitmap));
    }

    public Bitmap loadBitmap() {
        String base64 = stripBase64(contentText);
        if (!TextUtils.isEmpty(base64)) {
            return BitmapUtils.decodeBase64Bitmap(base64);
        } else {
            return null;
        }
    }

    public interface ShareStepCallback {
        void onSuccess();

        void onFailed();
    }
}
