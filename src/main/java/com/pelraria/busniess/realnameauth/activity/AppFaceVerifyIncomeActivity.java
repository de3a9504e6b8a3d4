/*
 * Lists the account's verification entries: real-name, real-person and, only when AccountManager
 * reports sex "0", video. Each tap is routed by the statuses AuthManager holds. The status is
 * loaded on the first onResume through requestAuthStatus and is reloaded after any tap that ends
 * in an error toast instead of opening a screen. Between onCreate and onDestroy the screen is
 * registered with EventDispatcher and closes itself on event code 39, the code
 * AuthenticityResultActivity sends when its check has passed.
 */
package com.pelraria.busniess.realnameauth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.mine.view.activity.AuthenticityActivity;
import com.pelraria.busniess.mine.view.activity.VideoAuthActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.mine.service.impl.VideoPublishManager;
import com.pelraria.common.drawable.ActivityNavigator;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class AppFaceVerifyIncomeActivity extends BaseActivity implements View.OnClickListener, Observer {
    private TitleBar titleBar;
    private RelativeLayout realNameAuthLayout;
    private RelativeLayout realManAuthLayout;
    private RelativeLayout videoAuthLayout;
    TextView authenStateText;
    TextView realNameStatusText;
    TextView videoAuthStatusText;
    /**
     * All three entries check this first; while it is true, a tap only shows the 网络异常 toast and
     * calls requestAuthStatus, so no sub-screen opens.
     */
    boolean isNetworkError;
    /**
     * Lets onResume tell the first resume from a return; only the first one calls
     * requestAuthStatus directly.
     */
    private boolean isFirstResume = true;

    private void initViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        realNameAuthLayout = findViewById(R.id.rl_real_name_auth);
        authenStateText = findViewById(R.id.tv_authen_state);
        realNameStatusText = findViewById(R.id.tv_real_name_status);
        realManAuthLayout = findViewById(R.id.rl_real_man_auth);
        videoAuthLayout = findViewById(R.id.rl_video_auth);
        videoAuthStatusText = findViewById(R.id.tv_video_auth_status);
        realNameAuthLayout.setOnClickListener(this);
        realManAuthLayout.setOnClickListener(this);
        videoAuthLayout.setOnClickListener(this);
        titleBar.setTitelText("我的认证");
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new TitleBarFinishListener(this));
        // TextUtils.equals accepts null, so a missing sex value hides the video entry just like
        // any value other than "0".
        if (TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            videoAuthLayout.setVisibility(View.VISIBLE);
        } else {
            videoAuthLayout.setVisibility(View.GONE);
        }
    }

    public void update(Observable observable, Object object) {
        if (object instanceof TaggedValue) {
            // Finishes only for code 39, and only when isFinishingOrDestroyed() is false. Other
            // payloads and codes are ignored.
            if (((TaggedValue) object).getCode() == 39 && !isFinishingOrDestroyed()) {
                finish();
            }
        }
    }

    /**
     * The result goes to AccountStatusCallback, which is built with this activity; calls come from
     * the first onResume and from onClick whenever a branch breaks out of the switch.
     */
    final void requestAuthStatus() {
        AuthManager.getInstance().loadUserInfo(new AccountStatusCallback(this));
    }

    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Class<?> targetActivity;
        switch (v.getId()) {
            case R.id.rl_real_man_auth: {
                if (isNetworkError) {
                    UserErrorToaster.showErrorMessage("网络异常");
                    break;
                }
                // Trace: "1" shows the completed toast and returns without reloading; "3" shows
                // 审核中 and breaks, which reloads the status; "0", "2", null and any other value
                // open AuthenticityActivity.
                final String authStatus = AuthManager.getInstance().getAuthStatus();
                if (!"0".equals(authStatus)) {
                    if ("1".equals(authStatus)) {
                        UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.authenticity_complete));
                        return;
                    } else if (!"2".equals(authStatus) && "3".equals(authStatus)) {
                        UserErrorToaster.showErrorMessage("审核中");
                        break;
                    }
                }
                targetActivity = AuthenticityActivity.class;
                ActivityNavigator.startActivity(this, targetActivity);
                return;
            }
            case R.id.rl_real_name_auth: {
                if (isNetworkError) {
                    UserErrorToaster.showErrorMessage("网络异常");
                    break;
                }
                // This entry is gated on getVideoAuthStatus: only "1" stops it with the completed
                // toast, and every other value, null included, opens RealNameAuthActivity.
                final String videoAuthStatus = AuthManager.getInstance().getVideoAuthStatus();
                if ("1".equals(videoAuthStatus)) {
                    UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.authenticity_complete));
                    return;
                }
                targetActivity = RealNameAuthActivity.class;
                ActivityNavigator.startActivity(this, targetActivity);
                return;
            }
            case R.id.rl_video_auth: {
                if (isNetworkError) {
                    UserErrorToaster.showErrorMessage("网络异常");
                    break;
                }
                // While VideoPublishManager reports processing, the entry shows 上传中请稍等 and returns
                // without reloading the status.
                if (VideoPublishManager.getInstance().isProcessing()) {
                    UserErrorToaster.showErrorMessage("上传中请稍等");
                    return;
                }
                targetActivity = VideoAuthActivity.class;
                ActivityNavigator.startActivity(this, targetActivity);
                return;
            }
            default: {
                return;
            }
        }
        // Reached after a network error or a pending review: reload the status
        requestAuthStatus();
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_verify_activity);
        initViews();
        // Kept paired with deleteObserver in onDestroy so that update is no longer called on this
        // screen once it is destroyed.
        EventDispatcher.getInstance().addObserver(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            this.requestAuthStatus();
        } else {
            // Posting through the view runs ShowLoadingTask on the main thread 200 ms later rather
            // than inside onResume; the first resume skips this because requestAuthStatus has just
            // been called.
            realNameStatusText.postDelayed(new ShowLoadingTask(this), 200L);
        }
    }
}
