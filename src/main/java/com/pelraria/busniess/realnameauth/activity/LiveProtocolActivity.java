/*
 * Shows the live protocol as an H5 page and lets the user continue only after ticking the agree
 * box. The CommonH5View is created in code, added to the h5_container layout and given the page by
 * loadProtocolPage. A tap on next while agreed reports agreement through ProtocolApi when the
 * stored status is "0", sends event 55 on EventDispatcher and closes the screen.
 */
package com.pelraria.busniess.realnameauth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.app.config.url.UrlConfig;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.faceauth.request.ProtocolApi;
import com.pelraria.bridge.model.BridgeResult;
import com.xyz.qingtian.R;

public class LiveProtocolActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout contentContainer;
    private ImageView agreeCheckBox;
    private TextView nextStepButton;
    private CommonH5View protocolH5View;
    private boolean isAgreed = false;

    private void reportProtocolStatus() {
        // The "live_protocol_status" preference defaults to "0", so a missing value counts as not
        // reported and agreeLiveProtocol is called; any other stored value skips the call.
        if (TextUtils.equals(SharedPrefsHelper.getString3("live_protocol_status", "0"), "0")) {
            ProtocolApi.agreeLiveProtocol();
        }
    }

    /**
     * The page is loaded by sending the H5 view a successful BridgeResult titled with
     * the live protocol page's url.
     */
    private void loadProtocolPage() {
        BridgeResult bridgeResult = new BridgeResult();
        bridgeResult.setTitle(UrlConfig.liveProtocolUrl);
        bridgeResult.setSuccess(true);
        protocolH5View.sendResult(bridgeResult);
    }

    private void initViews() {
        contentContainer = (FrameLayout) findViewById(R.id.h5_container);
        agreeCheckBox = (ImageView) findViewById(R.id.agree_check_box);
        nextStepButton = (TextView) findViewById(R.id.next_step);
        // The view is built with this activity and added to the container at runtime;
        // loadProtocolPage runs after initViews in onCreate because it needs protocolH5View to be
        // set.
        protocolH5View = new CommonH5View(this);
        contentContainer.addView(protocolH5View);
        agreeCheckBox.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.agree_check_box:
                // isAgreed starts false and each tap flips it; the checkbox image and the next
                // button's background change together, so the button looks enabled only while
                // agreed.
                isAgreed = !isAgreed;
                if (isAgreed) {
                    agreeCheckBox.setImageResource(R.drawable.live_protocol_agreed);
                    nextStepButton.setBackgroundResource(R.drawable.live_protocol_jump);
                    return;
                } else {
                    agreeCheckBox.setImageResource(R.drawable.live_protocol_unagreed);
                    nextStepButton.setBackgroundResource(R.drawable.live_protocol_unable_jump);
                    return;
                }
            case R.id.next_step:
                if (isAgreed) {
                    // Agreement is reported before event 55 is sent and the screen finishes.
                    reportProtocolStatus();
                    EventDispatcher.getInstance().sendEvent(55);
                    finish();
                    return;
                }
                // A tap on next while unagreed reaches the end of the method without any feedback.
                break;
            default:
                return;
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_protocol);
        initViews();
        loadProtocolPage();
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
