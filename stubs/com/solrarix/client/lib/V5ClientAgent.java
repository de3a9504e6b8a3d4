package com.solrarix.client.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solrarix.client.lib.callback.V5InitCallback;
import com.solrarix.client.lib.entity.V5Message;
import com.solrarix.client.lib.entity.V5TextMessage;
import com.solrarix.client.ui.ClientChatActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the V5 customer-service SDK's agent (V5ClientAgent), which no registry serves. The
 * V5 customer-service client: init authorises the app's site with the V5 server, and the chat
 * screen talks to the service through the agent. The V5 server cannot be had here: init and the
 * site info go to its HTTP API and fail without it, and the chat connection (ConnectionManager)
 * is a stand-in that opens a session with the robot's greeting and keeps the user's messages; no
 * agent answers them.
 */
public class V5ClientAgent {

    private static final String API = "https://chat.v5kf.example/public/api_app";
    private static V5ClientAgent instance;
    private static boolean authorized;

    public enum ClientOpenMode {
        clientOpenModeDefault
    }

    public enum ClientLinkType {
        clientLinkTypeURL, clientLinkTypePhoneNumber, clientLinkTypeEmail
    }

    public enum ClientServingStatus {
        clientServingStatusRobot, clientServingStatusQueue
    }

    /** Told of the chat's state. */
    public interface ClientListener {

        void onCodeChanged(int code);

        void onStatusChanged(ClientServingStatus status);
    }

    /** May take over a tapped link; false leaves it to the chat screen. */
    public interface ClientLinkClickListener {

        boolean onLinkClick(Context context, ClientLinkType type, String url);
    }

    /** Receives messages for the chat screen. */
    public interface MessageDispatcher {

        void dispatch(List<V5Message> messages, String sessionId, String userId, boolean replace);
    }

    /** Messages of one session bound for its dispatcher. */
    public static class ChatDispatch {

        final MessageDispatcher dispatcher;
        final String sessionId;
        final String userId;

        ChatDispatch(MessageDispatcher dispatcher, String sessionId, String userId) {
            this.dispatcher = dispatcher;
            this.sessionId = sessionId;
            this.userId = userId;
        }
    }

    /** Stand-in for the V5 chat server's connection (see the class comment). */
    public class ConnectionManager {

        private final List<V5Message> session = new ArrayList<>();
        private ChatDispatch dispatch;

        void open(MessageDispatcher dispatcher) {
            dispatch = new ChatDispatch(dispatcher, String.valueOf(System.currentTimeMillis()), new DeviceUuid(context).getUuid());
            mainHandler.post(new StatusNotifyTask(V5ClientAgent.this, ClientServingStatus.clientServingStatusRobot));
            String greeting = settings.getRobotIntro();
            if (session.isEmpty() && greeting != null && !greeting.isEmpty()) {
                session.add(new V5TextMessage(V5Message.DIRECTION_TO_CLIENT, greeting));
            }
            mainHandler.post(new MessageDispatchTask(dispatch, new ArrayList<>(session), true));
        }

        void send(V5Message message) {
            session.add(message);
            if (dispatch != null) {
                mainHandler.post(new MessageDispatchTask(dispatch, Collections.singletonList(message), false));
                mainHandler.post(new StatusNotifyTask(V5ClientAgent.this, ClientServingStatus.clientServingStatusQueue));
            }
        }

        /** Ends the session: its dispatcher hears nothing more. */
        public void reset() {
            dispatch = null;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private SettingsStore settings;
    private ClientListener listener;
    private ClientLinkClickListener linkClickListener;
    private final ConnectionManager connection = new ConnectionManager();
    volatile boolean siteInfoLoaded;

    public static synchronized V5ClientAgent getInstance() {
        if (instance == null) {
            instance = new V5ClientAgent();
        }
        return instance;
    }

    /** Init: authorises the site and app ids with the V5 server, then loads the site info. */
    public static void init(Context context, String siteId, String appId, V5InitCallback callback) {
        final V5ClientAgent agent = getInstance();
        agent.context = context.getApplicationContext();
        agent.settings = new SettingsStore(agent.context);
        String body;
        try {
            body = new JSONObject().put("site_id", siteId).put("app_id", appId)
                    .put("device_id", new DeviceUuid(agent.context).getUuid()).toString();
        } catch (Exception e) {
            body = "";
        }
        new Thread(new HttpPostTask(body, API + "/init", new InitResponseHandler(agent.context, agent.context, callback))).start();
        new Thread(new HttpPostTask(body, API + "/siteinfo", new SiteInfoHandler(agent, agent.context, false))).start();
    }

    public static void setAuthorized(boolean value) {
        authorized = value;
    }

    public static boolean isAuthorized() {
        return authorized;
    }

    /** Opens the chat screen; the bundle carries the open mode and message counts. */
    public void startV5ChatActivityWithBundle(Context context, Bundle bundle) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            this.settings = new SettingsStore(this.context);
        }
        Intent intent = new Intent(context, ClientChatActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startSession(ClientListener listener, MessageDispatcher dispatcher) {
        this.listener = listener;
        connection.open(dispatcher);
    }

    public void stopSession() {
        mainHandler.post(new SessionStopTask(connection));
        listener = null;
    }

    public void sendMessage(V5Message message) {
        connection.send(message);
    }

    public ClientListener getListener() {
        return listener;
    }

    public ClientLinkClickListener getLinkClickListener() {
        return linkClickListener;
    }

    public SettingsStore getSettings() {
        return settings;
    }

    void onSiteInfoFinished(Object unused) {
        if (listener != null) {
            mainHandler.post(new CodeNotifyTask(this, siteInfoLoaded ? 0 : -1));
        }
    }
}
