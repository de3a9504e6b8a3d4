/*
 * Opens a WeChat mini program when WeChat is installed; otherwise it shows an error toast and
 * returns false. The launch request goes through the shared WeChatApi instance, and then WeChat's
 * launcher activity is started explicitly.
 */
package com.pelraria.util.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelraria.share.wechat.WeChatApi;
import com.pelraria.toast.UserErrorToaster;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * <p>
 * 微信微信小程序拉起工具类
 */
public class MiniProgramLauncher {

    public static boolean launchMiniProgram(Context context, String path, String idStr) {
        if (WeChatApi.getInstance(context).isInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // An empty or null idStr falls back to the fixed id string.
            req.userName = TextUtils.isEmpty(idStr) ? "YOUR_MINI_PROGRAM_ORIGINAL_ID" : idStr; // 小程序原始id
            req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0; // 可选打开 开发版，体验版和正式版
            WeChatApi.getInstance(context).getApi().sendReq(req);

            Intent launchIntent = new Intent();
            ComponentName cn = new ComponentName(" com.tencent.mm ", "com.tencent.mm.ui.LauncherUI");
            launchIntent.setAction("android.intent.action.MAIN");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(cn);
            // A failure to start the launcher activity is only logged, so the method still returns
            // true once the request has been sent.
            try {
                context.startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            UserErrorToaster.showErrorToast(com.xyz.qingtian.R.string.no_install_weixin);
            return false;
        }
    }
}
