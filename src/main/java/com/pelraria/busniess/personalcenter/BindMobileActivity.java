/*
 * Binds a mobile number with an SMS code: the user requests a code, types it and taps next, and
 * SmsLoginRequest reports back through the LoginListener methods. submitBind checks the phoneValid
 * and codeValid flags, then sends the number, the code and the platform. On success the activity
 * shows a toast, opens LoginUserDataActivity when it was entered from login, and finishes. One
 * shared loading dialog covers each request, and onLoginCancel starts a 60-second countdown that
 * keeps the code button disabled.
 */
package com.pelraria.busniess.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.account.im.AccountManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.userdata.activity.LoginUserDataActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener, LoginListener {
    private TextView nextView;
    private EditText mobileInput, smsCodeInput;
    TextView smsButton;
    ImageView mobileClearView;
    private SmsLoginRequest smsPresenter;
    private SmsCountDownTimer smsTimer;
    private LoadingDialog loadingDialog;

    /**
     * These gate submitBind. Both start false, and they are package-private, so the text watchers
     * that receive this activity can set them.
     */
    boolean phoneValid;
    boolean codeValid;
    /**
     * Intent extra key. A value of 1 hides the title bar and opens LoginUserDataActivity after a
     * successful bind; a missing extra reads as 0.
     */
    public static String fromLoginExtra = "from_login";
    private int sourceType;

    /**
     * Loading types for showLoading; only bindType shows the binding message.
     */
    private final int sendCodeType = 1;
    private final int bindType = 2;

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK on
     * Android.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        initViews();
        // The presenter is created before the listeners are bound, so every click finds
        // smsPresenter set.
        initPresenter();
        bindListeners();
    }

    private void initViews() {
        sourceType = getIntent().getIntExtra(fromLoginExtra, 0);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        if (sourceType == 1) {
            titleBar.setVisibility(View.INVISIBLE);
        }
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new BindMobileBackListener(this));
        nextView = (TextView) findViewById(R.id.tv_next);
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        smsButton = (TextView) findViewById(R.id.tv_get_smscode);
        smsCodeInput = (EditText) findViewById(R.id.et_sms_code);
        mobileClearView = (ImageView) findViewById(R.id.iv_mobile_clear);
    }

    private void initPresenter() {
        smsPresenter = new SmsLoginRequest(currentActivity, this);
    }

    private void bindListeners() {
        nextView.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        mobileClearView.setOnClickListener(this);
        mobileInput.addTextChangedListener(new MobileTextWatcher(this));
        smsCodeInput.addTextChangedListener(new SmsCodeTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_mobile_clear:
                mobileInput.setText("");
                break;
            case R.id.tv_get_smscode:
                requestSmsCode();
                break;
            case R.id.tv_next:
                submitBind();
                break;
        }
    }

    /**
     * Sends the trimmed number with the "bind" purpose, without the validity check that submitBind
     * makes.
     */
    private void requestSmsCode() {
        showLoading(sendCodeType);
        String phoneNumber = mobileInput.getText().toString().trim();
        smsPresenter.sendSmsCode(phoneNumber, "bind");
    }

    /**
     * Checks the phone number first, then the code, showing one error toast and stopping at the
     * first check that fails. The number is sent as typed, without trimming.
     */
    final void submitBind() {
        if (!phoneValid) {
            UserErrorToaster.showErrorToast(R.string.please_enter_the_correct_phone_number);
            return;
        }

        if (!codeValid) {
            UserErrorToaster.showErrorToast(R.string.please_enter_the_correct_verification_code);
            return;
        }

        String phoneNumber = mobileInput.getText().toString();
        String smsCode = smsCodeInput.getText().toString();
        int platform = AccountManager.getInstance(currentActivity).getCurPlatform();
        // A platform of 0 is replaced by 1. For example, if getCurPlatform returns 0 then 1 is
        // sent, while 3 is sent unchanged.
        if (platform == 0) {
            platform = 1;
        }
        showLoading(bindType);
        smsPresenter.loginWithSmsToken(phoneNumber, smsCode, platform);
    }

    @Override
    public void onLoginSuccess() {
        // Dismissing comes before finish, while isActivityGone is still false; after finish,
        // dismissLoading would return without closing the dialog.
        dismissLoading();
        UserErrorToaster.showErrorToast(R.string.bind_susscess);
        jumpToUserData();
        finish();
    }

    @Override
    public void onLoginResult(String result, String msg) {
        // Clears the typed code so a fresh one must be entered; msg is shown only when it is
        // non-empty.
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
        smsCodeInput.setText("");
    }

    @Override
    public void onLoginFailed(String method, String errorMsg) {
        dismissLoading();
        if (!TextUtils.isEmpty(errorMsg)) {
            UserErrorToaster.showErrorMessage(errorMsg);
        }
    }

    @Override
    public void onLoginCancel() {
        dismissLoading();
        // Disables the code button and starts a new 60-second timer that ticks every second;
        // SmsCountDownTimer re-enables the button when it finishes.
        smsButton.setEnabled(false);
        smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
        smsTimer.start();
    }

    private void jumpToUserData() {
        if (sourceType == 1) {
            ActivityUtils.start(this, LoginUserDataActivity.class);
        }
    }

    /**
     * Inner class so it can update smsButton. The button text is the whole seconds left plus an
     * empty suffix.
     */
    class SmsCountDownTimer extends CountDownTimer {
        private String suffix;

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            suffix = "";
        }

        @Override
        public void onFinish() {
            smsButton.setText(currentActivity.getString(R.string.get_smscode));
            smsButton.setEnabled(true);
            smsButton.setTextColor(getResources().getColor(R.color.login_text_color_bottom_light));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value; for example, 42,500 ms left shows 42.
            long second = millisUntilFinished / 1000;
            smsButton.setText(second + suffix);
            smsButton.setTextColor(getResources().getColor(R.color.bind_moblie_content));
        }
    }

    /**
     * Reuses one lazily created dialog and resets its message on every call, so a send-code
     * request does not keep the earlier binding text.
     */
    public void showLoading(int type) {
        if (this.isActivityGone()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (type == bindType) {
            loadingDialog.setMessage(getString(R.string.binding));
        } else {
            loadingDialog.setMessage("");
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (this.isActivityGone()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private boolean isActivityGone() {
        // && binds tighter than ||, so finishing alone is enough. isDestroyed is consulted only on
        // API 17 and above.
        return this.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && this.isDestroyed();
    }

}
