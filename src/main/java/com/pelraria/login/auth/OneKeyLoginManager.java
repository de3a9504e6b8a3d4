/*
 * Drives carrier one-key login. schedulePreLogin posts SDK setup to the main thread, preLogin asks
 * AutoLoginManager to prefetch the number, and login either checks avoid-password status for an
 * Activity or falls back to LoginLastActivity. The mPrefetch and mPrefetchResult flags carry the
 * prefetch state between these calls. isAvoidPwdReady reads those flags and retries the prefetch
 * when it has not succeeded. startAvoidPwdLogin registers lifecycle listeners before opening the
 * SDK page, requestLogin shows an overlay spinner before the server login, and three builders
 * style the China Unicom, China Mobile and China Telecom authorization pages.
 */
package com.pelraria.login.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import cn.com.chinatelecom.account.sdk.AuthViewConfig;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.cache.BalanceManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.OverlayPermission;
import com.pelraria.common.util.PrivacyGate;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.login.account.request.OneKeyLoginRequest;
import com.pelraria.login.util.LoginNavigator;
import com.sh.sdk.shareinstall.autologin.AutoLoginManager;
import com.sh.sdk.shareinstall.autologin.bean.CmccAuthThemeConfigModel;
import com.sh.sdk.shareinstall.autologin.bean.UnicomAuthThemeConfigModel;
import com.xyz.qingtian.R;

public class OneKeyLoginManager {

    private static OneKeyLoginManager instance;
    private WindowManager windowManager;
    private View progressView;
    Activity activity;
    Context context;
    String loginTag;
    private AnimationDrawable ad;
    /**
     * Nothing in this class sets this flag. While it is false, preLogin does nothing and
     * isAvoidPwdReady reports false.
     */
    boolean mPrefetch = false;
    /**
     * Records whether the number prefetch succeeded. It gates cancelPreLogin and decides whether
     * login can take the avoid-password path.
     */
    boolean mPrefetchResult = false;


    /**
     * The constructor is private, so callers go through getInstance, which passes the application
     * context; holding that context instead of an Activity keeps the singleton from pinning a
     * screen.
     */
    private OneKeyLoginManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the singleton lazily. Only the first caller's context is used, and later arguments
     * are ignored.
     */
    public static OneKeyLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Both listeners receive this manager, and startAvoidPwdLogin registers them each time the SDK
     * page is opened.
     */
    AppLifecycleMonitor.ActivityVisibilityListener loginStateListener = new AuthPageShowListener(this);
    AppLifecycleMonitor.ActivityPauseResumeListener resumeListener = new AuthActivityTracker(this);

    /**
     * Shows the spinner with the global app context, then sends the server login with the carrier
     * tokens. The bundle travels inside OneKeyVerifyListener so the result handler can use it.
     */
    final void requestLogin(String phone, String operator, String smsToken, String accessToken, Bundle bundle) {
        showLoadingDialog(AppGlobals.getContext());
        new OneKeyLoginRequest().oneKeyLogin(phone, operator, smsToken, accessToken, new OneKeyVerifyListener(this, bundle));
    }

    /**
     * This builder is static because it needs no context; its text and URLs come from literals and
     * UrlConfig.
     */
    public static UnicomAuthThemeConfigModel createUnicomAuthTheme() {
        UnicomAuthThemeConfigModel build = new UnicomAuthThemeConfigModel();
        //授权页
        build.setAuthNavTransparent(false);
        build.setNavColor(0xFFFFFFFF);
        build.setNavText("");
        build.setNavTextColor(0xFFFFFFFF);
        build.setNavTextSize(15);
        // Images and selectors here are named by string together with a resource type, not by R
        // field, so renaming those resources breaks the page without a compile error.
        build.setNavGoBackImg("cmcc_empty_back", "drawable");
        build.setLogoHidden(false);
        build.setLogoWidth(70);
        build.setLogoHeight(70);
        build.setLogoOffsetY(60);
        build.setLogoImg("qingtian_icon", "drawable");
        build.setNumberColor(0xFF222222);
        build.setNumberSize(18);
        build.setNumFieldOffsetY(160);

        //用户手机号下方提示文本控件
        build.setSloganTextColor(0xFF999999);
        build.setSloganTextSize(13);
        build.setSloganOffsetY(200);
        build.setLogBtnText("手机号一键登录");
        build.setLogBtnTextColor(0xFFFFFFFF);
        build.setLogBtnTextSize(18);
        build.setLogBtnOffsetY(250);
        build.setLogBtnPname("ct_account_auth_loginbtn_selector");

        build.setOtherText("其他方式登录");
        build.setOtherTextColor(0xFF999999);
        build.setOtherTextSize(14);
        build.setOtherTextOffsetY(320);

        build.setPrivacyTextView("登录即同意《中国联通认证服务条款》和《示例用户协议和隐私政策》并授权示例应用获取本机号码", 12, 0xFF666666, 0xFF8D57FC);
        // 设置基础隐私政策
        build.setBasePrivacy(5, 17);
        // 设置自定义隐私协议范围和地址
        build.setCustomPrivacy(18, 31, UrlConfig.aboutUrl);
        //用户协议勾选框默认状态
        build.setPrivacyState(false);
        //隐私协议文字底部偏移量
        build.setPrivacyOffsetY_B(20);
        build.setCheckBoxPname("login_account_auth_privacy_checkbox");
        // 设置弹窗隐私控件文本
        build.setDialogPrivacyTextView("登录即同意《中国联通认证服务条款》和《服务条款》和《隐私协议》", 12, 0xFF666666, 0xFF8D57FC);
        build.setDialogBasePrivacy(5, 17);
        build.setDialogCustomPrivacy(18, 31, UrlConfig.aboutUrl);
        return build;
    }

