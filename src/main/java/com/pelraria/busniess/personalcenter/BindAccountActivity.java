/*
 * Shows whether three account logins are bound and lets the user bind any unbound one. Each row
 * reads its LoginInfo from AccountManager slots 1, 2 and 3. A null slot shows the go-to-bind text
 * with an arrow; otherwise the row shows a grey bound label with no arrow. Taps on unbound rows
 * start the matching flow: mobile binding through BindMobileLauncher, or an auth request whose
 * callback chain logs in by platform, then updates the row and dismisses the shared loading
 * dialog. Later phone-row updates arrive instead as event tag 8 through the EventDispatcher
 * observer.
 */
package com.pelraria.busniess.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.login.auth.BindMobileLauncher;
import com.pelraria.login.auth.WeChatLoginManager;
import com.pelraria.b.qqlogin.QqLoginManager;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener, Observer {
    private TitleBar titleBar;
    private RelativeLayout phoneBindLayout, thirdBindLayout;
    private TextView phoneBindValue;
    /**
     * Package-private, like the arrow and info fields below, so ThirdBindResultCallback and
     * QqBindResultCallback can update the rows directly.
     */
    TextView thirdBindValue;
    private ImageView phoneBindArrow;
    ImageView thirdBindArrow;

    /**
     * Cached bind states. Null means unbound, and only then does a tap on the row start binding.
     * The bind callbacks overwrite thirdLoginInfo and qqLoginInfo after a successful bind.
     */
    private LoginInfo phoneLoginInfo;
    LoginInfo thirdLoginInfo;

    //QQ账号
    private RelativeLayout qqBindLayout;
    ImageView qqBindArrow;
    TextView qqBindValue;
    LoginInfo qqLoginInfo;

    private TextView phoneText;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before refreshBindStatus dereferences them, and the
        // listeners are attached only after the initial state is painted.
        setContentView(R.layout.activity_bind_account);
        initViews();
        refreshBindStatus();
        bindClickListeners();
        // Paired with the removal in onDestroy, so no event reaches this activity after it is
        // gone.
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue events are handled. Tag 8 re-reads slot 1, marks the phone row bound
        // and shows the mobile number; every other tag is ignored.
        if (arg != null && arg instanceof TaggedValue) {
            int tag = ((TaggedValue) arg).getCode();
            switch (tag) {
                case 8:
                    // 手机号绑定状态刷新
                    phoneLoginInfo = AccountManager.getInstance(currentActivity).getLoginInfo(1);
                    phoneBindValue.setText(currentActivity.getString(R.string.binded));
                    // Concatenating with an empty string turns whatever getMobile returns into
                    // text.
                    phoneText.setText(AccountManager.getInstance(currentActivity).getMobile() + "");
                    phoneBindValue.setTextColor(ContextCompat.getColor(this, R.color.color_c4c3c3));
                    phoneBindArrow.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_personal_center);
        phoneBindLayout = (RelativeLayout) findViewById(R.id.rl_personal_phone_bind);
        thirdBindLayout = (RelativeLayout) findViewById(R.id.rl_personal_third_bind);
        phoneBindValue = (TextView) findViewById(R.id.tv_personal_phone_bind_value);
        thirdBindValue = (TextView) findViewById(R.id.txt_personal_third_bind_value);
        phoneBindArrow = (ImageView) findViewById(R.id.img_personal_phone_bind_arrow);
        thirdBindArrow = (ImageView) findViewById(R.id.img_personal_third_bind_arrow);
        qqBindArrow = (ImageView) findViewById(R.id.img_personal_qq_bind_arrow);
        qqBindValue = (TextView) findViewById(R.id.txt_personal_qq_bind_value);
        qqBindLayout = (RelativeLayout) findViewById(R.id.rl_personal_qq_bind);
        phoneText = (TextView) findViewById(R.id.tv_phone);
    }

    /**
     * Sets up the title bar and paints all three rows from AccountManager's current state. It runs
     * once, from onCreate; later changes come through update and the bind callbacks.
     */
    private void refreshBindStatus() {
        titleBar.setTitelText("");
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new BackClickListener(this));
        //手机号绑定信息
        AccountManager accountManager = AccountManager.getInstance(currentActivity);
        phoneLoginInfo = accountManager.getLoginInfo(1);
        if (phoneLoginInfo == null) {
            phoneBindValue.setText(currentActivity.getString(R.string.goto_bind));
            phoneBindValue.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            phoneBindArrow.setVisibility(View.VISIBLE);
            phoneText.setText("");
        } else {
            phoneText.setText(accountManager.getMobile() + "");
            phoneBindValue.setText(currentActivity.getString(R.string.binded));
            phoneBindValue.setTextColor(ContextCompat.getColor(this, R.color.color_c4c3c3));
            phoneBindArrow.setVisibility(View.GONE);
        }
        //第三方账号信息
        thirdLoginInfo = accountManager.getLoginInfo(2);
        if (thirdLoginInfo == null) {
            thirdBindValue.setText(currentActivity.getString(R.string.goto_bind));
            thirdBindValue.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            thirdBindArrow.setVisibility(View.VISIBLE);
        } else {
            thirdBindValue.setText(currentActivity.getString(R.string.binded));
            thirdBindValue.setTextColor(ContextCompat.getColor(this, R.color.color_c4c3c3));
            thirdBindArrow.setVisibility(View.GONE);
        }
        //QQ账号信息
        qqLoginInfo = accountManager.getLoginInfo(3);
        if (qqLoginInfo == null) {
            qqBindValue.setText(currentActivity.getString(R.string.goto_bind));
            qqBindValue.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            qqBindArrow.setVisibility(View.VISIBLE);
        } else {
            qqBindValue.setText(currentActivity.getString(R.string.binded));
            qqBindValue.setTextColor(ContextCompat.getColor(this, R.color.color_c4c3c3));
            qqBindArrow.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        phoneBindLayout.setOnClickListener(this);
        thirdBindLayout.setOnClickListener(this);
        qqBindLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Throttled taps are dropped entirely.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_personal_phone_bind:
                // A row that is already bound ignores taps.
                if (phoneLoginInfo == null) {
                    BindMobileLauncher.getInstance(currentActivity).launchBindMobile(currentActivity);
                }
                break;
            case R.id.rl_personal_third_bind:
                if (thirdLoginInfo == null) {
                    // The loading dialog stays up until a callback in the chain calls
                    // dismissLoading.
                    showLoading();
                    WeChatLoginManager.getInstance().requestWeChatAuth(new ThirdBindRequestCallback(this));
                }
                break;
            case R.id.rl_personal_qq_bind:
                if (qqLoginInfo == null) {
                    showLoading();
                    QqLoginManager.getInstance().startLogin(this, new QqBindRequestCallback(this));
                }
                break;
        }
    }

    /**
     * Called from the bind callbacks, which may arrive after the activity is finishing; in that
     * case it does nothing.
     */
    final void dismissLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. It does nothing once the activity
     * is finishing or destroyed.
     */
    private void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.show();
        }
        loadingDialog.show();
    }
}
