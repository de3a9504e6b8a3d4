package com.solrarix.client.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrarix.client.lib.SettingsStore;
import com.solrarix.client.lib.V5ClientAgent;
import com.solrarix.client.lib.a.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app opens the customer-service chat; the session starts with the robot's greeting and the user's message joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientChatTest {

    @Test
    public void chatOpensWithGreetingAndTakesAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        V5ClientAgent.a(app, "site", "app", new c_2() {
            public void onSuccess(String result) { }
            public void onFailure(String error) { }
        });
        new SettingsStore(app).setRobotIntro("Hello, how can I help?");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // as AppNavigator.openImSdk opens it
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("numOfMessagesOnRefresh", 10);
        bundle.putInt("numOfMessagesOnOpen", 0);
        bundle.putInt("clientOpenMode", V5ClientAgent.ClientOpenMode.clientOpenModeDefault.ordinal());
        V5ClientAgent.k().a(host, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ClientChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(V5ClientAgent.ClientOpenMode.clientOpenModeDefault.ordinal(), intent.getIntExtra("clientOpenMode", -1));

        ClientChatActivity chat = Robolectric.buildActivity(ClientChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(2);
        assertEquals(1, list.getAdapter().getItemCount());

        LinearLayout inputRow = (LinearLayout) root.getChildAt(3);
        ((EditText) inputRow.getChildAt(0)).setText("Where is my order?");
        ((Button) inputRow.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Waiting for an agent", ((TextView) root.getChildAt(1)).getText().toString());
    }
}
