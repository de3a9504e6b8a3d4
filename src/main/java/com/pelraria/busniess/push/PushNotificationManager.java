/*
 * Builds and shows notifications for push messages and offline chat messages on one
 * high-importance channel, and cancels chat notifications per user. Each notification's tap is a
 * broadcast PendingIntent to CustomPushReceiver, with action "key_push_getui" carrying the raw
 * push data or "key_st_push" carrying chat uid, nickname and caller type. Push notifications
 * rotate through a band of 15 ids; a chat notification gets a fixed id, a fresh id, or one id per
 * uid that is reused while that uid's count grows. The channel and NotificationManager are created
 * on first use, by init or by the first notification shown.
 */
package com.pelraria.busniess.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.pelraria.busniess.push.data.PushInfo;
import com.pelraria.app.AppGlobals;
import com.pelraria.core.report.EventReporter;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.cloud.upload.WakeUpRouter;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

public class PushNotificationManager {

    /**
     * Set by the first createChannel call and reused; its non-null value is what keeps the channel
     * from being created again.
     */
    private NotificationManager notificationManager;

    private final String channelName = "\u6d88\u606f\u63a8\u9001";

    private final String channelDescription = "\u901a\u77e5\u680f";

    private final String[] vivoModels = new String[]{"vivo Y31A", "vivo Y51", "vivo Y31", "vivo Y51e", "vivo Y51A", "vivo Y51t L", "vivo Y51n"};

    private final String nubiaModel = "NX549J";

    private static PushNotificationManager mInstance;

    /**
     * Start of the id band used by notifyGetui; despite the name, these values become notification
     * ids, not PendingIntent request codes.
     */
    private int maxRequestCode = 1000;

    private int requestCodeWindow = 15;

    /**
     * Next notifyGetui id, kept between 1000 and 1014 by the reset in notifyGetui.
     */
    private int requestCodeCounter = maxRequestCode;

    /**
     * Counter for chat notification ids, starting at 0; it supplies both new per-uid ids and
     * ignore-mode ids.
     */
    private int notifyIdCounter;

    /**
     * Per uid, type holds the notification id used for that uid and count holds how many messages
     * have been shown under it; this class does not remove entries, and cancelNotification only
     * resets the count.
     */
    private Map<String, PushInfo> notifyRecords = new HashMap<>();

    private PushNotificationManager() {
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        createChannel(context);
    }

