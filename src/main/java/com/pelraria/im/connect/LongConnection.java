/*
 * Keeps one process-wide "type_call" WebSocket session through WebSocketManager. start fetches a
 * server address and registers a foreground listener, connect opens the socket, and release drops
 * every queued handler message, disconnects and unregisters. Outgoing requests are JSON packets
 * from buildPacket, sent by sendCall, sendHeartbeat and the active reports. isConnected reads the
 * connected, connecting and fetchingIp flags and lastActiveTime to decide which delayed handler
 * messages to queue. SocketMessageHandler, IpFetchCallback, ConnectHandler and
 * AppForegroundListener are each handed this instance.
 */
package com.pelraria.im.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.noble.bean.NobleOpenInfoBean;
import com.pelraria.common.drawable.DeviceUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.im.report.ReportClient;
import com.pelraria.websocket.client.WebSocketManager;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.CallStateListener;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 长连接
 */

public class LongConnection {

    /**
     * The single instance, created lazily by getInstance.
     */
    private static LongConnection instance;

    /**
     * While connecting or fetchingIp is true, isConnected returns false without queuing message 4.
     */
    boolean connecting;
    boolean fetchingIp;

    /**
     * isConnected trusts this flag only while lastActiveTime is less than 60 s old.
     */
    boolean connected;
    // 退出页面标志
    boolean pageExited;
    int retryCount = 1;
    // 最后一次活跃的时间，超过60秒视为未连接
    long lastActiveTime;
    // 视频聊天相关状态监听
    CopyOnWriteArrayList<CallSignalListener> statusListeners = new CopyOnWriteArrayList<>();
    // 长链上发request 埋点log
    final ReportClient reporter = new ReportClient();

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private LongConnection() {
    }

