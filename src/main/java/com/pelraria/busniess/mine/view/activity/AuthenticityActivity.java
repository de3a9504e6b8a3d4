/*
 * Entry screen for identity authentication. It observes the global event dispatcher from creation
 * until destruction, and closes itself when an event with code 39 arrives. The start button is
 * gated by the status held in AuthManager, which is refreshed when the screen is set up and again
 * when it is destroyed.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.mine.view.camera.AuthenCameraActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class AuthenticityActivity extends BaseActivity implements View.OnClickListener, Observer {
    private TitleBar titleBar;
    private Button startButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authen);
        initViews();
        setupViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        startButton = (Button) findViewById(R.id.btn_start_author_id);
        // Registration here pairs with deleteObserver in onDestroy; without that removal, the
        // dispatcher would keep this activity referenced after it closes.
        EventDispatcher.getInstance().addObserver(this);
    }

    private void setupViews() {
        titleBar.setTitelText(getString(R.string.authenticity));
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new AuthenticityBackListener(this));
        startButton.setOnClickListener(this);
        // Refreshes the user's auth info with no callback, so the status read on click may still
        // be the older value if the load has not finished.
        AuthManager.getInstance().loadUserInfo(null);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (v.getId() == R.id.btn_start_author_id) {
            // Status "1" and "3" each show a message instead of proceeding; every other value,
            // including null, opens the camera screen.
            String level = AuthManager.getInstance().getAuthStatus();
            if ("1".equals(level)) {
                UserErrorToaster.showErrorMessage("无需重新认证");
            } else if ("3".equals(level)) {
                UserErrorToaster.showErrorMessage("审核中");
            } else {
                startActivity(new Intent(this, AuthenCameraActivity.class));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
        // The status is reloaded on exit so later screens see any change made during this flow.
        AuthManager.getInstance().loadUserInfo(null);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) arg;
            // Only a TaggedValue with code 39 closes the screen. The finishing check avoids
            // calling finish on an activity that is already closing.
            if (value.getCode() == 39) {
                if (!isFinishingOrDestroyed()) {
                    finish();
                }
            }
        }
    }
}