    private NotificationManager createChannel(Context context) {
        if (notificationManager == null) {
            // The channel is created only inside this null check, so later calls just return the
            // cached manager.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The id must match the one given to the builder in showNotification, since on
                // Android 8.0 and later a notification is posted to the channel named by that id.
                NotificationChannel notityChannel = new NotificationChannel("channel_notify_im", channelName, NotificationManager.IMPORTANCE_HIGH);
                notityChannel.setDescription(channelDescription);
                notityChannel.enableLights(true);
                notityChannel.enableVibration(true);
                String notifyPath = "android.resource://" + context.getApplicationContext().getPackageName() + "/2131689476";
                notityChannel.setSound(Uri.parse(notifyPath), null);
                notificationManager.createNotificationChannel(notityChannel);
            }
        }
        return notificationManager;
    }

    private void showNotification(Context context, String detail, String title, PendingIntent intent, int notifyId) {
        // Called here as well so that notifications still get a channel when init was never
        // called.
        createChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_notify_im");
        // The same sound is also set on the builder for versions without channels, where the
        // channel's sound setting does not apply.
        String notifyPath = "android.resource://" + context.getApplicationContext().getPackageName() + "/2131689476";
        builder.setSound(Uri.parse(notifyPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置锁屏显示消息等级
            if (PollingConfig.isLockMessageSwitchOn()) {
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            }
        }

        Notification note = builder
                .setContentTitle(title)
                .setContentText(detail)
                .setSmallIcon(R.drawable.qingtian_icon)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .build();
        // This assignment replaces all flags the builder set, leaving only FLAG_AUTO_CANCEL.
        note.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already on screen replaces that notification, which is how
        // the id choices in notifyGetui and notifyChat collapse or stack notifications.
        manager.notify(notifyId, note);
    }

    private PendingIntent buildGetuiIntent(Context context, String intentAction, int requestCode, String pushData) {
        Intent pushIntent = new Intent(context, CustomPushReceiver.class);
        pushIntent.setAction(intentAction);
        Bundle bundle = new Bundle();
        bundle.putString("key_push_data", pushData);
        pushIntent.putExtras(bundle);
        // FLAG_UPDATE_CURRENT overwrites the extras of a matching pending intent; the time-based
        // request codes passed in keep separate notifications from sharing one.
        return PendingIntent.getBroadcast(context, requestCode, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent buildChatIntent(Context context, String intentAction, int requestCode, String chatUid, String nickname, String callerType) {
        Intent notifyIntent = new Intent(context, CustomPushReceiver.class);
        notifyIntent.setAction(intentAction);
        Bundle bundle = new Bundle();
        bundle.putString("chatUid", chatUid);
        bundle.putString("nickName", nickname);
        bundle.putString("caller_type", callerType);
        notifyIntent.putExtras(bundle);
        return PendingIntent.getBroadcast(context, requestCode, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PushNotificationManager getInstance() {
        if (mInstance == null) {
            mInstance = new PushNotificationManager();
        }
        return mInstance;
    }

    /**
     * 个推透传消息通知，通知id在 maxRequestCode 到 maxRequestCode + requestCodeWindow 之间循环
     */
    public void notifyGetui(Context context, String notifyText, String titleText, String pushData) {
        // Ids count up from 1000. Once the counter reaches 1015 (1000 + 15), it restarts at 1000, so
        // later notifications replace older ones in that band of 15 ids.
        int notifyId = requestCodeCounter++;
        if (requestCodeCounter >= maxRequestCode + requestCodeWindow)
            requestCodeCounter = maxRequestCode;
        // Request code from the current time modulo Integer.MAX_VALUE, so each tap intent gets its
        // own PendingIntent; for example a time of 2147483650 ms gives 3, and two calls in the
        // same millisecond get the same code.
        int requestCode = (int) (System.currentTimeMillis() % 2147483647);
        PendingIntent pendingIntent = buildGetuiIntent(context, "key_push_getui", requestCode, pushData);
        showNotification(context, notifyText, titleText, pendingIntent, notifyId);
    }

    /**
     * 聊天消息离线推送
     *
     * @param ignore        不计数，使用新的通知id
     * @param fixCallerType 消息类型
     * @param fixNum        使用固定通知id，不计数
     * @param notifyText    通知栏文字
     * @param uid           用户id
     * @param nick          nickname
     */
    public void notifyChat(Context context, boolean ignore, String fixCallerType, boolean fixNum, String notifyText, String uid, String nick) {
        // Nothing is shown for a null or empty uid.
        if (TextUtils.isEmpty(uid))
            return;
        int notifyId;
        String titleText = context.getResources().getString(com.xiaomi.R.string.app_name);
        // fixNum is checked before ignore: every such call uses Integer.MAX_VALUE, replacing the
        // previous notification of its kind, and keeps notifyText as given.
        if (fixNum) {
            notifyId = Integer.MAX_VALUE;
        } else if (ignore) {
            // The counter is incremented before use, so with the counter at 0 this yields id 1;
            // notifyText stays as given and no record is kept.
            notifyIdCounter++;
            notifyId = notifyIdCounter;
        } else {
            int count;
            // Example: a first message from uid A with the counter at 0 stores id 0 and count 1
            // and moves the counter to 1; a second message from A reuses id 0 with count 2,
            // replacing the notification on screen.
            if (notifyRecords.containsKey(uid)) {
                PushInfo info = notifyRecords.get(uid);
                if (info != null) {
                    info.count++;
                    notifyId = info.type;
                    count = info.count;
                } else {
                    count = 1;
                    notifyId = 0;
                }
            } else {
                PushInfo info = new PushInfo();
                info.type = notifyIdCounter;
                info.count = 1;
                notifyId = notifyIdCounter;
                notifyIdCounter++;
                notifyRecords.put(uid, info);
                count = 1;
            }
            // Only this per-uid path replaces notifyText, using the formatted string built from
            // nick and the current count.
            notifyText = ResourceUtils.getFormattedString(R.string.im_str_offline_push_num_title, new Object[]{nick, count});
        }
        int requestCode = (int) (System.currentTimeMillis() % 2147483647);
        PendingIntent pendingIntent = buildChatIntent(context, "key_st_push", requestCode, uid, nick, fixCallerType);
        showNotification(context, notifyText, titleText, pendingIntent, notifyId);
        // Receipt is reported after posting, with the same hot/cold tag that CustomPushReceiver
        // uses for clicks.
        String type = WakeUpRouter.isMainActivityInStack() ? "hot" : "cold";
        EventReporter.report("recv", type);
    }

    /**
     * 聊天消息离线推送，不带消息类型
     *
     * @param ignore     不计数，使用新的通知id
     * @param fixNum     使用固定通知id，不计数
     * @param notifyText 通知栏文字
     * @param uid        用户id
     * @param nick       nickname
     */
    public void notifyChatSimple(Context context, boolean ignore, boolean fixNum, String notifyText, String uid, String nick) {
        // Forwards with an empty caller type, which buildChatIntent stores as the "caller_type"
        // extra.
        notifyChat(context, ignore, "", fixNum, notifyText, uid, nick);
    }

    /**
     * 清除通知
     */
    public void cancelNotification(String uid) {
        // A uid with no record does nothing, and any exception is caught and printed.
        try {
            if (notifyRecords.containsKey(uid)) {
                PushInfo info = notifyRecords.get(uid);
                // Resetting count makes the next message from this uid start again at 1 while
                // reusing the same notification id.
                info.count = 0;
                ((NotificationManager) AppGlobals.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(info.type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
