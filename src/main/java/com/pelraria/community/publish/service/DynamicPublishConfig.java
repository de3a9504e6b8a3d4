/*
 * Static helpers over shared preferences for the dynamic feed. They keep an unread count per type
 * in one JSON object string, and read the publish button status and the topic polling switch. They
 * also start the red-point check, whose result StatusReportListener broadcasts as an event.
 */
package com.pelraria.community.publish.service;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.busniess.community.api.RecommendApi;
import com.pelraria.common.drawable.StringUtils;

import org.json.JSONObject;

/**
 * 描述：动态页面开关配置
 */
public class DynamicPublishConfig {

    /**
     * 初始化回调
     */
    public static void initCallback() {
        RecommendApi.checkRedPoint(new StatusReportListener());
    }

    /**
     * 重置消息条数
     */
    public static void resetMsgCount(String type) {
        try {
            String jsonStr = SharedPrefsHelper.getString3("key_dynamic_msg_count", "");
            // Only this type's count is set to 0, and the whole object is written back, so other
            // types keep their counts. A blank stored value starts a fresh object. Example:
            // {"a":3,"b":1} reset with "b" becomes {"a":3,"b":0}.
            JSONObject jsonObject = StringUtils.isBlank(jsonStr) ? new JSONObject() : new JSONObject(jsonStr);
            SharedPrefsHelper.putString3("key_dynamic_msg_count", jsonObject.put(type, 0).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息条数
     */
    public static int getMsgCount(String type) {
        try {
            String jsonStr = SharedPrefsHelper.getString3("key_dynamic_msg_count", "");
            // A key never written yields an empty string, which JSONObject rejects; the catch
            // turns that case into 0.
            JSONObject jsonObject = new JSONObject(jsonStr);
            return jsonObject.optInt(type, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取发布按钮状态
     */
    public static String getPublishBtnStatus() {
        return SharedPrefsHelper.getString3("dynamic_publish_btn_status", "");
    }

    /**
     * 是否开启动态话题轮询
     */
    public static boolean isPollingTopicEnabled() {
        return SharedPrefsHelper.getBoolean2("polling_dynamic_topic_switch", true);
    }
}
