/*
 * Produces one device identifier per process and keeps it across launches. The constructor fills a
 * shared static UUID once. It first reads a stored string from private preferences; failing that,
 * it derives a name-based UUID from the ANDROID_ID or the telephony device ID, or else makes a
 * random one, and stores the result. getUuid only reads that static, so it returns null until a
 * constructor has run.
 */
package com.solrarix.client.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuid {

    /**
     * Shared by every instance; after it is set, later constructors leave it unchanged.
     */
    protected static UUID uuid = null;


    public DeviceUuid(Context context) {
        // Double-checked locking: the outer test skips the lock once set, and the inner test stops
        // a thread that waited from computing it again.
        if (uuid == null) {
            synchronized (DeviceUuid.class) {
                if (uuid == null) {
                    final SharedPreferences preferences = context.getSharedPreferences("v5kf_client", Context.MODE_PRIVATE);
                    final String id = preferences.getString("v5_device_id", null);

                    if (id != null) {
                        uuid = UUID.fromString(id);
                        Logger.warn("UUID", "C. uuid = " + uuid);
                    } else {
                        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        Logger.warn("UUID", "O. androidId = " + androidId);
                        try {
                            // If the ANDROID_ID is null this test passes, and getBytes then
                            // throws, so the generic catch assigns a random UUID.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                                Logger.warn("UUID", "A. uuid = " + uuid);
                            } else {
                                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();

                                Logger.warn("UUID", "B. uuid = " + uuid);
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        } catch (Exception e) {
                            e.printStackTrace();
                            //无权限时会抛出getDeviceId()异常
                            uuid = UUID.randomUUID();
                        }
                        // commit writes synchronously, so the next launch finds the id and takes
                        // the stored branch.
                        preferences.edit().putString("v5_device_id", uuid.toString()).commit();
                    }
                }
            }
        }
    }
    public String getUuid() {
        return uuid != null ? uuid.toString() : null;
    }

}
