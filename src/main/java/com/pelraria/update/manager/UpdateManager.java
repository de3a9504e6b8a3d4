/*
 * Singleton that chooses which update dialog to show and drives it through download and install.
 * showFirstUpdateDialog offers an update and stores the callback that startDownload later runs.
 * When the download ends, onDownloadComplete records the APK path and, based on the force and
 * dialog types from UpdateConfig, installs at once, shows the install prompt, or shows the forced
 * dialog. updateProgress feeds the forced dialog's progress bar and calls installApk at 100. Each
 * of the three update dialogs first checks privacy consent and that the top activity is not
 * finishing.
 */
package com.pelraria.update.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.pelraria.app.AppGlobals;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.domain.ActivityStack;
import com.pelraria.update.dialog.EnforcementDialog;
import com.pelraria.update.dialog.EnforcementDialog.EnforcementBuilder;
import com.pelraria.update.dialog.InstallDialog;
import com.pelraria.update.dialog.InstallDialog.InstallBuilder;
import com.pelraria.update.dialog.NotEnforcementDialog;
import com.pelraria.update.dialog.NotEnforcementDialog.NotEnforcementBuilder;
import com.pelraria.common.util.ApkInstaller;
import com.pelraria.common.util.PrivacyGate;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.drawable.NetworkUtils;

import java.io.File;

public class UpdateManager {

    private static UpdateManager instance = null;
    /**
     * The progress value at which updateProgress treats the download as finished; only an exact
     * match triggers installApk.
     */
    private static int completeProgress = 100;
    /**
     * Set by showFirstUpdateDialog and run by startDownload on Wi-Fi, so startDownload needs it
     * set first.
     */
    UpdateCallback callback;
    /**
     * installApk installs only when autoInstall is true, and it sets installStarted once the
     * dialog has switched to its install state.
     */
    boolean autoInstall, installStarted;
    /**
     * Non-null only after showEnforcementDialog has built a forced dialog; until then
     * updateProgress and installApk do nothing.
     */
    EnforcementBuilder enforcementBuilder;
    private String apkPath;
    private EnforcementDialog enforcementDialog;
    private InstallDialog normalDialog;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * 判断是否已过去一天
     */
    private boolean isOneDayPassed(long timeCurrent, long timeInterval) {
        // Counts whole days by integer division: a gap of 30 hours (108,000,000 ms) gives 1 and
        // returns true, 23 hours gives 0; a stored time ahead of the clock gives a negative value,
        // so false.
        long diffDay = (timeCurrent - timeInterval) / (24 * 60 * 60 * 1000L);
        int diffDayInt = (int) diffDay;
        if (diffDayInt >= 1) {
            return true;
        }
        return false;
    }

    /**
     * 开始下载，非wifi时先提示是否使用流量下载
     */
    final void startDownload() {
        //如果不是wifi状态则提示是否使用流量更新
        if (!NetworkUtils.isWifi(AppGlobals.getContext())) {

            // A finishing BaseActivity on top ends the call, so neither the prompt nor the
            // download happens.
            Activity activity = ActivityStack.top();
            if (activity instanceof BaseActivity && ((BaseActivity) activity).isFinishingOrDestroyed()) {
                return;
            }
            DialogFactory.showActionSheet(activity,
                    "您当前处于移动网络，确认用流量下载？",
                    null,
                    /** 网络确定 */
                    new MobileConfirmListener(UpdateManager.this)).show();
        } else {
            /** 执行下载 */
            callback.onConfirm();
        }
    }

    private void showEnforcementDialog(String apkPath) {

        // Returns without showing anything when privacy consent is missing, the APK path is empty,
        // or the top activity is finishing.
        if (!PrivacyGate.isPrivacyPolicyAgreed()) return;


        /***
         * 下载文件路径为空
         */
        if (TextUtils.isEmpty(apkPath)) return;


        Activity activity = ActivityStack.top();
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isFinishingOrDestroyed()) {
            return;
        }

        // The File goes to DownloadCompleteListener, which the update button reaches through the
        // builder's listener.
        File file = new File(apkPath);
        /***
         * 如果强制对话框正在展示，那么不再弹出同样的对话框
         */
        if (enforcementDialog != null && enforcementDialog.isShowing()) return;

        // The new builder replaces the old one, so later updateProgress and installApk calls
        // target this dialog.
        enforcementBuilder = new EnforcementBuilder(activity);

        enforcementDialog = enforcementBuilder.create();

        enforcementDialog.setCancelable(false);
        enforcementDialog.setCanceledOnTouchOutside(false);

        enforcementBuilder.setVersionText(UpdateConfig.getInstance().getVersionName());
        enforcementBuilder.setDescription(UpdateConfig.getInstance().getDescription());

        enforcementBuilder.setListener(new DownloadCompleteListener(UpdateManager.this, file));

