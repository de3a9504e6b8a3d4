package com.pelraria.busniess.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.message.GTTransmitMessage;
import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.WelcomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Getui pass-through message through the app's own push code: GeTuiIntentService shows a
 * notification (PushRouter.showPushNotification), tapping it broadcasts to CustomPushReceiver,
 * which hands the payload to PushRouter.dispatchPushData; with the main screen not running, the
 * app is relaunched at its launcher with the payload under push_data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushFlowTest {

    @After
    public void forget() {
        StartTestState.reset();
    }

    @Test(timeout = 120000)
    public void passThroughMessageBecomesANotificationWhoseTapRelaunchesTheAppWithThePayload() throws Exception {
        // The app started its push module once consent was given.
        CoreTestLogin.consent();
        Application app = RuntimeEnvironment.getApplication();
        String payload = new JSONObject().put("title", "晚上好").put("content", "你关注的主播开播了")
                .put("push_type", "2").put("liveId", "42").put("pushId", "p-1").toString();

        new GeTuiIntentService().onReceiveMessageData(app,
                new GTTransmitMessage("task-1", "msg-1", payload.getBytes(StandardCharsets.UTF_8)));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("晚上好", shadowOf(notification).getContentTitle().toString());
        assertEquals("你关注的主播开播了", shadowOf(notification).getContentText().toString());

        // The tap: the notification's broadcast reaches the app's receiver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CustomPushReceiver.class.getName(), tap.getComponent().getClassName());
        new CustomPushReceiver().onReceive(app, tap);
        ShadowLooper.idleMainLooper();

        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertNotNull(relaunch);
        assertEquals(WelcomeActivity.class.getName(), relaunch.getComponent().getClassName());
        Bundle pushData = relaunch.getBundleExtra("push_data");
        JSONObject routed = new JSONObject(pushData.getString("push_getui_data"));
        assertEquals("2", routed.getString("push_type"));
        assertEquals("42", routed.getString("liveId"));
        // GeTuiIntentService adds the ids the click feedback needs.
        assertEquals("task-1", routed.getString("taskId"));
        assertEquals("msg-1", routed.getString("messageId"));
    }
}
