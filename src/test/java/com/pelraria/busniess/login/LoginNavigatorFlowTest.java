/*
 * Logs an account in, then relaunches WelcomeActivity with a push bundle and a wake-up bundle as
 * extras. It checks that the intent the launcher starts next is for MainActivity and carries both
 * bundles under the same extra keys, with their values unchanged.
 */
package com.pelraria.busniess.login;

import android.content.Intent;
import android.os.Bundle;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * A logged-in user's launcher, opened again with a push's and a wake-up's data (as a push tap
 * relaunches the app): LoginNavigator.navigateAfterLogin hands both on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginNavigatorFlowTest {

    @After
    public void forget() {
        // Clears the saved start state, so the next test's launcher does not find this login.
        StartTestState.reset();
    }

    @Test(timeout = 120000)
    public void theLauncherHandsThePendingPushAndWakeDataToTheMainScreen() throws Exception {
        // Being logged in is what sends the launcher to the main screen instead of the login
        // screen.
        CoreTestLogin.consentAndLogin("13800000001");
        Bundle push = new Bundle();
        push.putString("push_getui_data", "{\"push_type\":\"3\"}");
        Bundle wake = new Bundle();
        wake.putString("goWhere", "room");
        Intent relaunch = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("push_data", push).putExtra("wake_up_data", wake);

        // launch gives back the intent that the launcher started after this one.
        Intent main = CoreTestLogin.launch(relaunch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The JSON text is compared whole, so the bundle must arrive with its string unchanged.
        assertEquals("{\"push_type\":\"3\"}", main.getBundleExtra("push_data").getString("push_getui_data"));
        assertEquals("room", main.getBundleExtra("wake_up_data").getString("goWhere"));
    }
}
