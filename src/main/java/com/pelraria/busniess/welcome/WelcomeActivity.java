/*
 * Welcome screen that gates startup. onCreate exits early if the main activity is already in the
 * stack; otherwise it prepares startup and shows the privacy policy, whose completion callback
 * calls showSplash. showSplash adds a SplashAdView, and that view's listener calls jumpToNext,
 * which goes to post-login navigation or the login screen and then finishes. A permission result
 * for request code 1000 also ends in showSplash, so the splashPending flag stops the two paths
 * from adding a second view. SplashJumpCallback writes pendingJumpExtras before jumpToNext reads
 * it.
 */
package com.pelraria.busniess.welcome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.welcome.bootstrap.StartupHelper;
import com.pelraria.busniess.welcome.splashview.SplashAdView;
import com.pelraria.cloud.upload.WakeUpRouter;
import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.cache.CacheManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.login.util.LoginNavigator;
import com.pelraria.b.p.privacy.PrivacyPolicyHelper;
import com.pelraria.common.drawable.ActivityNavigator;
import com.xm.xmlog.XMLogManager;
import com.xyz.qingtian.R;

public class WelcomeActivity extends BaseActivity {

    private SplashAdView splashView;
    /**
     * Starts true and is cleared by the first showSplash call, so the splash is built at most once
     * per activity even though both the privacy callback and the permission result call
     * showSplash.
     */
    private boolean splashPending = true;
    /**
     * Null unless the splash ad was clicked. It is package-private so SplashJumpCallback can fill
     * it before calling jumpToNext.
     */
    Bundle pendingJumpExtras;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish skips setContentView, startup preparation and the privacy
        // flow, so this instance does no startup work while the main activity is in the stack.
        if (WakeUpRouter.isMainActivityInStack()) {
            finish();
            return;
        }
        setContentView(R.layout.main_welcome_view);
        StartupHelper.prepareStartup(this);
        PrivacyPolicyHelper.showPrivacyPolicy(this, new WelcomeCompleteListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashView != null) {
            // Clears the splash view's pending handler callbacks, so the timers it posted do not
            // run after this activity is destroyed.
            splashView.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (permissions.length > 0) {
                // One timestamp is shared by every rejection recorded from this result.
                long now = System.currentTimeMillis();
                for (int i = 0; i < permissions.length; i++) {
                    // Remember when the user rejected a permission
                    String key = null;
                    // key stays null for a granted permission or one not listed here, and the
                    // isEmpty check below then skips the write. For example, phone granted and
                    // storage denied stores only the storage rejection time.
                    if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            XMLogManager.getInstance().onReadPhoneStatePermissionGranted();
                        } else {
                            key = "key_user_reject_phone_permission_time";
                        }
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            key = "key_user_reject_storage_permission_time";
                        }
                    }
                    if (!TextUtils.isEmpty(key)) {
                        SharedPrefsHelper.putLong2(key, now);
                    }
                }
            }
            // The cache is cleared only when PendingTaskStore reports the results as all granted;
            // showSplash follows whatever the user chose.
            if (PendingTaskStore.allGranted(grantResults)) {
                CacheManager.getInstance().clearAll(AppGlobals.getContext());
            }
            showSplash();
        }
    }

    /**
     * Guarded by splashPending, so a second call returns without adding another view. The listener
     * is handed to show() before the view is added to splash_root_layout.
     */
    final void showSplash() {
        if (!splashPending) {
            return;
        }
        splashPending = false;
        FrameLayout frameLayout = findViewById(R.id.splash_root_layout);
        splashView = new SplashAdView(this);
        splashView.show(new SplashJumpCallback(this));
        frameLayout.addView(splashView);
    }

    final void jumpToNext() {
        // Several splash paths call this, and finish() below marks the activity as finishing, so a
        // later call returns here instead of starting a second screen.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (XMParams.isLoggedIn()) {
            Intent intent = getIntent();
            // Push and wake-up bundles from the launching intent are forwarded together with the
            // ad's jump extras; any of the three may be null.
            Bundle pushData = intent != null ? intent.getBundleExtra("push_data") : null;
            Bundle wakeUpData = intent != null ? intent.getBundleExtra("wake_up_data") : null;
            LoginNavigator.navigateAfterLogin(this, pushData, wakeUpData, pendingJumpExtras);
        } else {
            ActivityNavigator.startActivity(this, LoginActivity.class);
        }
        finish();
    }
}
