/*
 * Settings menu screen: onCreate inflates the layout, makes this activity the click listener of
 * every row, then fills in the title bar, the account security row and the cache label. A tap
 * first passes the tracker hook and a click throttle, then a switch on the row id opens another
 * screen, starts the update check or beauty permission request, or shows a confirmation action
 * sheet. Both action sheets share one listener built with this activity. clearCache, logout and
 * resetCacheSize are package-private, so classes in this package can call back into it.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.dialog.ActionSheetDialog;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.update.manager.UpdateConfig;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.im.layout.callback.IMManager;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.mine.view.blacklist.activity.BlackListActivity;
import com.pelraria.busniess.personalcenter.BindAccountActivity;
import com.pelraria.busniess.realnameauth.activity.RealNameAuthActivity;
import com.pelraria.busniess.youngster.YoungSterSetActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.chat.message.SingleChatStateCache;
import com.pelraria.login.auth.OneKeyLoginManager;
import com.pelraria.busniess.social.api.AccountApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout clearCacheLayout;
    private RelativeLayout accountSecurityLayout;
    private RelativeLayout youthModelLayout;
    private RelativeLayout exitLoginLayout;
    private RelativeLayout blackListLayout;
    private RelativeLayout realNameAuthLayout;
    private RelativeLayout accountBindLayout;
    private RelativeLayout checkForUpdatesLayout;
    private RelativeLayout privacySysLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout beautyLayout;
    RelativeLayout nobleLayout;

    private TextView cacheSizeText;

    /**
     * Built with this activity when the instance is created; the clear-cache and exit-login sheets
     * both receive this same object and differ only in the tag string passed with each.
     */
    private DialogFactory.ActionSheetListener dialogListener = new SettingDialogResultListener(this);

    private void setAccountSecurityEnabled(boolean enabled) {
    }

    private void showBeautyEntry() {
        beautyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only starts AccountApi.fetchLocationStatus with a callback holding this activity; the cache
     * label text itself comes from resetCacheSize.
     */
    private void calculateCacheSize() {
        AccountApi.fetchLocationStatus(new SettingLocationSwitchCallback(this));
    }

    final void clearCache() {
        clearWebCache();
    }

    /**
     * Deletes the two WebView database files through this activity's context, then sends event
     * code 9 through the shared EventDispatcher.
     */
    private void clearWebCache() {
        ApkFileChecker.deleteDatabase(this,"webview.db");
        ApkFileChecker.deleteDatabase(this,"webviewCache.db");
        EventDispatcher.getInstance().sendEvent(9);
    }

    private void initData() {
        titleBar.setTitelText(getString(R.string.setting_system));
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new SettingBackListener(this));
        // Hidden up front so it appears only when the check below passes; for example, a logged-in
        // user on the default platform skips the branch and the row stays GONE, and so does a
        // logged-out user.
        accountSecurityLayout.setVisibility(View.GONE);
        if (XMParams.isLoggedIn() && !AccountManager.getInstance(this).isDefaultPlatform()) {
            setAccountSecurityEnabled(true);
            accountSecurityLayout.setVisibility(View.VISIBLE);
        } else {
            setAccountSecurityEnabled(false);
        }
        // Sets the label to "0M" before calculateCacheSize runs, so the row shows a value right
        // after creation.
        resetCacheSize();
        showBeautyEntry();
        calculateCacheSize();
    }

    /**
     * Must run before initData, which dereferences titleBar, accountSecurityLayout, cacheSizeText
     * and beautyLayout looked up here.
     */
    private void initViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        aboutUsLayout = findViewById(R.id.rl_about_us);
        cacheSizeText = findViewById(R.id.tv_cache_size);
        clearCacheLayout = findViewById(R.id.rl_clear_cache);
        accountSecurityLayout = findViewById(R.id.rl_account_security);
        youthModelLayout = findViewById(R.id.rl_youth_model);
        exitLoginLayout = findViewById(R.id.rl_exit_login);
        blackListLayout = findViewById(R.id.rl_black_list);
        realNameAuthLayout = findViewById(R.id.rl_real_name_auth);
        accountBindLayout = findViewById(R.id.rl_account_bind);
        checkForUpdatesLayout = findViewById(R.id.rl_check_for_updates);
        privacySysLayout = findViewById(R.id.rl_privacy_sys);
        privacyLayout = findViewById(R.id.rl_privacy);
        beautyLayout = findViewById(R.id.rl_beauty);
        nobleLayout = findViewById(R.id.rl_noble);

        aboutUsLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        accountSecurityLayout.setOnClickListener(this);
        youthModelLayout.setOnClickListener(this);
        exitLoginLayout.setOnClickListener(this);
        blackListLayout.setOnClickListener(this);
        realNameAuthLayout.setOnClickListener(this);
        accountBindLayout.setOnClickListener(this);
        checkForUpdatesLayout.setOnClickListener(this);
        privacySysLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);
        nobleLayout.setOnClickListener(this);
    }

    /**
     * Logs the account out with notification first, prepares one-key login against
     * currentActivity, opens the login screen, then releases the IM manager and resets the
     * single-chat state cache.
     */
    final void logout() {
        AccountManager.getInstance(this).logoutWithNotify();
        OneKeyLoginManager.getInstance(currentActivity).preLogin();
        LoginActivity.startFromOther(this);
        IMManager.release();
        SingleChatStateCache.reset();
    }

    final void resetCacheSize() {
        cacheSizeText.setText("0M");
    }

    @Override
    public void onClick(View v) {
        // The tracker hook runs before the throttle check, so taps that ClickThrottle drops are
        // still recorded; a throttled tap returns without any action.
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) return;

        switch (v.getId()) {
            case R.id.rl_about_us:
                AppNavigator.openH5Url(this, UrlConfig.feedbackUrl);
                break;
            case R.id.rl_clear_cache:
                // Built with showActionSheet, while exit login uses showActionSheetNoCancel; the
                // result reaches dialogListener tagged "dialog_from_clear_cache".
                final ActionSheetDialog clearCacheDialog = DialogFactory.showActionSheet(this, getString(R.string.is_determine_clear_cache), "dialog_from_clear_cache", dialogListener);
                clearCacheDialog.show();
                break;
            case R.id.rl_account_security:
                ActivityNavigator.startActivity(this, AccountSecurityActivity.class);
                break;
            case R.id.rl_youth_model:
                ActivityNavigator.startActivity(this, YoungSterSetActivity.class);
                break;
            case R.id.rl_exit_login:
                final ActionSheetDialog exitLoginDialog = DialogFactory.showActionSheetNoCancel(this, getString(R.string.is_exit_login), "dialog_from_exit_login", dialogListener);
                exitLoginDialog.show();
                break;
            case R.id.rl_black_list:
                ActivityNavigator.startActivity(this, BlackListActivity.class);
                break;
            case R.id.rl_real_name_auth:
                ActivityNavigator.startActivity(this, RealNameAuthActivity.class);
                break;
            case R.id.rl_account_bind:
                ActivityNavigator.startActivity(this, BindAccountActivity.class);
                break;
            case R.id.rl_check_for_updates:
                // Passes this activity and the argument 1 to the shared UpdateConfig instance.
                UpdateConfig.getInstance().checkUpdate(this, 1);
                break;
            case R.id.rl_privacy_sys:
                ActivityNavigator.startActivity(this, SysPrivacySettingActivity.class);
                break;
            case R.id.rl_privacy:
                ActivityNavigator.startActivity(this, PrivacySettingActivity.class);
                break;
            case R.id.rl_beauty:
                // Uses the same "1" key as the beauty preview screen's RTC engine, with a
                // SettingBeautyDialogListener holding this activity.
                VideoChatHelper.requestCallPermissions(this, "1", new SettingBeautyDialogListener(this));
                break;
            case R.id.rl_noble:
                ActivityNavigator.startActivity(currentActivity, NobleSettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initViews must come first: initData uses the views it looks up, and the reverse order
        // would throw a NullPointerException.
        initViews();
        initData();
    }
}
