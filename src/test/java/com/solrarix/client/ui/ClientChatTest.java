package com.solrarix.client.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.nativeh5.H5BridgeFlowTest;
import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.solrarix.client.lib.SettingsStore;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer-service chat (the V5 SDK the app starts with its main modules), opened from the Me
 * page's help page (its bridge call "IM", type 25): the session starts with the robot's greeting
 * and the user's message joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientChatTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void chatOpensWithGreetingAndTakesAMessage() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000003").get();
        // The greeting of the V5 site (its server can't be had), as its site info stores it.
        new SettingsStore(RuntimeEnvironment.getApplication()).setRobotIntro("Hello, how can I help?");
        CoreTestLogin.tap(main.findViewById(R.id.rl_mine_tab));
        CoreTestLogin.tap(main.findViewById(R.id.rl_help_id));
        CommonH5Activity help = CoreTestLogin.show(CommonH5Activity.class, CoreTestLogin.nextScreen()).get();
        Object bridge = shadowOf(H5BridgeFlowTest.findWebView(help.getWindow().getDecorView())).getJavascriptInterface("_SHBridge");
        H5BridgeFlowTest.post(bridge, new JSONObject().put("method", "changeToAppPageAsync").put("callback", "cb")
                .put("params", new JSONObject().put("type", 25)));
        ClientChatActivity chat = CoreTestLogin.show(ClientChatActivity.class, CoreTestLogin.nextScreen()).get();
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(2);
        assertEquals(1, list.getAdapter().getItemCount());

        LinearLayout inputRow = (LinearLayout) root.getChildAt(3);
        ((EditText) inputRow.getChildAt(0)).setText("Where is my order?");
        CoreTestLogin.tap(inputRow.getChildAt(1));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Waiting for an agent", ((TextView) root.getChildAt(1)).getText().toString());
    }
}
