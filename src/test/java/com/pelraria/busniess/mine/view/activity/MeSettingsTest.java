package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, privacy and account appeal, each through its screen against the server. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    @Test(timeout = 90000)
    public void exitLoginLogsOutAndOpensTheLoginScreen() throws Exception {
        AccountManager account = MeTestSupport.login("13900000111");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_exit_login).performClick();
        // The sheet's confirm goes to the settings listener with the exit-login tag.
        new SettingDialogResultListener(activity).onConfirm("dialog_from_exit_login");
        assertFalse(account.isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test(timeout = 90000)
    public void privacySwitchIsSavedOnTheServer() throws Exception {
        MeTestSupport.login("13900000112");
        SysPrivacySettingActivity system = Robolectric.buildActivity(SysPrivacySettingActivity.class).setup().get();
        system.findViewById(R.id.rl_privacy).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(system).getNextStartedActivity().getAction());

        PrivacySettingActivity activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        Store.User me = StubServer.get().store().findUser("13900000112");
        boolean shown = activity.giftWallSwitch.isChecked();
        activity.giftWallSwitch.findViewById(R.id.iv_switch).performClick();
        assertTrue("not saved", MeTestSupport.waitFor(() -> !activity.requesting));
        assertEquals(shown ? "1" : "0", me.switches.get("giftwallSwitch"));
        assertEquals(!shown, activity.giftWallSwitch.isChecked());
    }

    @Test(timeout = 90000)
    public void appealAsksTheAccountStateFirst() throws Exception {
        MeTestSupport.login("13900000114");
        AccountAppealActivity activity = Robolectric.buildActivity(AccountAppealActivity.class).setup().get();
        EditText edit = activity.appealEdit;
        edit.setText("我的账号被误封了");
        assertEquals("8", activity.numberText.getText().toString());
        assertTrue(activity.appealText.isEnabled());
        activity.appealText.performClick();
        // The account has nothing to appeal: the state request answers so.
        String noNeed = activity.getString(R.string.account_safe_no_neet_appeal);
        assertTrue("no answer", MeTestSupport.waitFor(() -> noNeed.equals(MeTestSupport.lastToastText())));
    }
}
