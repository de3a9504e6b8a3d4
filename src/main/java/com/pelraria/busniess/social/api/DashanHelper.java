/*
 * Starts an accost by posting from_accid and to_accid without retry. DashanCallback and
 * DashanStatusCallback carry the reply through message sending and report back through
 * notifySuccess and notifyFailure, both of which accept a null listener.
 */
package com.pelraria.busniess.social.api;

import android.content.Context;

import com.pelraria.app.UrlConfig;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.HttpClient;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

/** 搭讪：发起请求 → 发送搭讪消息 → 成功后记录搭讪状态。 */
public class DashanHelper {

    /** 搭讪结果回调，可为 null。 */
    public interface ResultListener {
        void onSuccess();

        void onFail();
    }

    /**
     * @param context   为 Activity 时，余额不足可弹出充值窗。
     * @param priceTier 随动画事件一并派发的数值。
     * @param listener  结果回调，可为 null。
     */
    public static void sendDashan(Context context, String fromAccid, String toAccid, String sourceTag,
            String roomId, int priceTier, ResultListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("from_accid", fromAccid);
        params.put("to_accid", toAccid);
        // toAccid, sourceTag, context and roomId travel with the callback because reply handling
        // needs them for the message, the charge dialog and the stored status key.
        HttpClient.postParamsNoRetry(UrlConfig.setAccostApi, params, new DashanCallback(listener, priceTier, toAccid,
                sourceTag, context, roomId));
    }

    static void notifySuccess(ResultListener listener) {
        if (listener != null)
            listener.onSuccess();
    }

    /**
     * When showToast is true, the generic failure toast is shown before onFail; callers pass false
     * when a specific message was already shown.
     */
    static void notifyFailure(ResultListener listener, boolean showToast) {
        if (showToast)
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.dashan_fail));
        if (listener != null)
            listener.onFail();
    }
}
