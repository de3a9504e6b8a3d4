/*
 * Offers one-key binding of a phone number. onCreate reads operatorType and secureMobile from the
 * intent, then sets up the title bar, the agreement prompt with its links and the LoginPresenter,
 * and finally the click listeners. Tapping the bind button checks the network, shows a binding
 * dialog and asks AutoLoginManager for a token. That token goes with the SIM operator type to
 * presenter.bindMobile, and the outcome arrives through the OneKeyLoginListener methods here. A
 * token failure and the other-mobile link both switch to BindMobileActivity and finish this
 * screen.
 */
package com.pelraria.busniess.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import app.sim.SimInfo;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.busniess.login.OneKeyLoginContract;
import com.pelraria.busniess.login.presenter.LoginPresenter;
import com.pelraria.busniess.nativeh5.navigator.H5Navigator;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.StringUtils;
import com.sh.sdk.shareinstall.autologin.AutoLoginManager;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginListener;
import com.xyz.qingtian.R;

public class AKeyBindMobileActivity extends BaseActivity implements View.OnClickListener, OneKeyLoginContract.OneKeyLoginListener {
    private final Context context = this;
    private Activity activity;
    private TextView mobileText;
    private TextView agreementText;
    private Button bindButton;
    private LinearLayout otherMobileLayout;
    private String operatorType;
    private String secureMobile;
    /**
     * Passed to showLoading so that the dialog shows the binding message.
     */
    private final int bindType = 2;
    private LoadingDialog loadingDialog;
    private LoginPresenter presenter;

    private void initViews() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftImgBtnVisible(false);
        titleBar.setLeftBtnOnClickListener(new TitleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        bindButton = (Button) findViewById(R.id.btn_login);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
        otherMobileLayout = (LinearLayout) findViewById(R.id.ll_other_mobile);
    }

    /**
     * Must run after initViews and after onCreate has read the intent extras, since it uses the
     * views, secureMobile and operatorType.
     */
    private void setupAgreement() {
        if (!StringUtils.isEmpty(secureMobile)) {
            mobileText.setText(secureMobile);
        }
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // The presenter is created here whatever the operator type, with this activity as its
        // listener.
        presenter = new LoginPresenter(context, this);
        if (!TextUtils.isEmpty(operatorType)) {
            String loginText = "";
            String agreementUrl = "";
            // The operator type arrives here as a string. "2" and "3" pick the prompt and terms
            // page, unlike AkeyLoginView's int codes 1 and 2, and other values leave the prompt
            // empty.
            switch (operatorType) {
                case "2":
                    loginText = activity.getString(R.string.cmcc_a_key_login_prompt);
                    agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";
                    break;
                case "3":
                    loginText = activity.getString(R.string.unicom_a_key_login_prompt);
                    agreementUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
                    break;
            }
            // links for the user agreement, privacy policy and operator terms inside the prompt text
            SpannableString spannableString = new SpannableString(loginText);
            // Uses the same fixed offsets as the login view. The prompt string must be at least 32
            // characters long, with its link words at positions 7–12, 14–19 and 22–31.
            spannableString.setSpan(new LinkSpan(UrlConfig.userAgreementUrl), 7, 13, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new LinkSpan(UrlConfig.privacyPolicyUrl), 14, 20, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new LinkSpan(agreementUrl), 22, 32, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            agreementText.setText(spannableString);
        }
    }

    private void bindListeners() {
        bindButton.setOnClickListener(this);
        otherMobileLayout.setOnClickListener(this);
    }

    private void startOneKeyBind() {
        // Without a connection, only the bad-network toast is shown and no dialog is opened.
        if (NetworkUtils.isNetworkConnected(context)) {
            showLoading(bindType);
            AutoLoginManager.getInstance().doAvoidPwdLogin(this, new AvoidPwdLoginListener() {
                @Override
                public void onGetLoginTokenSuccess(String token, String secureMobile, String appId) {
                    // An operator type of 0 from SimInfo is sent as 1, and any other value is sent
                    // unchanged.
                    int type = SimInfo.getInstance(context).getOperatorType();
                    if (type == 0) {
                        type = 1;
                    }
                    presenter.bindMobile(token, secureMobile, type);
                }

                @Override
                public void onOtherWayLogin() {
                    // Only the dialog is closed, and the screen stays open.
                    dismissLoading();
                }

                @Override
                public void onGetLoginTokenFaild(String code, String msg, String desc) {
                    // Shows a failure toast, then opens BindMobileActivity in place of this
                    // screen.
                    dismissLoading();
                    ToastUtils.show("一键绑定失败，请更换其他方式");
                    BindMobileActivity.start(context);
                    finish();
                }
            });
        } else {
            ToastUtils.show(R.string.bad_net_work);
        }
    }

    private boolean isActivityGone() {
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        return isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
    }

    @Override
    public void onPrepared() {
        dismissLoading();
    }

    /**
     * Creates the dialog lazily and reuses it afterwards. Type 2 shows the binding text and any
     * other type shows an empty message. Nothing is shown once the activity is finishing or
     * destroyed.
     */
    public void showLoading(int type) {
        if (isActivityGone()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
        }
        if (type == 2) {
            loadingDialog.setMessage(this.getString(R.string.binding));
        } else {
            loadingDialog.setMessage("");
        }
        loadingDialog.show();
    }

    /**
     * Closes the loading dialog and shows msg if it is non-empty; the token parameter is not used
     * here.
     */
    @Override
    public void onTokenReceived(String t, String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onLoginSuccess() {
        // On a successful bind the dialog is closed, a success toast is shown and the screen
        // finishes.
        dismissLoading();
        ToastUtils.show(R.string.bind_susscess);
        finish();
    }

    @Override
    public void onLoginFailed(String t, String msg) {
        // Keeps the screen open, unlike a token failure, which leaves for BindMobileActivity.
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    public void dismissLoading() {
        // Uses the same guard as showLoading: nothing is touched once the activity is going away,
        // and a dialog that was never created is skipped.
        if (isActivityGone()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_login) {
            startOneKeyBind();
        } else if (id == R.id.ll_other_mobile) {
            // Choosing another number replaces this screen with BindMobileActivity.
            BindMobileActivity.start(context);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_key_bind_mobile);
        activity = this;
        Intent intent = getIntent();
        if (intent != null) {
            operatorType = intent.getStringExtra("operatorType");
            secureMobile = intent.getStringExtra("secureMobile");
        }
        initViews();
        setupAgreement();
        bindListeners();
    }

    /**
     * Works the same as the link span in AkeyLoginView: no underline, the service-text color, and
     * it opens the URL through H5Navigator.
     */
    private class LinkSpan extends ClickableSpan {
        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            H5Navigator.open(activity, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(activity.getResources().getColor(R.color.a_key_login_color_text_service));
        }
    }
}
