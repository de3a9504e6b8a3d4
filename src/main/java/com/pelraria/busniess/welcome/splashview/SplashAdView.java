/*
 * Splash ad view driven by one main-thread Handler. show decides whether an ad is due: if so, it
 * arms a 2000 ms timeout and requests the ad config; otherwise it finishes after 1200 ms.
 * SplashConfigCallback fills the package-private fields and starts the one-second countdown. The
 * click listeners and runnables in this package read and change that state, and each path ends
 * through finishSplash or notifyJump to the listener. release clears every pending callback on the
 * handler.
 */
package com.pelraria.busniess.welcome.splashview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.busniess.welcome.splashview.request.SplashAdLoader;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

public class SplashAdView extends RelativeLayout {

    private SplashAdListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    ImageView adImage;
    TextView skipText;
    ImageView bottomLogo;
    String adLink;
    String jumpType;
    String jumpUrl;
    int countdownSeconds;
    /**
     * Set by the timeout runnable. Once it is true, a late config result only reports the timeout
     * instead of showing the ad.
     */
    boolean timedOut = false;

    public SplashAdView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_splash_view, this);
        adImage = findViewById(R.id.iv_splash);
        skipText = findViewById(R.id.tv_skip);
        bottomLogo = findViewById(R.id.iv_bottom_logo);
        adImage.setOnClickListener(new SplashAdClickListener(this));
        skipText.setOnClickListener(new SkipClickListener(this));
    }

    /**
     * The timeout and countdown runnables are held as fields so removeCallbacks can cancel the
     * same instances that were posted.
     */
    private final Runnable timeoutRunnable = new SplashTimeoutRunnable(this);
    private final Runnable countdownRunnable = new SkipCountdownRunnable(this);

    public void release() {
        // A null token removes every callback and message on this handler, including the timeout,
        // the countdown and the delayed finish.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void show(SplashAdListener listener) {
        this.listener = listener;
        if (shouldShowAd()) {
            // The timeout is armed before the request, so a slow or silent loader still ends the
            // splash after 2000 ms.
            mainHandler.postDelayed(timeoutRunnable, 2000L);
            getSplashConfig();
        } else {
            finishAfterDelay();
        }
    }

    private boolean shouldShowAd() {
        long lastShow = SharedPrefsHelper.getLong2("key_splash_last_show_time", 0L);
        long interval = SharedPrefsHelper.getLong2("key_splash_show_interval", 0L);
        // Throttles by the stored interval. With a 60000 ms interval and the last show 30000 ms
        // ago, no ad is requested. Both values default to 0, so with nothing stored this check
        // passes and the login and profile checks decide.
        if (System.currentTimeMillis() - lastShow < interval) {
            return false;
        }
        // Also requires privacy agreement, a logged-in user and no pending profile-completion
        // prompt.
        return XMParams.isPrivacyAgreed() && XMParams.isLoggedIn() && !AccountManager.getInstance(AppGlobals.getContext()).needsProfileCompletionPrompt();
    }

    private void getSplashConfig() {
        SplashAdLoader.loadSplashAd(new SplashConfigCallback(this));
    }

    final void cancelTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    final void startCountdown() {
        mainHandler.postDelayed(countdownRunnable, 1000L);
    }

    final void stopCountdown() {
        mainHandler.removeCallbacks(countdownRunnable);
    }

    final String getSkipHint() {
        // For example, 5 gives the fixed prefix followed by "5"; at zero only the prefix remains.
        String extra = countdownSeconds > 0 ? String.valueOf(countdownSeconds) : "";
        return "跳过" + extra;
    }

    final void notifyJump(String url) {
        // listener is null before show is called, so an event fired earlier is dropped.
        if (listener != null) {
            listener.onJump(url);
        }
    }

    final void finishSplash() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void finishAfterDelay() {
        mainHandler.postDelayed(new SplashFinishRunnable(this), 1200L);
    }

    final void reportConfigTimeout() {
        PageItem item = new PageItem();
        item.setCode(22);
        // Reported when an ad config result arrives after the timeout has already finished the
        // splash.
        item.setName("sub_splash_config_timeout");
        ReportSender.dispatchReport(item);
    }

    public interface SplashAdListener {
        void onFinish();
        void onJump(String url);
    }
}
