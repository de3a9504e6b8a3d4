/*
 * Routes a share wake-up to a screen based on the "gowhere" code. If MainActivity is already in
 * the activity stack, handleWakeUp opens the target directly through dispatchRoute. Otherwise it
 * restarts the app through its launch intent, carrying the code and a ShareWakeUpData wrapping the
 * parameters in a Bundle.
 */
package com.pelraria.cloud.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.bean.ShareWakeUpData;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.domain.ActivityStack;

import java.util.Map;

/**
 * 分享唤醒路由分发
 */
public class WakeUpRouter {

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity. The route code is
     * stored as "intent_tag" beside the caller's entries, all under the "wake_up_data" extra.
     */
    private static void launchWithData(Context context, int tag, Bundle bundle) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("intent_tag", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("wake_up_data", bundle);
        context.startActivity(intent);
    }

    public static void handleWakeUp(Context context, Map<String, String> paramsMap) {
        if (context == null) {
            return;
        }

        // paramsMap is dereferenced here without the null check that dispatchRoute applies.
        String goWhereStr = paramsMap.get("gowhere");
        ShareWakeUpData wakeUpData = new ShareWakeUpData();
        wakeUpData.setParamsMap(paramsMap);
        int goWhere = StringUtils2.toInt(goWhereStr);

        // dispatchRoute's result is ignored, so an unknown code on this path does nothing.
        if (isMainActivityInStack()) {
            dispatchRoute(context, goWhere, paramsMap);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("wake_data", wakeUpData);
            launchWithData(context, goWhere, bundle);
        }
    }

    /**
     * 主页是否存在
     */
    public static boolean isMainActivityInStack() {
        return ActivityStack.containsName(MainActivity.class.getCanonicalName());
    }

    /**
     * 唤醒路由分发
     *
     * @param goWhere 去向
     * @param params  数据
     * @return 是否成功进入
     */
    public static boolean dispatchRoute(Context context, int goWhere, Map<String, String> params) {
        boolean success = true;
        // Codes 21 and 24 open a live room from liveId and cover, and 23 opens an audio chat room
        // from liveId. Null params or any other code return false.
        switch (goWhere) {
            case 21:
            case 24:
                if (params != null) {
                    String declaration = params.get("cover");
                    LiveRoomLauncher.launch(context,
                            params.get("liveId"),
                            declaration,
                            5, "7");
                } else {
                    success = false;
                }
                break;
            case 23:
                if (params != null) {
                    ChatRoomAudioActivity.start(context,
                            params.get("liveId"),
                            "7");
                } else {
                    success = false;
                }
                break;
            default:
                success = false;
                break;
        }

        return success;
    }

}
