/*
 * Switches youth mode with a password. onCreate wires the views and a JuvenilePassRequest that
 * reports back to this activity. refreshStatus shows the state held by AccountManager, and onClick
 * chooses the request from that state. Both result callbacks funnel into onResult, which changes
 * the stored status only when the server answers code 0.
 */
package com.pelraria.busniess.youngster;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.account.im.AccountManager;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.youngster.callback.VerifyCallback;
import com.pelraria.busniess.youngster.request.JuvenilePassRequest;
import com.pelraria.toast.UserErrorToaster;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

/**
 * Youth-mode settings. With youth mode off, a password turns it on (set_juvenile); with it on,
 * the same password turns it off again (verify_juvenile). Code 0 is success.
 */
public class YoungSterSetActivity extends BaseActivity implements View.OnClickListener, VerifyCallback {

    private TextView statusText;
    private EditText passwordInput;
    private TextView submitButton;
    private JuvenilePassRequest request;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youngster_set);
        statusText = findViewById(R.id.tv_youngster_status);
        passwordInput = findViewById(R.id.et_youngster_pass);
        submitButton = findViewById(R.id.tv_youngster_submit);
        submitButton.setOnClickListener(this);
        // The request holds this activity as its VerifyCallback, so results arrive in onVerified
        // and onRejected below.
        request = new JuvenilePassRequest(this);
        // Runs after the views are found, since it writes to all three of them.
        refreshStatus();
    }

    private void refreshStatus() {
        boolean on = AccountManager.getInstance(this).isJuvenile();
        statusText.setText(on ? R.string.youngster_mode_on : R.string.youngster_mode_off);
        submitButton.setText(on ? R.string.youngster_turn_off : R.string.youngster_turn_on);
        // Clears the password field, so after a successful switch the old password does not stay
        // in the box.
        passwordInput.setText("");
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Input that is only whitespace trims to empty and is refused with a toast before any
        // request is sent.
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            UserErrorToaster.showErrorToast(R.string.youngster_enter_password);
            return;
        }
        // The state is read again at click time rather than cached, so it follows whatever
        // onResult last stored.
        if (AccountManager.getInstance(this).isJuvenile()) {
            request.verifyPasswordAlt(password);
        } else {
            request.verifyPassword(password);
        }
    }

    /**
     * Result of turning youth mode off.
     */
    @Override
    public void onVerified(int resultCode, String reason) {
        // "0" is the status stored once youth mode is off.
        onResult(resultCode, reason, "0");
    }

    /**
     * Result of turning youth mode on.
     */
    @Override
    public void onRejected(int resultCode, String reason) {
        // "1" is the status stored once youth mode is on.
        onResult(resultCode, reason, "1");
    }

    private void onResult(int resultCode, String reason, String newStatus) {
        if (resultCode == 0) {
            AccountManager.getInstance(this).setJuvenileStatus(newStatus);
            refreshStatus();
        } else if (!TextUtils.isEmpty(reason)) {
            UserErrorToaster.showErrorMessage(reason);
        }
    }
}