        /**
         * 显示强制更新对话框
         */
        enforcementDialog.show();
        PrivacyGate.updateDialogShowing = true;
        PrivacyGate.enforcedUpdateShowing = true;
        enforcementDialog.setOnDismissListener(new EnforcementDismissListener(UpdateManager.this));
    }

    /**
     * 动态更新下载进度
     */
    public void updateProgress(int progress) {
        if (enforcementBuilder != null) {
            enforcementBuilder.setProgress(progress);
            /**
             * 如果进度完成，直接安装
             */
            if (progress == completeProgress) {
                // Reaching 100 switches the dialog to its install state; installApk reads apkPath,
                // which only onDownloadComplete assigns.
                installApk();
            }
        }
    }

    /**
     * 动态显示下载已完成对话框
     */
    public void showDownloadedDialog(String apkPath) {
        if (!PrivacyGate.isPrivacyPolicyAgreed()) return;


        /***
         * 下载文件路径为空
         */
        if (TextUtils.isEmpty(apkPath)) return;


        /***
         * 下载文件判断
         */
        File file = new File(apkPath);
        // Unlike the forced path, this one requires the file to exist before any dialog is built.
        if (!file.exists()) return;

        Activity activity = ActivityStack.top();
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isFinishingOrDestroyed()) {
            return;
        }
        /*** 如果安装对话框正在展示，那么不再弹出同样的对话框 */
        if (normalDialog != null && normalDialog.isShowing()) return;


        InstallBuilder installBuilder = new InstallBuilder(activity);

        normalDialog = installBuilder.create();

        installBuilder.setVersion(UpdateConfig.getInstance().getVersionName());
        installBuilder.setContent(UpdateConfig.getInstance().getDescription());
        installBuilder.setCallback(new SilentDownloadListener(UpdateManager.this, file));

        long currentTime = System.currentTimeMillis();
        long timeInterval = SharedPrefsHelper.getLong2("app_update_today_slient_show_time", 0L);
        // The dialog is built on every call but shown at most once a day: after a showing at
        // 09:00, a call at 20:00 stays hidden, while a call 25 hours later shows it and stores the
        // new time.
        if (isOneDayPassed(currentTime, timeInterval)) {
            SharedPrefsHelper.putLong2("app_update_today_slient_show_time", currentTime);

            normalDialog.setCancelable(false);
            normalDialog.setCanceledOnTouchOutside(false);
            normalDialog.show();

            PrivacyGate.updateDialogShowing = true;

        }
        // Attached even when the dialog was not shown.
        normalDialog.setOnDismissListener(new SilentDismissListener(UpdateManager.this));
    }


    /**
     * 非强制更新的的对话框展示
     */
    public void showFirstUpdateDialog(boolean autoInstall, UpdateCallback callback) {


        if (!PrivacyGate.isPrivacyPolicyAgreed()) return;


        // Stored before the activity check, so startDownload has it even when no dialog appears.
        this.callback = callback;
        Activity activity = ActivityStack.top();
        if (activity instanceof BaseActivity && ((BaseActivity) activity).isFinishingOrDestroyed()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long timeInterval = SharedPrefsHelper.getLong2("app_update_today_first_show_time", 0L);
        boolean result = isOneDayPassed(currentTime, timeInterval);

        /** 初始化对话框 */
        NotEnforcementBuilder notEnforcementBuilder = new NotEnforcementBuilder(
                activity
        );

        NotEnforcementDialog notEnforcementDialog = notEnforcementBuilder.create();
        notEnforcementBuilder.setVersion(UpdateConfig.getInstance().getVersionName());
        notEnforcementBuilder.setDescription(UpdateConfig.getInstance().getDescription());
        notEnforcementBuilder.setCallback(new FirstShowListener(UpdateManager.this, autoInstall, callback));

        // Force type 0 shows the dialog at most once a day and records the time; force type 1
        // shows it on every call without touching the stored time; any other type never shows it.
        if (result && UpdateConfig.getInstance().getForceType() == 0) {

            notEnforcementDialog.show();
            SharedPrefsHelper.putLong2("app_update_today_first_show_time", currentTime);

            PrivacyGate.updateDialogShowing = true;
        } else {
            if (UpdateConfig.getInstance().getForceType() == 1) {
                notEnforcementDialog.show();

                PrivacyGate.updateDialogShowing = true;
            }
        }
        notEnforcementDialog.setOnDismissListener(new FirstDismissListener(UpdateManager.this));
    }

    /***
     * 安装apk
     */
    public void installApk() {
        if (enforcementBuilder != null) {
            // With no apkPath yet, only the dialog's views change.
            if (autoInstall && !TextUtils.isEmpty(apkPath)) {
                ApkInstaller.installApk(AppGlobals.getContext(), apkPath, AppGlobals.getContext().getPackageName());
            }
            enforcementBuilder.setButtonText("立即安装");
            enforcementBuilder.setButtonVisible(View.VISIBLE);
            enforcementBuilder.setProgressVisibility(View.GONE);
            enforcementBuilder.setButtonVisibility(View.VISIBLE);
            installStarted = true;
        }
    }

    /**
     * 下载完成
     */
    public void onDownloadComplete(String apkPath) {
        // Stored first so that a later installApk call can install this file.
        this.apkPath = apkPath;
        // Force type 1 installs directly with no dialog; otherwise dialog type 3 shows the install
        // prompt, type 2 shows the forced dialog, and any other value does nothing.
        if (UpdateConfig.getInstance().getForceType() == 1) {
            ApkInstaller.installApk(AppGlobals.getContext(), apkPath, AppGlobals.getContext().getPackageName());
        } else if (UpdateConfig.getInstance().getDialogType() == 3) {
            showDownloadedDialog(apkPath);
        } else {
            if (UpdateConfig.getInstance().getDialogType() == 2) {
                showEnforcementDialog(apkPath);
            }
        }

    }

    /**
     * 更新回调接口
     */
    public interface UpdateCallback {
        void onConfirm();
    }
}
