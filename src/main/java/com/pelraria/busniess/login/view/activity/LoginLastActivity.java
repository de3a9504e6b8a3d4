/*
 * Shows a login screen with an embedded phone and SMS-code form next to WeChat and QQ buttons.
 * Third-party taps follow the same path as LoginActivity, but use LoginLastResultCallback. The
 * MobileLoginView reports a successful SMS login through LoginLastMobileListener. Both routes end
 * in onLoginSuccess. onDestroy stops the form's SMS countdown.
 */
package com.pelraria.busniess.login.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.login.view.widget.MobileLoginView;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.share.wechat.WeChatApi;
import com.pelraria.login.auth.OneKeyLoginManager;
import com.pelraria.login.auth.ThirdPartyLoginManager;
import com.xyz.qingtian.R;

public class LoginLastActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private LinearLayout weixinLayout;
    private LinearLayout qqLayout;
    private MobileLoginView mobileLoginView;
    private LoadingDialog loadingDialog;


    /**
     * 2 and 3 come from the ll_weixin and ll_qq clicks; the dialog is shown before the WeChat
     * check, so that exit hides it again.
     */
    private void loginWithPlatform(int accountType) {
        showLoadingDialog();

        /*
         * 检测微信是否安装
         */
        if (accountType == 2 && !WeChatApi.getInstance(currentActivity).isInstalled()) {
            hideLoadingDialog();
            UserErrorToaster.showErrorToast(R.string.no_install_weixin);
            return;
        }

        ThirdPartyLoginManager.getInstance().login(this, accountType, new LoginLastResultCallback(this));
    }

    private void bindClickListeners() {
        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Registering the listener makes a successful SMS login call onLoginSuccess here; without a
     * listener, MobileLoginView would finish the activity itself.
     */
    private void initViews() {
        ScreenUtils.adjustTitleBar(this, (RelativeLayout) findViewById(R.id.rl_titlebar));
        weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);
        qqLayout = (LinearLayout) findViewById(R.id.ll_qq);
        mobileLoginView = (MobileLoginView) findViewById(R.id.view_moblie_login);
        backButton = (ImageView) findViewById(R.id.iv_back);

        mobileLoginView.setMobileLoginListener(new LoginLastMobileListener(this));
    }

    /**
     * Shared end point for both the SMS form and third-party login. It hides the dialog and
     * cancels pre-login, then passes the launch extras to OneKeyLoginManager.logout.
     */
    final void onLoginSuccess() {
        hideLoadingDialog();
        OneKeyLoginManager mOneKeyLoginManager = OneKeyLoginManager.getInstance(currentActivity);
        mOneKeyLoginManager.cancelPreLogin();

        mOneKeyLoginManager.logout(currentActivity, getIntent().getExtras());
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        ScreenUtils.hideSoftInput(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_weixin:
                loginWithPlatform(2);
                break;
            case R.id.ll_qq:
                loginWithPlatform(3);
                break;
            // Other ids, such as the form's own buttons, are handled inside MobileLoginView.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a different layout from LoginActivity; initViews relies on it holding
        // view_moblie_login.
        setContentView(R.layout.activity_login);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A CountDownTimer keeps running until cancelled, so it is stopped here to keep it from
        // updating the button after the screen is gone.
        mobileLoginView.cancelCountDown();
    }

    public void hideLoadingDialog() {
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        // No-op when the activity is finishing or destroyed; otherwise the dialog is created once
        // and reused.
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }


}
