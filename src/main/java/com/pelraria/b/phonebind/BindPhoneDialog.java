/*
 * Shows a modal dialog that binds a phone number to the logged-in account by SMS code.
 * showIfNeeded decides whether the dialog is wanted and creates it over the top activity.
 * showDialog must run before any request, because it creates the SmsLoginRequest presenter that
 * requestSmsCode and submitPhoneBind call. The presenter answers through the LoginListener
 * methods, which close the progress dialog and then show an error, close the dialog, or start the
 * resend countdown. The static shown flag, cleared by PhoneBindDismissListener, stops showIfNeeded
 * from creating a second dialog while one is up.
 */
package com.pelraria.b.phonebind;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.domain.ActivityStack;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

public class BindPhoneDialog extends BaseDialog implements View.OnClickListener, LoginListener {

    private EditText phoneInput;
    private EditText smsCodeInput;
    ImageView clearPhoneView;
    TextView smsButton;
    private TextView nextView;
    private TextView titleView;
    private TextView noticeView;
    private ImageView closeView;

    private LoadingDialog progressDialog;
    private SmsCountDownTimer countDownTimer;
    private SmsLoginRequest presenter;

    /**
     * Both start false and nothing in this class sets them. So submitPhoneBind refuses every
     * submit until code outside this class marks the inputs valid.
     */
    boolean phoneValid;
    boolean codeValid;
    private OnDoneListener onDoneListener;

    /**
     * Static so that it spans instances. showIfNeeded sets it before showing, and it is cleared on
     * dismiss or on a failed show.
     */
    static boolean shown;

