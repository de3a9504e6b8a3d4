/*
 * Shows messages from string resources or plain text as toasts, and after each one it checks the
 * message. If the message contains any of four fixed phrases, a PageItem carrying the current
 * stack trace is sent through ReportSender. The error methods use the makeText style, long unless
 * a duration is given, while showInfoToast uses the oval style with a short duration.
 */
package com.pelraria.toast;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;

public class UserErrorToaster {

    public static void showErrorToast(int id) {
        String message = ResourceUtils.getResourceString(id);
        ToastUtil.showToast(AppGlobals.getContext(), message, Toast.LENGTH_LONG);
        reportUserError(message);
    }

    public static void showErrorToastFor(int id, int duration) {
        String message = ResourceUtils.getResourceString(id);
        ToastUtil.showToast(AppGlobals.getContext(), message, duration);
        reportUserError(message);
    }

    public static void showErrorMessage(String message) {
        ToastUtil.showToast(AppGlobals.getContext(), message, Toast.LENGTH_LONG);
        reportUserError(message);
    }

    public static void showInfoToast(int id) {
        String message = ResourceUtils.getResourceString(id);
        ToastUtil.showOvalToast(AppGlobals.getContext(), message, Toast.LENGTH_SHORT);
        reportUserError(message);
    }

    private static void reportUserError(String message) {
        try {
            // Empty or null messages are never reported. Matching is by substring, so a longer
            // message that includes one of the phrases also counts.
            if (!TextUtils.isEmpty(message) && (message.contains("当前用户异常") || message.contains("当前用户状态异常") || message.contains("用户异常") || message.contains("用户状态异常"))) {
                PageItem item = new PageItem();
                item.setUrl("19");
                item.setName("user test");
                // The new Throwable is never thrown; it only captures the call stack at this point
                // for the report.
                item.setDescription(Log.getStackTraceString(new Throwable()));
                ReportSender.dispatchReport(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
