package com.pelraria.busniess.main.view.pager;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.pelraria.app.permission.PermissionManager;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.mine.service.impl.AuthManager;

/**
 * Base of the live pages. It turns the tab's load state into page shown, hidden and destroyed
 * calls, and holds the start-live flow: user info, then real-name auth, then camera and
 * microphone permission, then the broadcast screen.
 */
public class LiveCommonBasePager extends BasePager {

    FragmentActivity activity;
    /**
     * Passed to the broadcast screen as INTENT_FROM.
     */
    int status;
    protected int pagerType;

    public LiveCommonBasePager(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void onPageShown(boolean isUserVisible) {
    }

    public void onPageHidden(boolean isFirst) {
    }

    public void onPagerDestroy() {
    }

    public void startRefresh() {
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        onPageShown(refresh);
    }

    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        onPageHidden(refresh);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        onPagerDestroy();
    }

    public void startLive() {
        AuthManager.getInstance().loadUserInfo(new LiveNetworkCallback(this));
    }

    final void checkRealNameAuth() {
        if (!AuthManager.getInstance().isRealNameAuthed()) {
            DialogFactory.showActionSheet(activity, "开播前需要先完成实名认证", "", new FaceVerifyCallback(this)).show();
            return;
        }
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        PermissionManager.getInstance().requestPermissions(activity, permissions, new LivePushCallback(this));
    }

    final void showPermissionDeniedDialog() {
        DialogFactory.showActionSheet(activity, "开播需要相机和麦克风权限，请前往设置开启", "", new LiveRouteCallback(this)).show();
    }
}
