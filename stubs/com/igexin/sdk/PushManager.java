package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK (PushManager). No push service is reachable here: initialising
 * succeeds, no client id is ever assigned (null), and feedback is accepted and dropped.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    private Class<?> pushActivity;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    /** The activity a push opens; the app sets it through reflection. */
    private void registerPushActivity(Context context, Class<?> activity) {
        this.pushActivity = activity;
    }

    public String getClientid(Context context) {
        return null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }
}
