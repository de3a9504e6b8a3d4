/*
 * Phone-number and SMS-code login form embedded in a login screen. Taps go through the click
 * throttle to requestSms, doLogin or the agreement links. SmsLoginRequest reports back through the
 * LoginListener methods, which hide the loading dialog and handle each result code, for example by
 * showing the Shumei captcha or opening a dialog. The phone and code validity flags, the captcha
 * state and the token are package-visible fields that doLogin reads. A successful login goes to
 * the registered MobileLoginListener, or finishes the host activity when none is set.
 */
package com.pelraria.busniess.login.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ishumei.sdk.captcha.SmCaptchaWebView;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.ActivityStack;
import com.pelraria.channel.XMParams;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.AccountCheckRequest;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.login.util.LoginErrorReporter;
import com.pelraria.login.util.LoginNavigator;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

/**
 * 手机号短信验证码登录
 */

public class MobileLoginView extends LinearLayout
        implements View.OnClickListener, LoginListener {

    /**
     * The scene and channel values are sent unchanged to registerAccount along with captchaCode.
     */
    String captchaScene = "0";
    String captchaChannel = "0";
    /**
     * Comes from the constructor context; the cast in initView throws ClassCastException if the
     * context is not an Activity.
     */
    Activity activity;
    TextView smsCodeButton;
    SmsLoginRequest loginHelper;
    /**
     * Read only on the token-login path of doLogin, where an empty value is replaced from
     * XMParams.
     */
    String token;
    private TextView loginButton;
    ImageView mobileClearButton;
    private EditText mobileEdit;
    private EditText smsCodeEdit;
    private RelativeLayout captchaContainer;
    /**
     * Null until the first result code "20"; showCaptcha creates it once, and the tip listeners
     * rely on it.
     */
    SmCaptchaWebView captchaWebView;
    private LoadingDialog loadingDialog;
    /**
     * Set only by onLoginCancel, and cleared by cancelCountDown.
     */
    private SmsCountDownTimer countDownTimer;
    private MobileLoginListener listener;

    String captchaCode;
    /**
     * doLogin checks these flags instead of re-reading the text fields.
     */
    boolean phoneValid, codeValid;
    boolean captchaPassed;
    boolean useTokenLogin;
    private boolean agreementBound;

    private final int smsLoginType = 1;
    private final int passwordLoginType = 2;

    public MobileLoginView(Context context) {
        super(context);
        initView(context);
    }


    public MobileLoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MobileLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The order matters: inflation comes before findViews, and listeners are bound only after the
     * views have been found.
     */
    private void initView(Context context) {
        activity = (Activity) context;
        LinearLayout.inflate(context, R.layout.view_mobile_login, this);
        findViews();
        initLoginHelper();
        bindListeners();
        initAgreementLinks();
    }

    private void requestSmsCode(String phone) {
        int accountType = 1;
        // Used instead of sendSmsCode when the account has only another platform; WechatBindPrompt
        // receives the result of the check.
        new AccountCheckRequest().checkAccount(accountType, phone, new WechatBindPrompt(this, phone));
    }

    private void bindListeners() {
        smsCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        mobileClearButton.setOnClickListener(this);

        mobileEdit.addTextChangedListener(new MobileTextWatcher(this));
        smsCodeEdit.addTextChangedListener(new SmsCodeTextWatcher(this));
    }

    private void initLoginHelper() {
        loginHelper = new SmsLoginRequest(activity, this);
    }

    private void showCaptcha() {
        int captchaWidth = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(60);
        // Keeps a 300:210 aspect: a 900 px width gives 900 / 300 * 210 = 630 px.
        int captchaHeight = (int) (captchaWidth / 300.0 * 210.0);
        captchaWebView = new SmCaptchaWebView(activity);
        RelativeLayout.LayoutParams captchaLayoutParams = new RelativeLayout.LayoutParams(captchaWidth, captchaHeight);
        captchaWebView.setLayoutParams(captchaLayoutParams);

        // The no-network tip sits over the web view at the same size, hidden until a listener
        // shows it.
        TextView tipView = new TextView(activity);
        tipView.setText(activity.getString(R.string.tx_not_network));
        tipView.setWidth(captchaWidth);
        tipView.setHeight(captchaHeight);
        tipView.setTextSize(15);
        tipView.setGravity(Gravity.CENTER);
        tipView.setVisibility(View.GONE);
        tipView.setBackgroundColor(activity.getResources().getColor(R.color.login_text_bg_shumei));
        tipView.setTextColor(activity.getResources().getColor(R.color.login_text_color_shumei));
        tipView.setOnClickListener(new CaptchaReloadListener(this, tipView));
        tipView.setOnClickListener(new CaptchaRetryListener(this, tipView));

        CaptchaResultListener callback = new CaptchaResultListener(this, tipView);
        SmCaptchaWebView.SmOption smOption = new SmCaptchaWebView.SmOption();
        smOption.setOrganization(activity.getString(R.string.shumei_organization));
        smOption.setAppId(activity.getString(R.string.shumei_appid));
        smOption.setDeviceId(XMParams.getSmDeviceId());

        captchaWebView.initWithOption(smOption, callback);
        // The container is cleared first, so the captcha and its tip are the only children even if
        // this runs again.
        captchaContainer.removeAllViews();
        captchaContainer.addView(captchaWebView);
        captchaContainer.addView(tipView);
    }

    private void findViews() {
        smsCodeButton = (TextView) findViewById(R.id.tv_get_smscode);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        smsCodeEdit = (EditText) findViewById(R.id.et_sms_code);
        loginButton = (TextView) findViewById(R.id.tv_login);
        captchaContainer = (RelativeLayout) findViewById(R.id.rl_captcha);
        mobileClearButton = (ImageView) findViewById(R.id.iv_mobile_clear);
    }

    final boolean isActivityGone() {
        // && binds tighter than ||, so this is finishing, or destroyed on API 17 and later; older
        // devices check only finishing.
        return activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    final void doLogin() {
        // Each failed check shows a toast and stops before the keyboard is hidden or any request
        // is sent.
        if (!phoneValid) {
            UserErrorToaster.showErrorToast(R.string.please_enter_the_correct_phone_number);
            return;
        }

        if (!codeValid) {
            UserErrorToaster.showErrorToast(R.string.please_enter_the_correct_verification_code);
            return;
        }
        ScreenUtils.hideSoftInput(activity);
        // 手机号短信登录
        String mobile = mobileEdit.getText().toString();
        String code = smsCodeEdit.getText().toString();
        if (useTokenLogin) {
            // An empty token falls back to XMParams.getLoginToken().
            if (TextUtils.isEmpty(token)) {
                token = XMParams.getLoginToken();
            }
            loginHelper.verifySmsCode(token, mobile, code, 1);
        } else {
            // When the captcha is showing, registration waits until it has passed; both branches
            // here return before showLoadingDialog(2).
            if (captchaContainer.getVisibility() == VISIBLE) {
                if (captchaPassed) {
                    loginHelper.registerAccount(mobile, code, captchaCode, captchaScene, captchaChannel);
                    return;
                } else {
                    UserErrorToaster.showErrorToast(R.string.captcha_error);
                    return;
                }
            } else {
                loginHelper.registerAccount(mobile, code, captchaCode, captchaScene, captchaChannel);
            }
        }

        // Reached only by the token path and the hidden-captcha path.
        showLoadingDialog(2);
    }

    private void requestSms() {
        // An invalid phone number does nothing at all: there is no toast and no dialog.
        if (phoneValid) {
            showLoadingDialog(1);
            String phone = mobileEdit.getText().toString();
            // Accounts that only have another platform for type 1 go through AccountCheckRequest;
            // all others request a "login" SMS code directly.
            if (AccountManager.getInstance(activity).hasOnlyOtherPlatform(1)) {
                requestSmsCode(phone);
            } else {
                String type = "login";
                loginHelper.sendSmsCode(phone, type);
            }
        }
    }

    public void hideLoadingDialog() {
        if (isActivityGone()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog(int type) {
        if (isActivityGone()) {
            return;
        }

        // The dialog is created once and reused; each call resets its message.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(activity);
        }
        String loadingText = "";

        // Only type 2 gets the logining text; type 1 and any other value show an empty message.
        if ((type == 2)) {
            loadingText = activity.getString(R.string.logining);
        }
        loadingDialog.setMessage(loadingText);
        loadingDialog.show();
    }


    @Override
    public void onLoginCancel() {
        hideLoadingDialog();
        smsCodeButton.setEnabled(false);
        // 1 * 60 * 1000 is 60000 ms ticking every 1000 ms, so the SMS button stays disabled until
        // onFinish, about one minute later.
        countDownTimer = new MobileLoginView.SmsCountDownTimer(1 * 60 * 1000, 1 * 1000);
        countDownTimer.start();
    }

    @Override
    public void onLoginFailed(String resCode, String msg) {
        hideLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
        // Reported with fixed codes: request type "3", result "1", and empty data and trace id.
        LoginErrorReporter.reportLoginError("3", "1", "", "");
    }

    @Override
    public void onLoginSuccess() {
        hideLoadingDialog();
        UserErrorToaster.showErrorToastFor(R.string.login_success, 0);
        // With no listener, the view closes the host activity itself.
        if (listener != null) {
            listener.onLoginSuccess();
        } else {
            activity.finish();
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            // Set to null so that a second call is a no-op.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onLoginResult(String resCode, String msg) {
        hideLoadingDialog();
        // "20" shows the captcha, creating it only on the first time, then falls through to clear
        // the SMS code. "96", "911" and "105" open their dialogs and return with the code kept.
        // Any other code, including null, toasts a non-empty message and clears the code.
        if ("20".equals(resCode)) {
            if (listener != null) {
                listener.onCaptchaRequired();
            }

            if (captchaWebView == null) {
                showCaptcha();
            }
            captchaContainer.setVisibility(View.VISIBLE);
        } else if ("96".equals(resCode)) {
            DialogFactory.showActionSheetNoCancel(activity, msg, "", new LoginTypeCallback(this)).show();
            return;
        } else if (TextUtils.equals("911", resCode)) {
            LoginNavigator.showRecoverAccountDialog(ActivityStack.top(), msg, new AuthCallback(this));
            return;
        } else if (TextUtils.equals("105", resCode)) {
            LoginNavigator.showContactServiceDialog(ActivityStack.top(), msg, new EmptyAuthCallback(this));
            return;
        } else {
            if (!TextUtils.isEmpty(msg)) {
                UserErrorToaster.showErrorMessage(msg);
            }
        }
        smsCodeEdit.setText("");
    }

    /**
     * 初始化协议和隐私政策
     */
    public void initAgreementLinks() {
        // Both views must exist in view_mobile_login, because they are used without a null check.
        TextView agreementTv = (TextView) findViewById(R.id.tv_service_agreement);
        TextView privacyTv = (TextView) findViewById(R.id.tv_privacy_policy);

        agreementTv.setOnClickListener(this);
        privacyTv.setOnClickListener(this);

        agreementBound = true;
    }

    class SmsCountDownTimer extends CountDownTimer {
        /**
         * Appended to the whole seconds left: 59000 ms shows as "59s".
         */
        String unitSuffix = "s";

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets its original text and colour back and is
            // tapped to enable again.
            smsCodeButton.setText(activity.getString(R.string.agame_smscode));
            smsCodeButton.setEnabled(true);
            smsCodeButton.setTextColor(getResources().getColor(R.color.login_text_color_bottom_light));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the partial second, so 59500 ms shows "59s".
            String time = (millisUntilFinished / 1000) + unitSuffix;
            smsCodeButton.setText(time);
            smsCodeButton.setTextColor(getResources().getColor(R.color.bind_moblie_content));

        }
    }


    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Taps that the throttle rejects are ignored for every button in the form.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_get_smscode:
                requestSms();
                break;
            case R.id.tv_login:
                doLogin();
                break;
            case R.id.tv_service_agreement:
                AppNavigator.openH5Url(activity, UrlConfig.userAgreementUrl);
                break;
            case R.id.tv_privacy_policy:
                AppNavigator.openH5Url(activity, UrlConfig.privacyPolicyUrl);
                break;
            case R.id.iv_mobile_clear:
                // Only the text is cleared here; phoneValid is not set directly in this method.
                mobileEdit.setText("");
                break;
            default:
                break;
        }
    }

    public void setMobileLoginListener(MobileLoginListener listener) {
        this.listener = listener;
    }

    public interface MobileLoginListener {
        void onCaptchaRequired();
        void onLoginSuccess();
    }
}
