package com.pelraria.busniess.login;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.userdata.activity.LoginUserDataActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.init.AppInitializer;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with a phone number and its SMS code (LoginLastActivity's MobileLoginView) against
 * the server stand-in; LoginNavigator.navigateAfterLogin picks the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsLoginFlowTest {

    @Before
    public void consentGiven() {
        StartTestState.reset();
        StubServer.start();
        // As after the agreement dialog: consent stored, main modules started.
        SharedPrefsHelper.putBoolean2("key_show_privacy_policy", false);
        AppInitializer.initMainModules((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void forget() {
        // The next test's Application is created before its @Before runs.
        StartTestState.reset();
    }

    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Types the number, asks for the code, types the code the server sent and taps login; returns the screen opened. */
    public static Intent logInWithSms(String phone) throws Exception {
        LoginLastActivity activity = Robolectric.buildActivity(LoginLastActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(activity);

        ((EditText) activity.findViewById(R.id.et_mobile)).setText(phone);
        // ClickThrottle drops a tap within 500 ms (wall clock) of the one before, also an earlier test's.
        Thread.sleep(600);
        activity.findViewById(R.id.tv_get_smscode).performClick();
        assertTrue("the server got no SMS request", waitFor(() -> StubServer.smsCode(phone) != null));

        Thread.sleep(600);
        ((EditText) activity.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode(phone));
        activity.findViewById(R.id.tv_login).performClick();

        final Intent[] next = new Intent[1];
        assertTrue("no screen opened after login", waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null));
        assertTrue(activity.isFinishing());
        return next[0];
    }

    @Test(timeout = 90000)
    public void knownUserReachesTheMainScreen() throws Exception {
        assertFalse(XMParams.isAccessibilityEnabled());
        // A seeded account with nickname, sex, birthday and avatar.
        Intent next = logInWithSms("13800000002");
        assertTrue(XMParams.isAccessibilityEnabled());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen opens with its tab pages; the Me tab shows the Me page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_content_pager);
        assertTrue(pager.getAdapter().getCount() >= 3);
        assertEquals(0, pager.getCurrentItem());
        Thread.sleep(600);
        main.findViewById(R.id.rl_mine_tab).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("_User", MainActivity.currentTab);
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
    }

    @Test(timeout = 90000)
    public void newUserIsAskedForTheProfileFirst() throws Exception {
        assertFalse(XMParams.isAccessibilityEnabled());
        Intent next = logInWithSms("13912345678");
        assertTrue(XMParams.isAccessibilityEnabled());
        assertEquals(LoginUserDataActivity.class.getName(), next.getComponent().getClassName());
    }
}