    /**
     * Asks the SDK whether avoid-password login is available. AvoidPwdStatusCallback gets this
     * manager, the Activity and the bundle so it can continue from the answer.
     */
    void checkAvoidPwdLogin(final Activity activity, Bundle bundle) {
        AutoLoginManager.getInstance().getAvoidPwdLoginStatus(new AvoidPwdStatusCallback(this, activity, bundle));
    }

    private void showLoadingDialog(Context context) {
        // Permission is checked on the application context, while the view is built from the
        // caller's context. Without overlay permission, only a toast is shown.
        if (OverlayPermission.canDrawOverlays(this.context)) {
            // Removes any earlier spinner first, so at most one overlay view is attached.
            dismissLoadingDialog();
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            progressView = LayoutInflater.from(context).inflate(R.layout.dialog_progress_nobg, null, false);
            LayoutParams layoutParams = new LayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = -1;
            // The window is not touchable and not focusable, so taps and keys still reach the
            // window underneath while the spinner shows.
            layoutParams.flags = LayoutParams.FLAG_KEEP_SCREEN_ON |
                    LayoutParams.FLAG_NOT_TOUCHABLE |
                    LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // TYPE_PHONE cannot be used for app overlays from Android O on, so newer releases use
            // TYPE_APPLICATION_OVERLAY.
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE;
            ImageView imageView = progressView.findViewById(R.id.iv_progress);
            // The layout's progress ImageView must have an AnimationDrawable background, otherwise
            // this cast throws.
            ad = (AnimationDrawable) imageView.getBackground();
            ad.start();
            // A failed addView is ignored. windowManager stays set, so dismissLoadingDialog still
            // attempts removeView later.
            try {
                windowManager.addView(progressView, layoutParams);
            } catch (Exception exception) {
            }
        } else {
            UserErrorToaster.showErrorToastFor(R.string.logining, 0);
        }
    }


    /**
     * Builds the China Telecom page config. The prompt and the link title are string resources
     * read through the application context.
     */
    final AuthViewConfig createCtAuthViewConfig() {
        return new AuthViewConfig.Builder()
                .setPrivacyTextView(R.id.ct_auth_privacy_text_dynamic,
                        context.getString(R.string.auth_a_key_login_prompt),
                        Color.BLACK, 12)
                .setCtAccountPrivacyProtocolLink(5, 18, 0xFF8D57FC)
                .setCustomPrivacyProtocolLink(19, 32, 0xFF8D57FC,
                        UrlConfig.aboutUrl,
                        context.getString(R.string.privacy_policy_and_service_agreement))
                .build();
    }

    //CMCC主题
    final CmccAuthThemeConfigModel createCmccAuthTheme() {
        // This is an instance method because setClauseTwoParams reads a string resource through
        // the context.
        CmccAuthThemeConfigModel build = new CmccAuthThemeConfigModel();
        //授权页
        build.setAuthNavTransparent(false);
        build.setNavColor(0xffffffff);
        build.setNavText("");
        build.setNavTextColor(0xffffffff);
        // As in the Unicom theme, these drawables are looked up by name rather than by R field.
        build.setNavGoBackImgPName("cmcc_empty_back");
        build.setLogoHidden(false);
        build.setLogoWidth(68);
        build.setLogoHeight(109);
        build.setLogoOffsetY(100);
        build.setLogoOffsetY_B(0);
        build.setLogoImgPName("login_logo");
        build.setNumberColor(0xFF222222);
        build.setNumberSize(18);
        build.setNumFieldOffsetY(170);
        build.setNumFieldOffsetY_B(0);
        //用户手机号下方提示文本控件
        build.setSloganTextColor(0xFF999999);
        build.setSloganOffsetY(230);
        build.setSloganOffsetY_B(0);
        build.setLogBtnText("手机号一键登录");
        build.setLogBtnTextColor(0xFFF6F6F6);
        build.setLogBtnOffsetY(270);
        build.setLogBtnOffsetY_B(0);
        build.setLogBtnPname("ct_account_auth_loginbtn_selector");

        build.setSwitchAccTextColor(0xFF999999);
        build.setSwitchOffsetY(330);
        build.setSwitchOffsetY_B(0);
        //隐私条款
        build.setPrivacyState(false);
        build.setPrivacyOffsetY(0);
        build.setPrivacyOffsetY_B(30);
        build.setClauseColor(0xFF000000, 0xFF8D57FC);
        build.setCbCheckPname("login_checked");
        build.setCbUnCheckPname("login_uncekced");
        build.setClauseTwoParams(context.getString(R.string.privacy_policy_and_service_agreement), UrlConfig.aboutUrl);
        return build;
    }

