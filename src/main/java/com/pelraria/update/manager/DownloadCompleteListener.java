/*
 * When the enforced update dialog's button is tapped, installs the downloaded APK it was built
 * with. The installer gets the application context and the app's own package name, not the
 * dialog's host.
 */
package com.pelraria.update.manager;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ApkInstaller;
import com.pelraria.update.dialog.EnforcementDialog;

import java.io.File;

/**
 * The enforced update dialog's button: installs the downloaded APK.
 */
final class DownloadCompleteListener implements EnforcementDialog.EnforcementBuilder.UpdateClickListener {

    final UpdateManager manager;
    final File apk;

    DownloadCompleteListener(UpdateManager manager, File apk) {
        this.manager = manager;
        this.apk = apk;
    }

    @Override
    public void onUpdateClick() {
        // The path is read from the File at tap time, so each tap installs whatever file is at
        // that path then.
        ApkInstaller.installApk(AppGlobals.getContext(), apk.getAbsolutePath(), AppGlobals.getContext().getPackageName());
    }
}
