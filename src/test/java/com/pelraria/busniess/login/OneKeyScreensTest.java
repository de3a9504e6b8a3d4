/*
 * Builds each one-key screen directly from an intent holding an operator type and a masked number.
 * It taps the screen's button, then checks two things: that the next started screen is the
 * SMS-based one, and that the one-key screen is finishing.
 */
package com.pelraria.busniess.login;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.login.view.activity.AKeyLoginActivity;
import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.busniess.personalcenter.AKeyBindMobileActivity;
import com.pelraria.busniess.personalcenter.BindMobileActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's own one-key screens, registered screens that nothing in the app opens today (opened
 * by their names, as the start command's -Dstart.screen does): without a carrier's one-key login
 * (no SIM here) each hands the user on to the SMS screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneKeyScreensTest {

    @After
    public void forget() {
        // Logs out after the test so later tests start signed out.
        CoreTestLogin.logout();
    }

    @Test
    public void oneKeyLoginOffersTheOtherWaysAndOneKeyBindingFallsBackToSms() throws Exception {
        // Only consent is given here. No login happens, because both screens are entered as a
        // signed-out user would reach them.
        CoreTestLogin.consent();
        Application app = RuntimeEnvironment.getApplication();
        Intent login = new Intent(app, AKeyLoginActivity.class).putExtra("operatorType", 2).putExtra("mobile", "139****0077");
        AKeyLoginActivity akeyLogin = Robolectric.buildActivity(AKeyLoginActivity.class, login).setup().get();
        // The masked number from the mobile extra is shown as it was passed.
        assertEquals("139****0077", ((TextView) akeyLogin.findViewById(R.id.tv_mobile)).getText().toString());
        // Waits longer than the half second in which a second tap would be dropped, the same pause
        // MeTestSupport.tap makes, so the click is not ignored.
        Thread.sleep(600);
        akeyLogin.findViewById(R.id.tv_other).performClick();
        // nextScreen gives the intent the tap started. It must name the SMS login screen.
        assertEquals(LoginLastActivity.class.getName(), CoreTestLogin.nextScreen().getComponent().getClassName());
        // The one-key screen closes itself when it hands on, so back does not return to it.
        assertTrue(akeyLogin.isFinishing());

        // This screen gets operatorType as a string, while the login screen above got an int.
        Intent bind = new Intent(app, AKeyBindMobileActivity.class).putExtra("operatorType", "2").putExtra("secureMobile", "139****0077");
        AKeyBindMobileActivity akeyBind = Robolectric.buildActivity(AKeyBindMobileActivity.class, bind).setup().get();
        // Same pause as above, so this screen's click is not dropped.
        Thread.sleep(600);
        akeyBind.findViewById(R.id.btn_login).performClick();
        assertEquals(BindMobileActivity.class.getName(), CoreTestLogin.nextScreen().getComponent().getClassName());
        // The binding screen also finishes when it falls back to SMS binding.
        assertTrue(akeyBind.isFinishing());
    }
}