    public BindPhoneDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public BindPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.initViews(context);
    }

    private void initViews(final Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout size is ignored. The window attributes
        // set below give the dialog full width and content height instead.
        View view = inflater.inflate(R.layout.dialog_to_bind_phone, null);
        titleView = view.findViewById(R.id.tv_title);
        noticeView = view.findViewById(R.id.tv_notice_title);
        closeView = view.findViewById(R.id.im_close);
        this.setContentView(view);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        nextView = view.findViewById(R.id.tv_next);
        phoneInput = view.findViewById(R.id.et_mobile);
        smsButton = view.findViewById(R.id.tv_get_smscode);
        smsCodeInput = view.findViewById(R.id.et_sms_code);
        clearPhoneView = view.findViewById(R.id.iv_mobile_clear);

        // The close, next, send-code and clear views all route to onClick, which switches on the
        // view id.
        closeView.setOnClickListener(BindPhoneDialog.this);
        nextView.setOnClickListener(BindPhoneDialog.this);
        smsButton.setOnClickListener(BindPhoneDialog.this);
        clearPhoneView.setOnClickListener(this);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        smsCodeInput.addTextChangedListener(new SmsCodeTextWatcher(this));

    }

    /**
     * Shows the dialog over the top activity when all of these hold:
     * XMParams.isLoggedIn(), the chosen config equals "2", there is no login info for
     * platform 1, and no dialog is showing. Returns true whenever these conditions hold, even if
     * there was no activity to show it on.
     */
    public static boolean showIfNeeded() {
        AccountManager am = AccountManager.getInstance(AppGlobals.getContext());
        LoginInfo loginInfo = am.getLoginInfo(1);

        // The new-user config is read first and is used as is for new users. Only the exact string
        // "2" enables the dialog, so the empty default keeps it hidden.
        String configNew = SharedPrefsHelper.getString3("polling_bind_phone_config_new", "");
        // old users read the old config
        String config = !am.isNewUser() ? SharedPrefsHelper.getString3("polling_bind_phone_config_old", "") : configNew;

        if (XMParams.isLoggedIn()
                && TextUtils.equals("2", config)
                && loginInfo == null
                && !shown) {


            Activity context = ActivityStack.top();
            if (context != null) {
                BindPhoneDialog dialog = new BindPhoneDialog(context);
                dialog.setOnDismissListener(new PhoneBindDismissListener());
                try {
                    // Set before showing so that an exception from show can reset it. If no
                    // activity is on top, shown stays false but the method still returns true.
                    shown = true;
                    dialog.showDialog();
                } catch (Exception e) {
                    shown = false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    final void submitPhoneBind() {
        // The code is checked before the phone number, so when both are invalid only the code
        // error is shown.
        if (!this.codeValid) {
            UserErrorToaster.showErrorToast(R.string.please_enter_the_correct_verification_code);
        } else if (!this.phoneValid) {
            UserErrorToaster.showErrorToast(R.string.please_enter_the_correct_phone_number);
        } else {
            String phoneNumber = this.phoneInput.getText().toString();
            String smsCode = this.smsCodeInput.getText().toString();
            AccountManager am = AccountManager.getInstance(this.getContext());
            int loginPlatform = am.getCurPlatform();
            // Progress is shown before the request. Each LoginListener callback below dismisses it
            // again.
            this.showProgress();
            this.presenter.loginWithSmsToken(phoneNumber, smsCode, loginPlatform);
        }
    }

    private void requestSmsCode() {
        this.showProgress();
        String phoneNumber = this.phoneInput.getText().toString().trim();
        // The number is trimmed here but not in submitPhoneBind, and is sent with the fixed tag
        // "bind". presenter is null until showDialog has run.
        this.presenter.sendSmsCode(phoneNumber, "bind");
    }

    /**
     * Checks isShowing so that callbacks can call it even when no progress dialog was ever shown.
     */
    public void dismissProgress() {

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

    }

    @Override
    public void onLoginFailed(String tip, String result) {
        this.dismissProgress();
        if (!TextUtils.isEmpty(result)) {
            UserErrorToaster.showErrorMessage(result);
        }

    }

    @Override
    public void onLoginSuccess() {
        this.dismissProgress();
        UserErrorToaster.showErrorToast(R.string.bind_susscess);
        // When the dialog was created by showIfNeeded, this dismiss triggers
        // PhoneBindDismissListener, which clears shown.
        this.dismiss();
    }

    public void showDialog() {
        this.presenter = new SmsLoginRequest(this.getContext(), this);
        this.show();
    }


    @Override
    public void onLoginResult(String code, String result) {
        this.dismissProgress();
        if (!TextUtils.isEmpty(result)) {
            UserErrorToaster.showErrorMessage(result);
        }
        // The code field is cleared after any reported result, so a new code has to be typed.
        this.smsCodeInput.setText("");
    }

    public void showProgress() {
        if (this.progressDialog == null) {
            // Created on first use and reused for every later request. The message is set again
            // each time it is shown.
            this.progressDialog = ToastFactory.createSharpToast(this.getContext());
        }
        this.progressDialog.setMessage(ResourceUtils.getResourceString(R.string.binding));
        this.progressDialog.show();
    }

    @Override
    public void onLoginCancel() {
        this.dismissProgress();
        // Locks the send-code button for 60000 ms, with a tick every 1000 ms.
        // SmsCountDownTimer.onFinish re-enables it.
        this.smsButton.setEnabled(false);
        this.countDownTimer = new SmsCountDownTimer(60000L, 1000L);
        this.countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Clicks rejected by ClickThrottle are dropped before any action, close included.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_mobile_clear:
                this.phoneInput.setText("");
                break;
            case R.id.tv_get_smscode:
                this.requestSmsCode();
                break;
            case R.id.tv_next:
                this.submitPhoneBind();
                break;
            case R.id.tv_got_it:
                this.dismiss();
                if (this.onDoneListener != null) {
                    this.onDoneListener.onDone();
                }
                break;
            case R.id.im_close:
                this.dismiss();
            default:
        }
    }


    public interface OnDoneListener {
        void onDone();
    }


    /**
     * An inner class so it can update the dialog's smsButton directly.
     */
    class SmsCountDownTimer extends CountDownTimer {

        String unit = "s";

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            smsButton.setText(ResourceUtils.getResourceString(R.string.get_smscode));
            smsButton.setEnabled(true);
            smsButton.setTextColor(ResourceUtils.getColor2(R.color.login_text_color_bottom_light));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts to whole seconds by truncation. For example, 42700 ms left becomes 42 and
            // shows "42s".
            millisUntilFinished /= 1000L;
            smsButton.setText(millisUntilFinished + unit);
            smsButton.setTextColor(ResourceUtils.getColor2(R.color.bind_moblie_content));
        }
    }

}
