/*
 * Public static facade for the IM layer. Each method delegates directly to the same-named static
 * method on ChatLayoutController and adds no logic.
 */
package com.pelraria.busniess.im.layout.callback;

import android.content.Context;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.layout.config.ChatConfig;

public class IMManager {
    public static ChatConfig getConfig() {
        return ChatLayoutController.getConfig();
    }

    /**
     * Arguments pass through unchanged, so any checks on them happen in ChatLayoutController.
     */
    public static void init(Context context, int version, ChatConfig config) {
        ChatLayoutController.init(context, version, config);
    }

    public static void sendMessage(String id, String userid, DataCallback callback) {
        ChatLayoutController.sendMessage(id, userid, callback);
    }

    public static void release() {
        ChatLayoutController.release();
    }
}
