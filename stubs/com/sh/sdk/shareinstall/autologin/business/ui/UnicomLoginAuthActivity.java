// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.business.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.sdk.shareinstall.autologin.bean.UnicomAuthThemeConfigModel;
import com.sh.sdk.shareinstall.autologin.business.AuthManager;
import com.sh.sdk.shareinstall.autologin.business.callback.AuthCallback;

/**
 * The Unicom one-key login page, drawn from the app's theme: the masked number, the login
 * button, "another way", and the privacy terms to accept. Login answers onAuthorize("3"); another
 * way or back answers onCancel("3").
 */
public class UnicomLoginAuthActivity extends Activity {

    private static final String ACCOUNT_TYPE = "3";
    private static Activity current;

    /** The open page, or null. */
    public static Activity getCurrentPage() {
        return current;
    }

    private CheckBox privacyCheck;
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        UnicomAuthThemeConfigModel theme = AuthManager.getInstance().getThemeConfig();
        if (theme == null) {
            theme = new UnicomAuthThemeConfigModel();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);

        TextView nav = new TextView(this);
        nav.setBackgroundColor(theme.getNavColor());
        nav.setText(theme.getNavText());
        nav.setTextColor(theme.getNavTextColor());
        nav.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.getNavTextSize() > 0 ? theme.getNavTextSize() : 15);
        nav.setGravity(Gravity.CENTER);
        root.addView(nav, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        if (!theme.isLogoHidden()) {
            ImageView logo = new ImageView(this);
            int logoRes = resource(theme.getLogoImg(), theme.getLogoImgType());
            if (logoRes != 0) {
                logo.setImageResource(logoRes);
            }
            root.addView(logo, new LinearLayout.LayoutParams(dp(theme.getLogoWidth()), dp(theme.getLogoHeight())));
        }

        TextView number = new TextView(this);
        number.setText(AuthManager.getInstance().getMobile());
        number.setTextColor(theme.getNumberColor());
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.getNumberSize() > 0 ? theme.getNumberSize() : 18);
        root.addView(number);

        Button login = new Button(this);
        login.setText(theme.getLogBtnText() == null ? "One-key login" : theme.getLogBtnText());
        login.setTextColor(theme.getLogBtnTextColor());
        int buttonRes = resource(theme.getLogBtnPname(), "drawable");
        if (buttonRes != 0) {
            login.setBackgroundResource(buttonRes);
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!privacyCheck.isChecked()) {
                    Toast.makeText(UnicomLoginAuthActivity.this, privacyCheck.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                answer(true);
            }
        });
        root.addView(login, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView other = new TextView(this);
        other.setText(theme.getOtherText());
        other.setTextColor(theme.getOtherTextColor());
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
        root.addView(other);

        privacyCheck = new CheckBox(this);
        privacyCheck.setChecked(theme.isPrivacyState());
        privacyCheck.setText(privacyText(theme));
        privacyCheck.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(privacyCheck);
        setContentView(root);
    }

    private CharSequence privacyText(UnicomAuthThemeConfigModel theme) {
        String text = theme.getPrivacyText() == null ? "" : theme.getPrivacyText();
        SpannableString spannable = new SpannableString(text);
        link(spannable, theme.getBasePrivacyStart(), theme.getBasePrivacyEnd(), null, theme.getPrivacyLinkColor());
        link(spannable, theme.getCustomPrivacyStart(), theme.getCustomPrivacyEnd(), theme.getCustomPrivacyUrl(), theme.getPrivacyLinkColor());
        return spannable;
    }

    private static void link(SpannableString text, int start, int end, String url, int color) {
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (url != null && !url.isEmpty()) {
            text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private int resource(String name, String type) {
        return name == null || type == null ? 0 : getResources().getIdentifier(name, type, getPackageName());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void answer(boolean authorize) {
        if (answered) {
            return;
        }
        answered = true;
        AuthCallback callback = AuthManager.getInstance().getCallback();
        if (callback != null) {
            if (authorize) {
                callback.onAuthorize(ACCOUNT_TYPE);
            } else {
                callback.onCancel(ACCOUNT_TYPE);
            }
        }
        if (!authorize) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
