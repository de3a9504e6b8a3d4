/*
 * After a silent download, confirming the install dialog passes the stored APK file to the
 * installer, with the application context and the app's package name. Cancelling does nothing, and
 * the file stays where it is.
 */
package com.pelraria.update.manager;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.update.manager.UpdateDialogListener;
import com.pelraria.common.util.ApkInstaller;

import java.io.File;

/**
 * The "downloaded, install now?" dialog: confirming installs the APK.
 */
final class SilentDownloadListener implements UpdateDialogListener {

    final UpdateManager manager;
    final File apk;

    SilentDownloadListener(UpdateManager manager, File apk) {
        this.manager = manager;
        this.apk = apk;
    }

    @Override
    public void onConfirm() {
        // The path comes from the File given at construction, so the dialog must be built with the
        // finished download.
        ApkInstaller.installApk(AppGlobals.getContext(), apk.getAbsolutePath(), AppGlobals.getContext().getPackageName());
    }

    @Override
    public void onCancel() {
    }
}
