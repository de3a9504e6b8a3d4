/*
 * Holds the login flow's screen changes and its two confirmation dialogs. The dialog methods show
 * a three-button dialog through DialogFactory and hand the listener to a wrapper callback. When
 * the activity is null or gone, they call onCancel at once instead, so the caller hears back on
 * each path. The navigation methods each build an Intent for MainActivity or a follow-up screen.
 * They add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android needs in
 * order to start an activity from such a context.
 */
package com.pelraria.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.main.bean.BlindDateRecommendBean;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.personalcenter.BindMobileActivity;
import com.pelraria.busniess.userdata.activity.LoginUserDataActivity;
import com.pelraria.account.im.AccountManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.login.callback.AuthCancelListener;
import com.xyz.qingtian.R;

/**
 * 登录相关的页面跳转与弹窗。
 */
public class LoginNavigator {

    /**
     * 恢复账号弹窗。
     */
    public static void showRecoverAccountDialog(Activity activity, String msg, AuthCancelListener callback) {
        if (activity != null) {
            // When isActivityGone reports true, the listener is cancelled rather than left without
            // an answer.
            if (ActivityUtils.isActivityGone(activity)) {
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            DialogFactory.showThreeButtonDialog(activity, msg, "在想想", "恢复账号"
                    , new CancelableCallbackWrapper(callback)).show();
        } else {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    /**
     * 联系客服弹窗。
     */
    public static void showContactServiceDialog(Activity activity, String msg, AuthCancelListener callback) {
        if (activity != null) {
            if (ActivityUtils.isActivityGone(activity)) {
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            // The activity goes to the callback as well, since confirming opens the IM screen from
            // it.
            DialogFactory.showThreeButtonDialog(activity, msg
                    , "取消", "联系客服"
                    , new ContactServiceCallback(callback, activity)).show();
        } else {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public static void goToMainActivity(Context context) {
        Intent it = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }

    public static void navigateAfterLogin(Context context, Bundle pushData, Bundle wakeData, Bundle scheduleData) {
        Intent intent;
        // The profile prompt takes priority: the push, wake and schedule bundles are forwarded
        // only on the MainActivity path and are dropped otherwise.
        if (AccountManager.getInstance(context).needsProfileCompletionPrompt()) {
            LoginInfo info = AccountManager.getInstance(context).getLoginInfo(1);
            // With no login info of type 1 and this config equal to "1", the user goes to
            // BindMobileActivity. For example, info present with config "1", or info null with any
            // other config value, both lead to LoginUserDataActivity.
            String polling_bind_phone = SharedPrefsHelper.getString3("polling_bind_phone_config_new", "");
            if (info == null && TextUtils.equals("1", polling_bind_phone)) {
                intent = new Intent(context, BindMobileActivity.class);
                // Marks the bind screen as opened from login, with the value 1.
                intent.putExtra(BindMobileActivity.fromLoginExtra, 1);
            } else {
                intent = new Intent(context, LoginUserDataActivity.class);
            }
        } else {
            intent = new Intent(context, MainActivity.class);
            // Null bundles are skipped, so MainActivity has to treat each of these extras as
            // optional.
            if (pushData != null) {
                intent.putExtra("push_data", pushData);
            }
            if (wakeData != null) {
                intent.putExtra("wake_up_data", wakeData);
            }
            if (scheduleData != null) {
                intent.putExtra("splash_data", scheduleData);
            }
        }
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The fade transition applies only to an Activity, and it must follow startActivity to
        // take effect.
        if (isActivity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_splash_alpha_in, R.anim.anim_splash_alpha_out);
        }
    }

    public static void openBlindDateChannel(Context context, BlindDateRecommendBean recommendBean) {
        Intent intent = new Intent(context, MainActivity.class);
        // With a null bean, MainActivity starts without the channel extra; otherwise the bean
        // travels as a Serializable inside a nested Bundle.
        if (recommendBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("channel_blind_date", recommendBean);
            intent.putExtra("channel_blind_date_data", bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
