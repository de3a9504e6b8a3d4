/*
 * Receives callbacks from the igexin push SDK and acts on three of them. Pass-through payloads are
 * decoded, tagged with task, message and action ids when they parse as JSON, and handed to
 * PushRouter for display. A new client id is saved to preferences and then announced with an
 * event. A vendor device token is recognized by its prefix, stripped, saved with a numeric type,
 * and registered through OfflinePushManager, which reads back the values just saved.
 */
package com.pelraria.busniess.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelraria.busniess.push.dispatch.PushRouter;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;

import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */
public class GeTuiIntentService extends GTIntentService {

    /**
     * Each prefix maps to a token type in onReceiveDeviceToken, and
     * OfflinePushManager.registerToken maps that type to a business id.
     */
    private final String xiaomiPrefix = "XM_";
    private final String oppoPrefix = "OP_";
    private final String huaweiPrefix = "HW_";
    private final String vivoPrefix = "VV_";
    private final String meizuPrefix = "MZ_";

    public GeTuiIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        String data;
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset.
            data = new String(payload);
            // If the payload is not a JSON object, the catch leaves data as the raw decoded text,
            // and that text is still passed on below.
            try {
                JSONObject jsonObject = new JSONObject(data);
                jsonObject.put("taskId", msg.getTaskId());
                jsonObject.put("messageId", msg.getMessageId());
                jsonObject.put("actionId", "60002");
                data = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            PushRouter.showPushNotification(data);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Saved before the event is sent, so the stored id is already current when the event goes
        // out.
        SharedPrefsHelper.putString3("push_cid", clientid);
        EventDispatcher.getInstance().sendEvent(49);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveDeviceToken(Context context, String token) {
        super.onReceiveDeviceToken(context, token);
        try {
            // Stays 0 for an empty token or an unrecognized prefix, and then nothing is saved or
            // registered; for example "HW_abc" gives type 101 and token "abc".
            int tokenType = 0;
            if (!TextUtils.isEmpty(token)) {
                if (token.startsWith(xiaomiPrefix)) {
                    tokenType = 100;
                    token = token.replace(xiaomiPrefix, "");
                } else if (token.startsWith(oppoPrefix)) {
                    tokenType = 102;
                    token = token.replace(oppoPrefix, "");
                } else if (token.startsWith(huaweiPrefix)) {
                    tokenType = 101;
                    token = token.replace(huaweiPrefix, "");
                } else if (token.startsWith(vivoPrefix)) {
                    tokenType = 104;
                    token = token.replace(vivoPrefix, "");
                } else if (token.startsWith(meizuPrefix)) {
                    tokenType = 103;
                    token = token.replace(meizuPrefix, "");
                }
            }
            // registerToken reads the type and token back from preferences, so both must be
            // written before it is called.
            if (tokenType != 0) {
                SharedPrefsHelper.putString3("push_thirdTypeToken", token);
                SharedPrefsHelper.putInt2("push_thirdTypeTokenType", tokenType);
                OfflinePushManager.getInstance().registerToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
