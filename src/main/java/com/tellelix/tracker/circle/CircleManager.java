/*
 * Drives the on-screen circle-selection overlay. As an activity-lifecycle callback, it shows the
 * floating anchor view when an activity resumes and overlay permission is granted, and optionally
 * the widget id list as well. It removes them when the foreground activity pauses or is destroyed.
 * Without permission it shows a guide dialog, and a runnable rechecks one second after each resume
 * that had permission, reopening the dialog with an extra button if permission is gone. Nothing is
 * shown while isConfigClick() is off. One lazily created instance holds the views, the dialog and
 * the shared app state.
 */
package com.tellelix.tracker.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.circle.view.CircleAnchorView;
import com.tellelix.tracker.circle.view.FloatWidgetIdListView;
import com.tellelix.tracker.models.FloatWidgetItem;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.status.AppStateManager;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.ThreadUtils;
import com.tellelix.tracker.utils.rom.FloatPermissionChecker;
import com.tellelix.tracker.utils.rom.FloatPermissionUtil;
import com.tellelix.tracker.utils.rom.RomChecker;

import java.util.List;

public class CircleManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "CircleManager";

    /**
     * Guards lazy creation in getInstance.
     */
    private static final Object sInstanceLocker = new Object();
    private static CircleManager sInstance = null;

    private CircleAnchorView mCircleAnchorView;
    private FloatWidgetIdListView mFloatWidgetIdListView;
    private AppStateManager coreAppState;
    private boolean isLoginDone = false;
    /**
     * The one guide dialog currently tracked. showGuideDialog keeps, replaces or creates it, and
     * both button handlers null it after dismissing.
     */
    private AlertDialog needSystemAlertPermissionDialog;
    /**
     * Set once the delayed recheck still finds no permission; after that, every guide dialog gets
     * the extra negative button. Nothing in this class sets it back to false.
     */
    private boolean hasCheckPermissionAgain =false;
    /**
     * Posted one second after a resume that had permission, and cancelled when the foreground
     * activity pauses. If the resumed activity has lost permission by then, it marks the recheck
     * and shows the guide again.
     */
    private Runnable mCheckCanDrawOverlayPermissionDelay = new Runnable() {
        @Override
        public void run() {
                Activity activity = coreAppState.getResumedActivity();
            if (activity != null) {
                boolean hasPermission = FloatPermissionUtil.getPermissionChecker(activity).check();
                LogUtil.d("Track", "onResume, delayed times, to check has canDrawOverlay permission: ", hasPermission);
                if (!hasPermission) {
                    LogUtil.d("Track", "don't has canDrawOverlay permission, check permission again");
                    hasCheckPermissionAgain = true;
                    checkWindowPermission(activity);

                }
            }

        }
    };

    /**
     * Captures the app state once, so the singleton keeps the object returned on first creation.
     */
    private CircleManager() {
        coreAppState = ProcessorCenter.coreAppState();
    }

    /**
     * Returns true only when click config is on and the overlay op check passes. Otherwise it
     * shows the guide dialog and returns false; the dialog's button opens the settings intent when
     * the checker can supply one. A failure while showing drops the tracked dialog reference.
     */
    private boolean checkWindowPermission(Activity activity) {
        if (!TelleLix.getInstance().isConfigClick()) {
            return false;
        }
        FloatPermissionChecker permissionChecker = new FloatPermissionChecker.Builder(activity).build();
        Intent intent = permissionChecker.getIntentOrNull();
        if (permissionChecker.checkOp()) {
            return true;
        } else {
            try {
                showGuideDialog(activity, intent);
            } catch (Exception ignore) {
                needSystemAlertPermissionDialog = null;
            }
        }
        return false;
    }

    private void exit() {
        LogUtil.d("GIO.Debugger", "exit");
        PendingStatus.disable();
        isLoginDone = false;
    }

    /**
     * Only creation is locked; the read after the block relies on sInstance never being replaced
     * once set.
     */
    public static CircleManager getInstance() {
        synchronized (sInstanceLocker) {
            if (null == sInstance) {
                sInstance = new CircleManager();
            }
        }
        return sInstance;
    }
    /**
     * Sends the user to the home screen, then finishes the foreground activity. On API 16 and
     * above it also finishes the activities below it in the task that share its affinity.
     */
    private void killApp() {
        Activity activity = coreAppState.getForeGroundActivity();
        if (null == activity) return;

        Intent startMain = new Intent();
        startMain.setAction(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(startMain);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }

    private void onExitAndKillApp() {
        exit();
        killApp();
    }

    /**
     * Acts only for the foreground activity, so pausing a background activity leaves the overlay
     * in place. It removes both overlay views and all red circle views, and cancels the pending
     * permission recheck.
     */
    private void onPauseActivity(Activity activity) {
        if (activity == ProcessorCenter.coreAppState().getForeGroundActivity()) {
            LogUtil.d(TAG, "onPauseActivity: " + ProcessorCenter.coreAppState().getForeGroundActivity().getClass()
             + "  "+ activity.getClass());
            removeFloatViews();
            removeWidgetListView();
            RedCircleViewManager.getInstance().removeAllRedCircleViews();
            ThreadUtils.cancelTaskOnUiThread(mCheckCanDrawOverlayPermissionDelay);
        }
    }

    /**
     * Syncs pending status, then shows the overlay only if the permission check passes. The screen
     * is kept on for every resumed activity, whether or not permission is granted.
     */
    private void onResumeActivity(Activity activity) {
        PendingStatus.syncModelOnResume();
        if (checkWindowPermission(activity)) {
            showCircleView();
            if(TelleLix.getInstance().getmPConfig().isShowCheckListView()) {
                showWidgetListView();
            }
            ThreadUtils.postOnUiThreadDelayed(mCheckCanDrawOverlayPermissionDelay, 1000);
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * A showing dialog already owned by this activity is left alone; any other tracked dialog is
     * dismissed and replaced. The new dialog cannot be cancelled, so only its buttons close it.
     */
    private void showGuideDialog(Activity activity, final Intent intent) {
        if (needSystemAlertPermissionDialog != null && needSystemAlertPermissionDialog.getOwnerActivity() == activity) {
            if (needSystemAlertPermissionDialog.isShowing()) return;
        }

        if (null != needSystemAlertPermissionDialog) {
            needSystemAlertPermissionDialog.dismiss();
            needSystemAlertPermissionDialog = null;
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity)
                .setTitle("TelleLix SDK提示")
                .setMessage("使用圈选功能,需要您开启当前应用的悬浮窗权限")
                .setPositiveButton((null == intent) ? "自行设置" : "去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (needSystemAlertPermissionDialog != null) {
                                needSystemAlertPermissionDialog.dismiss();
                                needSystemAlertPermissionDialog = null;
                            }
                        } catch (Exception ignore) {
                        }
                        if (null != intent) {
                            TelleLix.getInstance().getContext().startActivity(intent);
                        }
                    }
                })
                .setCancelable(false);

        // The second button appears after a failed recheck, or when RomChecker's ROM check matches
        // on Android 8.0 or later. It only closes the dialog.
        if (hasCheckPermissionAgain
                || (RomChecker.isHuaweiRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            alertBuilder.setNegativeButton("已设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        LogUtil.d("GIO.Debugger", "权限已设置， 启动之");
                        if (needSystemAlertPermissionDialog != null) {
                            needSystemAlertPermissionDialog.dismiss();
                            needSystemAlertPermissionDialog = null;
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
        }
        needSystemAlertPermissionDialog = alertBuilder.create();
        needSystemAlertPermissionDialog.show();
    }


    /**
     * Needs a foreground activity and granted permission. The anchor view is built once with the
     * application context and reused by later calls.
     */
    public void launchCircle() {
        ScreenshotHelper.initial();

        if (ProcessorCenter.coreAppState().getForeGroundActivity() != null) {
            if (!checkWindowPermission(ProcessorCenter.coreAppState().getForeGroundActivity())) {
                return;
            }

            if (mCircleAnchorView == null) {
                mCircleAnchorView = new CircleAnchorView(TelleLix.getInstance().getContext());
            }
            mCircleAnchorView.show();
        }
    }

    /**
     * Checks permission against the foreground activity, which onResumeActivity has already
     * checked under the resumed one, so a failure here can show the guide dialog a second time.
     */
    void showCircleView() {
        LogUtil.d(TAG, "showCircleView() -> isAppCircleEnabled():" +
                true);
        if (checkWindowPermission(ProcessorCenter.coreAppState().getForeGroundActivity())) {
            if (mCircleAnchorView == null) {
                mCircleAnchorView = new CircleAnchorView(TelleLix.getInstance().getContext());
            }
            mCircleAnchorView.show();
        }
    }

    /**
     * Removes the anchor and drops the reference, so the next show builds a fresh view.
     */
    public void removeFloatViews() {
        if (mCircleAnchorView != null) {
            Log.d(TAG, "removeFloatViews: ");
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) mCircleAnchorView.getLayoutParams();

            mCircleAnchorView.remove();
            mCircleAnchorView = null;
        }
    }

    /**
     * Creates the list view only when none exists; a second call while one exists does nothing.
     */
    public void showWidgetListView() {
        if (mFloatWidgetIdListView == null) {
            mFloatWidgetIdListView = new FloatWidgetIdListView(TelleLix.getInstance().getContext());
        }
    }

    public void removeWidgetListView() {
        if (mFloatWidgetIdListView != null) {
            mFloatWidgetIdListView.remove();
            mFloatWidgetIdListView = null;
        }
    }
    /**
     * Does nothing when no list view exists, so items sent before showWidgetListView are dropped.
     */
    public void refreshFloatListView(List<FloatWidgetItem> items) {
        if (mFloatWidgetIdListView != null) {
            mFloatWidgetIdListView.replaceListData(items);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        onResumeActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        onPauseActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Handled like a pause: the overlays are removed only if the destroyed activity is still the
     * foreground one.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        onPauseActivity(activity);
    }

}
