package com.pelraria.busniess.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.userdata.activity.LoginUserDataActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.init.AppInitializer;
import com.pelraria.login.util.LoginNavigator;
import com.pelraria.prefs.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The branches of LoginNavigator.navigateAfterLogin after a real SMS login against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginNavigatorFlowTest {

    @Before
    public void consentGiven() {
        StartTestState.reset();
        StubServer.start();
        SharedPrefsHelper.putBoolean2("key_show_privacy_policy", false);
        AppInitializer.initMainModules((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void forget() {
        StartTestState.reset();
    }

    private static Intent navigate(Bundle push, Bundle wake, Bundle splash) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginNavigator.navigateAfterLogin(from, push, wake, splash);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test(timeout = 90000)
    public void completeProfileGoesToMainWithThePendingPushWakeAndSplashData() throws Exception {
        SmsLoginFlowTest.logInWithSms("13800000001");
        Bundle push = new Bundle();
        push.putString("push_getui_data", "{\"push_type\":\"3\"}");
        Bundle wake = new Bundle();
        wake.putString("goWhere", "room");
        Bundle splash = new Bundle();
        splash.putString("jump_url", "http://127.0.0.1:18080/h5/ad");

        Intent main = navigate(push, wake, splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"push_type\":\"3\"}", main.getBundleExtra("push_data").getString("push_getui_data"));
        assertEquals("room", main.getBundleExtra("wake_up_data").getString("goWhere"));
        assertEquals("http://127.0.0.1:18080/h5/ad", main.getBundleExtra("splash_data").getString("jump_url"));

        // Without pending data the main screen opens plain.
        Intent plain = navigate(null, null, null);
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getExtras());
    }

    @Test(timeout = 90000)
    public void incompleteProfileGoesToTheProfileScreenAndDropsPendingData() throws Exception {
        SmsLoginFlowTest.logInWithSms("13912340001");
        Bundle push = new Bundle();
        push.putString("push_getui_data", "{}");

        Intent next = navigate(push, null, null);
        assertEquals(LoginUserDataActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getBundleExtra("push_data"));

        // The bind-phone switch sends only accounts without a phone login to BindMobileActivity;
        // this account logged in by phone, so it still gets the profile screen.
        SharedPrefsHelper.putString3("polling_bind_phone_config_new", "1");
        assertEquals(LoginUserDataActivity.class.getName(), navigate(null, null, null).getComponent().getClassName());
    }
}
