/*
 * Builds the privacy settings screen. Nine switches are looked up, titled and given one click
 * listener each; two of them are hidden depending on cached account data. The current settings are
 * then requested with PrivacyProfileCallback. saveSwitch is the shared path that sends one
 * switch's new state to AccountApi.setLockSwitch under a server field name, and a single
 * requesting flag covers all the switches.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.mine.view.widget.SwitchLayout;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.social.api.AccountApi;
import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class PrivacySettingActivity extends BaseActivity {

    SwitchLayout levelSwitch;
    SwitchLayout guardianSwitch;
    SwitchLayout giftWallSwitch;
    SwitchLayout danmakuSwitch;
    SwitchLayout findTaSwitch;
    SwitchLayout privateMsgSwitch;
    SwitchLayout superRLevelSwitch;
    SwitchLayout auctionSwitch;
    SwitchLayout pupilTaskSwitch;

    boolean requesting = false;

    private View superRLevelLine;

    /**
     * While requesting is true, a save from any switch returns at once, so at most one setting is
     * sent at a time. A checked switch sends "1" and an unchecked one "0". SwitchStateListener
     * receives both the switch and the sent state.
     */
    final void saveSwitch(String field, SwitchLayout sw) {
        if (requesting)
            return;
        requesting = true;
        String state = sw.isChecked() ? "1" : "0";
        AccountApi.setLockSwitch(state, field, new SwitchStateListener(this, sw, state));
    }

    private void initSwitches() {
        levelSwitch = (SwitchLayout) findViewById(R.id.sw_level);
        guardianSwitch = (SwitchLayout) findViewById(R.id.sw_guardian);
        giftWallSwitch = (SwitchLayout) findViewById(R.id.sw_gift_wall);
        danmakuSwitch = (SwitchLayout) findViewById(R.id.sw_danmaku);
        findTaSwitch = (SwitchLayout) findViewById(R.id.sw_find_ta);
        privateMsgSwitch = (SwitchLayout) findViewById(R.id.sw_private_msg);
        superRLevelSwitch = (SwitchLayout) findViewById(R.id.sw_super_r_level);
        auctionSwitch = (SwitchLayout) findViewById(R.id.sw_auction_relate);
        // A separate divider view, shown and hidden together with the super R level switch.
        superRLevelLine = findViewById(R.id.sw_super_r_level_line);
        pupilTaskSwitch = (SwitchLayout) findViewById(R.id.sw_pupil_task);
        levelSwitch.setTitle(ResourceUtils.getResourceString(R.string.level_switch));
        guardianSwitch.setTitle(ResourceUtils.getResourceString(R.string.guardian_switch));
        giftWallSwitch.setTitle(ResourceUtils.getResourceString(R.string.giftwall_switch));
        danmakuSwitch.setTitle(ResourceUtils.getResourceString(R.string.danmaku_switch));
        danmakuSwitch.setSubTitle(ResourceUtils.getResourceString(R.string.danmaku_switch_sub));
        findTaSwitch.setTitle(ResourceUtils.getResourceString(R.string.to_find_ta_switch));
        findTaSwitch.setSubTitle(ResourceUtils.getResourceString(R.string.to_find_ta_switch_sub));
        privateMsgSwitch.setTitle(ResourceUtils.getResourceString(R.string.live_str_to_dyn_private_msg));
        superRLevelSwitch.setTitle(ResourceUtils.getResourceString(R.string.privacy_settings_super_r));
        auctionSwitch.setTitle(ResourceUtils.getResourceString(R.string.privacy_settings_auction_relationship));
        pupilTaskSwitch.setTitle(ResourceUtils.getResourceString(R.string.privacy_pupil_task_relationship));

        // The private message switch and its divider show only when the cached sex value is
        // exactly "1". Any other value, including null, hides both.
        boolean visible = TextUtils.equals("1", AccountManager.getInstance(this).getSex());
        privateMsgSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.sw_private_msg_line).setVisibility(visible ? View.VISIBLE : View.GONE);

        // The grade string is converted to an int. A grade of "2" shows the super R switch and its
        // divider; "0" hides them.
        if (StringUtils2.toInt(AccountManager.getInstance(currentActivity).getSuperRGrade()) > 0) {
            superRLevelSwitch.setVisibility(View.VISIBLE);
            superRLevelLine.setVisibility(View.VISIBLE);
        } else {
            superRLevelSwitch.setVisibility(View.GONE);
            superRLevelLine.setVisibility(View.GONE);
        }
        levelSwitch.setSwitchListener(new WealthLevelClickListener(this));
        guardianSwitch.setSwitchListener(new GuardSwitchClickListener(this));
        giftWallSwitch.setSwitchListener(new GiftwallSwitchClickListener(this));
        danmakuSwitch.setSwitchListener(new BarrageSwitchClickListener(this));
        findTaSwitch.setSwitchListener(new FindOnoffClickListener(this));
        privateMsgSwitch.setSwitchListener(new PrivateMsgSwitchClickListener(this));
        superRLevelSwitch.setSwitchListener(new SuperROnoffClickListener(this));
        auctionSwitch.setSwitchListener(new AuctionRelationshipClickListener(this));
        // The pupil task switch is the one wired to PrivacySettingClickListener.
        pupilTaskSwitch.setSwitchListener(new PrivacySettingClickListener(this));
    }

    private void initTitleBar() {

        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        titleBar.setTitelText("隐私设置");
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new PrivacySettingBackListener(this));

    }

    private void initViews() {
        initTitleBar();
        initSwitches();
        // Runs last, so the profile request starts only after every switch field has been
        // assigned.
        loadPrivacySettings();
    }

    private void loadPrivacySettings() {
        // Fetches the profile for the account id taken from XMParams. The reply goes to
        // PrivacyProfileCallback, which holds this activity.
        UserProfileApi.getInstance().fetchUserProfile(XMParams.getAccountId(), null, new PrivacyProfileCallback(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_activity);
        initViews();
    }
}
