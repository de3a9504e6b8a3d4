package com.pelraria.busniess.login;

import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.userdata.activity.LoginUserDataActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.channel.XMParams;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Logging in with a phone number and its SMS code on the SMS login screen that the login screen
 * opens (its other ways to log in), against the server stand-in; LoginNavigator picks the next
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsLoginFlowTest {

    @After
    public void forget() {
        StartTestState.reset();
    }

    /**
     * From the launcher: consent, the login screen, the SMS login screen (not signed in); there the
     * user types the number, asks for the code, types the code the server sent and taps login.
     * Returns the screen the app opened next.
     */
    public static Intent logInWithSms(String phone) throws Exception {
        LoginLastActivity activity = CoreTestLogin.smsLoginScreen();
        assertFalse(XMParams.isLoggedIn());
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(phone);
        CoreTestLogin.tap(activity.findViewById(R.id.tv_get_smscode));
        assertTrue("the server got no SMS request", CoreTestLogin.waitFor(() -> StubServer.smsCode(phone) != null));

        ((EditText) activity.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode(phone));
        CoreTestLogin.tap(activity.findViewById(R.id.tv_login));
        final Intent[] next = new Intent[1];
        assertTrue("no screen opened after login", CoreTestLogin.waitFor(() -> (next[0] = CoreTestLogin.nextStartedActivity()) != null));
        assertTrue(activity.isFinishing());
        return next[0];
    }

    @Test(timeout = 120000)
    public void knownUserReachesTheMainScreen() throws Exception {
        // A seeded account with nickname, sex, birthday and avatar.
        Intent next = logInWithSms("13800000002");
        assertTrue(XMParams.isLoggedIn());

        // The main screen opens with its tab pages; the Me tab shows the Me page.
        MainActivity main = CoreTestLogin.show(MainActivity.class, next).get();
        ViewPager pager = main.findViewById(R.id.vp_content_pager);
        assertTrue(pager.getAdapter().getCount() >= 3);
        assertEquals(0, pager.getCurrentItem());
        CoreTestLogin.tap(main.findViewById(R.id.rl_mine_tab));
        assertEquals("_User", MainActivity.currentTab);
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
    }

    @Test(timeout = 120000)
    public void newUserIsAskedForTheProfile() throws Exception {
        Intent next = logInWithSms("13912345678");
        assertTrue(XMParams.isLoggedIn());
        assertEquals(LoginUserDataActivity.class.getName(), next.getComponent().getClassName());
    }
}