    /**
     * 关闭loading弹窗
     */
    final void dismissLoadingDialog() {
        // Does nothing unless showLoadingDialog got as far as setting windowManager.
        if (windowManager != null) {
            try {
                // The error is logged rather than thrown, so the fields below are still reset.
                windowManager.removeView(progressView);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (ad.isRunning()) {
                ad.stop();
                ad = null;
            }
            // Clearing these fields makes a second dismiss call do nothing.
            windowManager = null;
            progressView = null;
        }
    }

    /**
     * 取消获取取号结果
     */
    public void cancelPreLogin() {
        // Cancels only after a prefetch has succeeded.
        if (mPrefetchResult) {
            AutoLoginManager.getInstance().cancelPreAvoidPwdLogin();
        }
    }

    public void startAvoidPwdLogin(Activity activity, Bundle bundle) {
        // Each listener is removed before it is added, so repeated calls leave it registered once.
        AppLifecycleMonitor.removeVisibilityListener(loginStateListener);
        AppLifecycleMonitor.addVisibilityListener(loginStateListener);
        AppLifecycleMonitor.removePauseResumeListener(resumeListener);
        AppLifecycleMonitor.addPauseResumeListener(resumeListener);
        // OneKeyLoginListener gets the bundle and carries it into the login that follows.
        AutoLoginManager.getInstance().doAvoidPwdLogin(activity, new OneKeyLoginListener(this, bundle));
    }

    /**
     * 登录入口
     */
    public void login(Context context, Bundle bundle) {
        // The avoid-password path needs an Activity. Any other context, or a prefetch that is not
        // ready, goes straight to LoginLastActivity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isAvoidPwdReady may start a new prefetch as a side effect when the last one failed.
            if (isAvoidPwdReady()) {
                checkAvoidPwdLogin(activity, bundle);
                return;
            }
        }
        launchLastLogin(context, bundle);
    }

    public void launchLastLogin(Context context, Bundle bundle) {
        ActivityNavigator.startActivity(context, LoginLastActivity.class, bundle);
        // Finishes the calling Activity after the fallback screen starts, so the caller does not
        // stay in the back stack.
        if (context instanceof Activity) ((Activity) context).finish();
        activity = null;
    }

    /**
     * 初始化SDK
     */
    public void schedulePreLogin() {
        // Nothing starts while the privacy policy still has to be shown, or once mPrefetch is
        // already true.
        if (PrivacyGate.shouldShowPrivacyPolicy()) {
            return;
        }
        if (mPrefetch) {
            return;
        }
        // SDK setup runs in SdkInitRunnable on the main thread, whatever thread calls this method.
        ThreadUtils2.getMainHandler().post(new SdkInitRunnable(this));
    }

    /**
     * 退出登录
     */
    public void logout(Context context, Bundle bundle) {
        // Resets the cached balance, then navigates with all-null arguments and finishes the
        // caller if it is an Activity.
        BalanceManager.getInstance().reset();
        LoginNavigator.navigateAfterLogin(context, null, null, null);
        if (context instanceof Activity) ((Activity) context).finish();
    }

    public boolean isAvoidPwdReady() {
        // There are three cases. If not prefetched, the result is false. If prefetched but failed,
        // preLogin starts again and the result is false, so a later login may succeed. If
        // prefetched and succeeded, the result is true.
        if (!mPrefetch) {
            return false;
        }
        if (!mPrefetchResult) {
            preLogin();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 预取号
     */
    public void preLogin() {
        // Does nothing until mPrefetch is true. The result arrives later in PreGetNumberCallback.
        if (!mPrefetch) {
            return;
        }
        // SDK exceptions are logged and swallowed, leaving both flags unchanged.
        try {
            AutoLoginManager.getInstance().preAvoidPwdLogin(new PreGetNumberCallback(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
