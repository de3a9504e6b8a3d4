/*
 * Embeds the one-key login form. It inflates its layout, wires the login button and an other-login
 * link to one throttled click handler, and builds the agreement prompt with three tappable links.
 * It also receives OneKeyLoginListener events: success shows a toast and failure shows the
 * message, and both are forwarded to the LoginCallback that the hosting activity registers.
 * setLoginCallback must be called before any login event arrives, because the handlers call
 * loginCallback without a null check.
 */
package com.pelraria.busniess.login.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.busniess.login.OneKeyLoginContract;
import com.pelraria.login.auth.OneKeyLoginManager;
import com.pelraria.busniess.login.view.activity.AKeyLoginActivity;
import com.pelraria.busniess.nativeh5.navigator.H5Navigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class AkeyLoginView extends LinearLayout implements View.OnClickListener, OneKeyLoginContract.OneKeyLoginListener {

    private Activity activity;
    private TextView agreementText;
    private Button loginButton;
    private TextView mobileText;
    private TextView otherLoginText;
    private AKeyLoginActivity.LoginCallback loginCallback;

    public AkeyLoginView(Context context) {
        super(context);
        init(context);
    }

    public AkeyLoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AkeyLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Throws ClassCastException if the view is created with a non-Activity context, and
        // activity is later used for strings, colors and opening pages.
        activity = (Activity) context;
        inflate(context, R.layout.view_akey_login, this);
        initViews();
        bindListeners();
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.btn_login);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        otherLoginText = (TextView) findViewById(R.id.tv_other);
        // Both clickable views share this object's onClick, which tells them apart by view id.
        otherLoginText.setOnClickListener(this);
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
    }

    private void getSiTokenLogin(){
    }

    private void onLoginClick() {
    }


    @Override
    public void onPrepared() {

    }

    /**
     * Fills in the mobile text and builds the prompt for the given operator type. A value of 1 or
     * 2 picks a prompt string and a terms address, and any other value leaves both empty.
     */
    public void setupAgreement(String mobile, int operatorType) {
        mobileText.setText(mobile);
        // LinkMovementMethod is what makes the ClickableSpans below respond to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        String loginText = "";
        String agreementUrl = "";
        switch (operatorType) {
            case 1:
                loginText = activity.getString(R.string.cmcc_a_key_login_prompt);
                agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";
                break;
            case 2:
                loginText = activity.getString(R.string.unicom_a_key_login_prompt);
                agreementUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
                break;
        }
        // links for the user agreement, privacy policy and operator terms inside the prompt text
        SpannableString spannableString = new SpannableString(loginText);
        // The offsets are fixed character positions: characters 7–12, 14–19 and 22–31 become
        // links. Each prompt string resource must therefore place its link words there and be at
        // least 32 characters long, or setSpan throws.
        spannableString.setSpan(new LinkSpan(UrlConfig.userAgreementUrl), 7, 13, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new LinkSpan(UrlConfig.privacyPolicyUrl), 14, 20, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new LinkSpan(agreementUrl), 22, 32, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setText(spannableString);
    }

    @Override
    public void onTokenReceived(String token, String operatorType) {
    }

    @Override
    public void onLoginSuccess() {
        ToastUtils.show(R.string.login_success);
        // Hands control back to the activity, which closes loading, calls logout and finishes.
        loginCallback.onLoginSuccess();
    }

    @Override
    public void onLoginFailed(String t, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        // A failure only closes the loading dialog, and the screen stays open.
        loginCallback.onDismissLoading();
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Repeated taps that fall within ClickThrottle's window are dropped.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_login) {
            onLoginClick();
        } else if (id == R.id.tv_other) {
            // Opens the last-used login flow through OneKeyLoginManager, with no extra bundle.
            OneKeyLoginManager.getInstance(activity).launchLastLogin(activity, null);
        }
    }

    public void setLoginCallback(AKeyLoginActivity.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Opens its URL through H5Navigator when tapped, and is drawn without an underline in the
     * service-text color.
     */
    private class LinkSpan extends ClickableSpan {
        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            H5Navigator.open(AkeyLoginView.this.activity, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(AkeyLoginView.this.activity.getResources().getColor(R.color.a_key_login_color_text_service));
        }
    }
}