    public static LongConnection getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (LongConnection.class) {
                if (instance == null) {
                    instance = new LongConnection();
                }
            }
        }

        return instance;
    }

    /**
     * 延时500毫秒后交给UserProfileDialogTask处理
     */
    private void sendDelayed(JSONObject json) {
        ThreadUtils2.getMainHandler().postDelayed(new UserProfileDialogTask(this, json), 500);
    }

    /**
     * 连接长连接
     */
    public final void connect() {
        // Only the flag is checked here, not lastActiveTime, so a session still marked connected
        // returns at once even if it has gone quiet.
        if (connected) {
            return;
        }
        connecting = true;

        logEvent("\u5f00\u59cb\u8fde\u63a5\u957f\u8fde\u63a5:");
        reporter.reportError("\u5f00\u59cb\u8fde\u63a5\u957f\u8fde\u63a5");
        // Drops any message 3 or 2 still queued by sendHeartbeat or the active reports from an
        // earlier session before the new attempt starts.
        handler.removeMessages(3);
        handler.removeMessages(2);
        // SocketMessageHandler receives the socket events for the "type_call" key.
        WebSocketManager.getInstance().connect("type_call", new SocketMessageHandler(this));
    }

    /**
     * 构建心跳/业务请求的数据包
     */
    final JSONObject buildPacket(String imBizType, String messageType, int callType, String channelId, String method) {
        // Short form with no target, chat info or extra params; method ends up as requestFunction.
        return buildPacket(imBizType, messageType, callType, channelId, null, method, null, null);
    }

    /**
     * Envelope fields go at the top level and call details go under "body". requestType carries
     * messageType, while the "messageType" key is always the string "1".
     */
    private JSONObject buildPacket(String imBizType, String messageType, int callType, String channelId, String targetAccid, String method, JSONObject chatDto, JSONObject params) {
        JSONObject response = new JSONObject();

        try {
            response.put("requestFunction", method);
            response.put("accid", XMParams.getAccountId());
            response.put("appver", XMParams.getAppVer());
            response.put("os", XMParams.getOs());
            response.put("requestType", messageType);
            response.put("apptypeid", XMParams.getAppTypeId());
            // Wall-clock milliseconds, sent as a string.
            response.put("timestamp", System.currentTimeMillis() + "");
            response.put("messageType", "1");
            // When params is given, that same object becomes the body, so the caller's object
            // gains the keys below.
            JSONObject body = params == null ? new JSONObject() : params;
            body.put("callType", callType + "");
            body.put("imBizType", imBizType);
            body.put("channelId", channelId);
            body.put("fromInviteCode", XMParams.getInviteCode());
            // Putting a null value with org.json removes the key, so the short forms send no
            // targetAccid at all.
            body.put("targetAccid", targetAccid);
            if (chatDto != null) {
                body.put("chatInfo", chatDto);
            }

            // Only active reports carry pushSwitch: "1" if notifications are enabled for the app,
            // otherwise "0".
            if ("USER_ACTIVE_REPORT".equals(imBizType)) {
                body.put("pushSwitch", DeviceUtils.isNotificationEnabled(AppGlobals.getContext()) ? "1" : "0");
            }

            response.put("body", body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 发送心跳请求
     */
    final void sendHeartbeat() {
        // For example, the body becomes {callType:"-1", imBizType:"HEARTBEAT", channelId:"", ...}
        // with requestType "3" and requestFunction "QTZB".
        WebSocketManager.getInstance().send("type_call", buildPacket("HEARTBEAT", "3", -1, "", "QTZB"));
        Message message = handler.obtainMessage();
        message.what = 3;
        // Queues message 3 on the connect handler 5 s after each heartbeat.
        handler.sendMessageDelayed(message, 5000L);
    }

    /**
     * 从服务器获取地址
     */
    final synchronized void fetchServerIp() {
        // Synchronized together with the flag, so a call made while a fetch is flagged returns at
        // once.
        if (fetchingIp) {
            return;
        }
        pageExited = false;
        fetchingIp = true;
        logEvent("\u5f00\u59cb\u83b7\u53d6\u957f\u8fde\u63a5ip");
        // Clears pending messages 4, 3 and 2 so nothing scheduled for the old socket fires during
        // the new fetch.
        handler.removeMessages(4);
        handler.removeMessages(3);
        handler.removeMessages(2);
        // 断开链接
        WebSocketManager.getInstance().disconnect("type_call");
        // IpFetchCallback receives the fetched address and gets this instance.
        WebSocketManager.getInstance().fetchAddress(new IpFetchCallback(this));
        reporter.reportError("\u5f00\u59cb\u83b7\u53d6\u957f\u8fde\u63a5ip");
    }

    /**
     * Defaults requestFunction to "QTZB".
     */
    public void sendCall(int callType, String channelId, String msgType) {
        sendCall(callType, channelId, msgType, "QTZB");
    }

    public void sendCall(int callType, String channelId, String msgType, String channelIdActual) {
        sendCall(callType, channelId, msgType, channelIdActual, null, null);
    }

    public void sendCall(int callType, String channelId, String msgType, String channelIdActual, JSONObject chatDo, JSONObject params) {
        // Passes a null targetAccid, so the body carries no targetAccid key.
        sendCall(callType, channelId, msgType, null, channelIdActual, chatDo, params);
    }

    public void sendCall(int callType, String channelId, String msgType, String targetAccid, String channelIdActual, JSONObject chatDo, JSONObject params) {
        // msgType becomes imBizType, and channelIdActual is what goes out as requestFunction.
        logEvent(msgType);
        // When not connected, isConnected may queue message 4 after 2 ms, but the branch below
        // replaces it with one due in 5 s. Nothing is sent in that case.
        if (isConnected()) {
            WebSocketManager.getInstance().send("type_call", buildPacket(msgType, "3", callType, channelId, targetAccid, channelIdActual, chatDo, params));
        } else { // 未连接上
            handler.removeMessages(4);
            handler.sendEmptyMessageDelayed(4, 5000);
            // Nulls in the listener list are skipped. Iterating the copy-on-write list tolerates
            // listeners added or removed meanwhile.
            for (CallSignalListener statusListener : statusListeners) {
                if (statusListener != null) {
                    statusListener.onRingStart();
                }
            }
        }
    }

    /**
     * Sends with callType -1 and an empty channelId; channelIdActual again becomes
     * requestFunction.
     */
    public void sendCall(String msgType, String channelIdActual, JSONObject params) {
        sendCall(-1, "", msgType, channelIdActual, null, params);
    }

    /**
     * 是否已连接；未连接时安排重新连接
     */
    public boolean isConnected() {
        if (connected) {
            // elapsedRealtime is monotonic, so clock changes don't matter. For example,
            // lastActiveTime 100000 and now 161000 give 61000 > 60000, so connected is cleared.
            long now = SystemClock.elapsedRealtime();
            if (now - lastActiveTime > 60000) {
                connected = false;
            } else {
                return true;
            }
        }

        // Each call that finds no connection pushes message 6 back to 8 s after that call.
        handler.removeMessages(6);
        handler.sendEmptyMessageDelayed(6, 8000);
        if (connecting) {
            return false;
        }
        if (fetchingIp) {
            return false;
        }
        // Queues message 4 almost at once, only when no connect or address fetch is flagged.
        handler.removeMessages(4);
        handler.sendEmptyMessageDelayed(4, 2);
        return false;
    }

    public void addStatusListener(CallSignalListener listener) {
        // Duplicates are allowed here, unlike addMessageListener, which checks contains first.
        this.statusListeners.add(listener);
    }

    public void removeStatusListener(CallSignalListener listener) {
        this.statusListeners.remove(listener);
    }

    CopyOnWriteArrayList<CallStateListener> messageListeners = new CopyOnWriteArrayList<>();

    public synchronized void addMessageListener(CallStateListener listener) {
        if (!this.messageListeners.contains(listener)) this.messageListeners.add(listener);
    }

    public synchronized void removeMessageListener(CallStateListener listener) {
        this.messageListeners.remove(listener);
    }

    /**
     * Runs on the main looper; this file schedules messages 2, 3, 4 and 6 on it.
     */
    Handler handler = new ConnectHandler(this, Looper.getMainLooper());

    public synchronized void start() {
        // Starts the address fetch first, then registers the lifecycle listener.
        fetchServerIp();
        AppLifecycleMonitor.addAppStateListener(lifecycleListener);
    }

    public void release() {
        logEvent("\u9875\u9762\u9000\u51fa");
        pageExited = true;
        statusListeners.clear();
        // A null token removes every message and callback on this handler. messageListeners are
        // left as they are.
        handler.removeCallbacksAndMessages(null);
        WebSocketManager.getInstance().disconnect("type_call");
        AppLifecycleMonitor.removeAppStateListener(lifecycleListener);
    }

    /**
     * Kept in a final field so the same object is added in start and removed in release.
     */
    private final AppLifecycleMonitor.AppStateListener lifecycleListener = new AppForegroundListener(this);

    /**
     * 解析出NobleOpenInfoBean
     *
     * @param object
     * @return NobleOpenInfoBean
     */
    NobleOpenInfoBean parseNobleInfo(JSONObject object) {
        // optString gives "" for missing keys. A null object throws inside the try, and an empty
        // bean is returned.
        NobleOpenInfoBean bean = new NobleOpenInfoBean();
        try {
            bean.setLevel(object.optString("level"));
            bean.setType(object.optString("type"));
            bean.setExpireTime(object.optString("expireTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    void logEvent(String log) {
    }

    /**
     * A QTZB_TASK push (a task's progress): nothing is kept here; SocketMessageHandler then hands
     * it to NoviceRewardsManager and to the status listeners.
     */
    void handleTask(JSONObject data) {
        logEvent("task:" + data);
    }

    public void reportActiveNow() {
        // Removes any queued message 2 before sending, then queues a new one at once, so only one
        // stays pending.
        handler.removeMessages(2);
        WebSocketManager.getInstance().send("type_call", buildPacket("USER_ACTIVE_REPORT", "3", -1, "", "QTZB"));
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.sendMessage(message);
    }

    final void scheduleActiveReport() {
        handler.removeMessages(2);
        // The report is sent only in the foreground, but message 2 is always queued again, 300000
        // ms (5 minutes) later.
        if (AppLifecycleMonitor.isForeground()) {
            WebSocketManager.getInstance().send("type_call", buildPacket("USER_ACTIVE_REPORT", "3", -1, "", "QTZB"));
        }
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.sendMessageDelayed(message, 300000L);
    }
}
