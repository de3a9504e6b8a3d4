/*
 * Shows the login screen: an endlessly scrolling background list, WeChat and QQ buttons, and a
 * button that starts one-key login. The static start helpers put flags into the launch Bundle,
 * which initViews reads to clear the activity stack, show an error message or open the
 * other-device prompt. A WeChat or QQ tap passes through the click throttle to loginWithPlatform,
 * which shows the loading dialog and hands a LoginResultCallback to ThirdPartyLoginManager. That
 * callback either hides the dialog on a verify result or calls onLoginSuccess, which closes out
 * the one-key login state.
 */
package com.pelraria.busniess.login.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.login.view.widget.LoginSplashAdapter;
import com.pelraria.busniess.login.view.widget.ScollLinearLayoutManager;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.domain.ActivityStack;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.share.wechat.WeChatApi;
import com.pelraria.login.auth.OneKeyLoginManager;
import com.pelraria.login.auth.ThirdPartyLoginManager;
import com.xyz.qingtian.R;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private RecyclerView recyclerView;
    private LinearLayout weixinLayout;
    private LinearLayout qqLayout;
    /**
     * Created by showLoadingDialog on its first call and reused after that; it stays null until
     * then, so hideLoadingDialog checks for null.
     */
    private LoadingDialog loadingDialog;
    private ImageView otherLoginButton;

    public static void start(Context c) {
        ActivityNavigator.start(c, LoginActivity.class);
    }

    /**
     * Sets login_from_out_login and the error text, so initViews finishes the other stacked
     * activities and shows the text. The caller is finished only when it is an Activity; a plain
     * Context such as the application is left running.
     */
    public static void startWithError(Context c, String error) {
        Bundle data = new Bundle();
        data.putBoolean("login_from_out_login", true);
        data.putString("login_from_out_error_msg", error);

        ActivityNavigator.startWithBundle(c, LoginActivity.class, data);
        if (c instanceof Activity) {
            ((Activity) c).finish();
        }
    }

    /**
     * Same path as startWithError but with no error text, so initViews finds an empty message and
     * shows no toast.
     */
    public static void startFromOther(Context c) {
        Bundle data = new Bundle();
        data.putBoolean("login_from_out_login", true);

        ActivityNavigator.startWithBundle(c, LoginActivity.class, data);
        if (c instanceof Activity) {
            ((Activity) c).finish();
        }
    }

    /**
     * Also sets login_from_other, which makes initViews open the other-device action sheet after
     * it has cleared the stack.
     */
    public static void startFromOtherDevice(Context c) {
        Bundle data = new Bundle();
        data.putBoolean("login_from_out_login", true);
        data.putBoolean("login_from_other", true);

        ActivityNavigator.startWithBundle(c, LoginActivity.class, data);
        if (c instanceof Activity) {
            ((Activity) c).finish();
        }
    }

    /**
     * accountType is 2 from the ll_weixin click and 3 from the ll_qq click; only 2 is checked
     * against the WeChat install state.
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

        // LoginResultCallback hides the dialog and reports on a verify result, or calls
        // onLoginSuccess once login info is ready.
        ThirdPartyLoginManager.getInstance().login(this, accountType, new LoginResultCallback(this));
    }

    /**
     * Must run after initViews, because these fields stay null until findViewById has filled them.
     */
    private void bindClickListeners() {
        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        otherLoginButton.setOnClickListener(this);
    }

    private void initViews() {
        ScreenUtils.adjustTitleBar(this, (RelativeLayout) findViewById(R.id.rl_titlebar));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_weixin);
        qqLayout = (LinearLayout) findViewById(R.id.ll_qq);
        backButton = (ImageView) findViewById(R.id.iv_back);
        otherLoginButton = (ImageView) findViewById(R.id.im_other);

        // Extras are null when the screen is opened with start(), so each read below checks for
        // null first.
        Bundle data = getIntent().getExtras();
        if (data != null && data.getBoolean("login_from_out_login", false)) {
            ActivityStack.finishOthers(LoginActivity.class.getCanonicalName());
            // The "" default means a missing key counts as blank, so no toast is shown.
            if (!StringUtils2.isBlank(data.getString("login_from_out_error_msg", ""))) {
                UserErrorToaster.showErrorMessage(data.getString("login_from_out_error_msg", ""));
            }
        }

        if (data != null && data.getBoolean("login_from_other", false)) {
            DialogFactory.showActionSheet(this, "你的账号在其他手机登录。如非本人操作，则密码可能已泄露，建议前往轻甜修改密码", "", new LoginOtherDeviceCallback(this)).show();
        }

        recyclerView.setAdapter(new LoginSplashAdapter(this));
        recyclerView.setLayoutManager(new ScollLinearLayoutManager(this));
        // Integer.MAX_VALUE / 2 is 1073741823, a position deep inside the near-endless adapter, so
        // the smooth scroll keeps the background moving; the scroller comes from
        // ScollLinearLayoutManager.
        recyclerView.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        setLightStatusBar(true);
    }

    /**
     * Reached through LoginResultCallback. It hides the dialog, cancels pre-login on
     * OneKeyLoginManager, then passes this screen's launch extras, which may be null, to that
     * manager's logout call.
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
    protected boolean shouldApplyStatusBarStyle() {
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
        // Taps that the throttle rejects are dropped before any branch runs.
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
            case R.id.im_other:
                // Unlike the WeChat and QQ buttons, this path shows no loading dialog and passes
                // null as the second argument.
                OneKeyLoginManager mOneKeyLoginManager = OneKeyLoginManager.getInstance(this);
                mOneKeyLoginManager.login(this, null);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because its findViewById calls search this
        // content.
        setContentView(R.layout.activity_first_login);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void hideLoadingDialog() {
        // Once the activity is finishing or destroyed, no dialog work is done.
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        if (isFinishingOrDestroyed()) {
            return;
        }

        // Only the first call creates the dialog; later calls reuse the same instance.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }
}
