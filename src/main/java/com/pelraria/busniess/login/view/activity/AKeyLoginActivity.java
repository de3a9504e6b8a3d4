/*
 * Hosts the one-key login screen. onCreate sets the layout, finds the views, passes the intent's
 * mobile and operator type to the embedded AkeyLoginView, then registers the back button and a
 * LoginCallback. Through that callback a failed attempt only closes loading, while success closes
 * loading, calls OneKeyLoginManager.logout with the intent's bundle and finishes. The back key and
 * the on-screen back button both leave the screen.
 */
package com.pelraria.busniess.login.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.login.auth.OneKeyLoginManager;
import com.pelraria.busniess.login.view.widget.AkeyLoginView;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class AKeyLoginActivity extends BaseActivity implements View.OnClickListener {

    private final Context context = this;
    private Bundle loginBundle;
    private AkeyLoginView loginView;
    private int operatorType;
    private LoadingDialog loadingDialog;

    private ImageView backButton;

    /**
     * Forwards the view's events to this activity's private handlers, so AkeyLoginView needs no
     * reference to the activity class itself.
     */
    private LoginCallback callback = new LoginCallback() {
        @Override
        public void onDismissLoading() {
            AKeyLoginActivity.this.dismissLoading();
        }

        @Override
        public void onLoginSuccess() {
            AKeyLoginActivity.this.finishLogin();
        }
    };

    private void initViews() {
        View view = findViewById(R.id.view_top);
        // Lets ScreenUtils adjust the top spacer view for the status bar.
        ScreenUtils.adjustStatusBar(context, view);
        backButton = (ImageView)findViewById(R.id.iv_back);
        loginView = (AkeyLoginView) findViewById(R.id.view_akey_login);
    }

    private void initData() {
        loginBundle = getIntent().getBundleExtra("bundle");
        // Defaults to 1 when the extra is missing. AkeyLoginView maps 1 and 2 to prompt texts and
        // terms links.
        operatorType = getIntent().getIntExtra("operatorType", 1);
        String mobile = getIntent().getStringExtra("mobile");
        loginView.setupAgreement(mobile, operatorType);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        loginView.setLoginCallback(callback);
    }

    private void dismissLoading() {
        // Leaves the dialog alone once isFinishingOrDestroyed() reports true.
        if (isFinishingOrDestroyed()) {
            return;
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void exitPage() {
        finish();
    }

    private void finishLogin() {
        dismissLoading();
        // Runs after the loading dialog is closed and before finish. It passes the bundle the
        // screen was launched with, which is null when the extra is absent.
        OneKeyLoginManager.getInstance(context).logout(context, loginBundle);
        finish();
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Taps that ClickThrottle rejects as too close together are dropped.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Routes the on-screen back button through onBackPressed.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, and initViews must run before initData,
        // which calls into loginView.
        setContentView(R.layout.activity_a_key_login);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key closes the screen directly with finish and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    public interface LoginCallback {
        void onDismissLoading();

        void onLoginSuccess();
    }
}
