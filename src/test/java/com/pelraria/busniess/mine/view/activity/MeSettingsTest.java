/*
 * Drives three settings flows from the Me page against the stub server: logging out, the privacy
 * screens and the account appeal. Every test reaches settings through the same helper, which opens
 * the Me page for a phone and taps its settings row. Outcomes are read from the account manager,
 * started intents, the server store's switch map and toasts.
 */
package com.pelraria.busniess.mine.view.activity;

import android.provider.Settings;
import android.widget.EditText;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (from the Me page), privacy and account appeal, each through its screen against the server. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    /**
     * Each call opens a new Me page for the given phone and returns the settings screen reached
     * from it.
     */
    private static SettingActivity settings(String phone) throws Exception {
        return MeTestSupport.tapToOpen(MeTestSupport.openMe(phone), R.id.rl_setting_id, SettingActivity.class);
    }

    @Test(timeout = 180000)
    public void exitLoginLogsOutAndOpensTheLoginScreen() throws Exception {
        SettingActivity activity = settings("13800000004");
        MeTestSupport.tap(activity.findViewById(R.id.rl_exit_login));
        // Logging out asks for confirmation, and its right button confirms.
        MeTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        // Read right after the tap, with no wait: the account is already logged out by then.
        assertFalse(AccountManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
        // The login screen (not built: its background scrolls without end).
        assertEquals(LoginActivity.class.getName(), CoreTestLogin.nextStartedActivity().getComponent().getClassName());
    }

    @Test(timeout = 180000)
    public void privacySwitchIsSavedOnTheServer() throws Exception {
        SettingActivity settings = settings("13800000003");
        SysPrivacySettingActivity system = MeTestSupport.tapToOpen(settings, R.id.rl_privacy_sys, SysPrivacySettingActivity.class);
        MeTestSupport.tap(system.findViewById(R.id.rl_privacy));
        // The system privacy row opens the platform's app-details settings, so only the started
        // intent's action is checked.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, CoreTestLogin.nextStartedActivity().getAction());

        // Opens the in-app privacy screen from the same settings screen, through its own privacy
        // row.
        PrivacySettingActivity activity = MeTestSupport.tapToOpen(settings, R.id.rl_privacy, PrivacySettingActivity.class);
        Store.User me = StubServer.get().store().findUser("13800000003");
        // The expected values follow from the state before the tap. For example, checked before
        // means the server stores "1" and the switch ends up unchecked.
        boolean shown = activity.giftWallSwitch.isChecked();
        MeTestSupport.tap(activity.giftWallSwitch.findViewById(R.id.iv_switch));
        // The screen's requesting flag clears once the server has answered, and only then are the
        // store and switch compared.
        assertTrue("not saved", MeTestSupport.waitFor(() -> !activity.requesting));
        assertEquals(shown ? "1" : "0", me.switches.get("giftwallSwitch"));
        assertEquals(!shown, activity.giftWallSwitch.isChecked());
    }

    @Test(timeout = 180000)
    public void appealAsksTheAccountStateFirst() throws Exception {
        AccountSecurityActivity security = MeTestSupport.tapToOpen(settings("13800000001"),
                R.id.rl_account_security, AccountSecurityActivity.class);
        AccountAppealActivity activity = MeTestSupport.tapToOpen(security, R.id.rl_account_appeal, AccountAppealActivity.class);
        EditText edit = activity.appealEdit;
        edit.setText("我的账号被误封了");
        // The counter shows the typed length: the eight characters give "8".
        assertEquals("8", activity.numberText.getText().toString());
        assertTrue(activity.appealText.isEnabled());
        MeTestSupport.tap(activity.appealText);
        // The account has nothing to appeal: the state request answers so.
        String noNeed = activity.getString(R.string.account_safe_no_neet_appeal);
        // The toast text is taken from the app's resources, so the comparison does not depend on
        // its wording here.
        assertTrue("no answer", MeTestSupport.waitFor(() -> noNeed.equals(MeTestSupport.lastToastText())));
    }
}
