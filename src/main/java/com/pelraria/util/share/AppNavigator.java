/*
 * Starts screens inside the app and in other apps from any Context. Third-party launches go
 * through getLaunchIntent, which asks the package manager for a launcher intent and marks it with
 * an open_self extra. The H5 methods open CommonH5Activity, and the tab methods start MainActivity
 * with a to_switch_page key that names the tab. openImSdk fills the chat SDK's client config from
 * the account when the user is logged in, then opens the chat screen with fixed message counts.
 */
package com.pelraria.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.solrarix.client.lib.V5ClientAgent;
import com.solrarix.client.lib.V5ClientConfig;

/**
 * <p>
 * 内部页面跳转(例如跳转H5等)或第三方app跳转
 */
public class AppNavigator {

    /**
     * open weixin
     */
    public static void openWeixin(Context context) {
        // A null intent means WeChat has no launcher entry, for example when it is not installed,
        // so the WeChat website is opened in a browser instead.
        Intent intent = getLaunchIntent(context, "com.tencent.mm");
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/"));
        }
        context.startActivity(intent);
    }

    /**
     * open other app
     *
     * @param otherPackage package of other application
     * @return open status
     */
    public static boolean launchApp(Context context, String otherPackage) {
        // Any failure to build or start the intent, including a package that is not installed, is
        // caught and reported as false.
        try {
            Intent launcher = getLaunchIntent(context, otherPackage);
            context.startActivity(launcher);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    // open browser
    public static boolean openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is added in every case, so this call also works from non-Activity contexts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 内嵌web容器
     */
    public static void openH5Url(Context context, String url) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        intent.putExtra("url", url);
        // Starting an activity from a non-Activity context, such as the application, needs
        // NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * open common h5 activity bundle
     *
     * @param bundle param
     */
    public static void openH5WithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Returns null when the package has no launcher intent: getLaunchIntentForPackage then gives
     * null, putExtra throws a NullPointerException, and the exception is caught here.
     */
    private static Intent getLaunchIntent(Context context, String otherPackage) {
        Intent launcher = null;
        try {
            launcher = context.getPackageManager().getLaunchIntentForPackage(otherPackage);
            launcher.putExtra("open_self", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return launcher;
    }

    public static void openUserTab(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("to_switch_page", "_User");
        ActivityNavigator.startActivity(context, MainActivity.class, bundle);
    }


    public static void openMainTab(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("to_switch_page", "_Main");
        ActivityNavigator.startActivity(context, MainActivity.class, bundle);
    }

    public static void openLiveTab(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("to_switch_page", "_Live");
        ActivityNavigator.startActivity(context, MainActivity.class, bundle);
    }

    public static void openMsgTab(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("to_switch_page", "_Msg");
        ActivityNavigator.startActivity(context, MainActivity.class, bundle);
    }

    public static void openFamilyTab(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("to_switch_page", "_FAMILY");
        ActivityNavigator.startActivity(context, MainActivity.class, bundle);
        // Of the tab methods, only this one also sends an app-wide event after starting the
        // activity.
        EventDispatcher.getInstance().sendEventWithData(188, 0);
    }

    public static void openImSdk(Context context){
        // When the user is logged out, the config is left unchanged; when logged in, the nickname
        // and the uid both take the invite code.
        if (AccountManager.getInstance(context).isLoggedIn()){
            V5ClientConfig config = V5ClientConfig.getInstance(context);
            config.setNickname(XMParams.getInviteCode());
            config.setAvatar(AccountManager.getInstance(context).getHeadImg());
            config.setUid(XMParams.getInviteCode());
        }
        Bundle bundle = new Bundle();
        // These keys are read by the chat SDK: 10 messages per refresh, none loaded on open, and
        // the default open mode passed as its enum ordinal.
        bundle.putInt("numOfMessagesOnRefresh", 10);
        bundle.putInt("numOfMessagesOnOpen", 0);
        bundle.putInt("clientOpenMode", V5ClientAgent.ClientOpenMode.clientOpenModeDefault.ordinal());
        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(context, bundle);
    }
}
