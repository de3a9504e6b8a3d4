/*
 * Small call helpers: a timestamped id, the next call id that skips a given value, and a camera
 * probe checked before the chat page is shown.
 */
package com.pelraria.videochat.call2;

import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import com.pelraria.common.drawable.StringUtils2;

public class VideoChatUtils {

    public static String appendTimestamp(String uid) {
        // The time is in seconds, not milliseconds: uid "a" at 5,999 ms becomes "a_5".
        long now = System.currentTimeMillis() / 1000;
        return uid + "_" + now;
    }

    public static String nextCallId(String callId, String targetId) {
        int id = StringUtils2.toInt(callId);
        int target = StringUtils2.toInt(targetId);
        // The target is skipped once: callId "4" with targetId "5" yields "6", and with targetId
        // "9" it yields "5".
        int nextId = id + 1;
        if (nextId == target) {
            nextId++;
        }
        return nextId + "";
    }

    public static boolean isCameraUsable() {
        // Only devices below API 23 with model YQ601 are probed; every other device is taken as
        // usable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        if (!TextUtils.equals("YQ601", Build.MODEL)) {
            return true;
        }
        // Probe the camera by opening it and applying its own parameters
        boolean usable = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters params = camera.getParameters();
            camera.setParameters(params);
        } catch (Exception e) {
            usable = false;
        } finally {
            // Release runs whenever open succeeded, and a failed release also marks the camera
            // unusable.
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception e) {
                    usable = false;
                }
            }
        }
        return usable;
    }
}
