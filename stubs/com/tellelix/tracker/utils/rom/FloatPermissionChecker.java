// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils.rom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps (needed for the circle tool's floating windows), and
 * the settings screen that grants it.
 */
public class FloatPermissionChecker {

    private final Activity activity;

    private FloatPermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean check() {
        return Settings.canDrawOverlays(activity);
    }

    public boolean checkOp() {
        return check();
    }

    public Intent getIntentOrNull() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        return intent.resolveActivity(activity.getPackageManager()) == null ? null : intent;
    }

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public FloatPermissionChecker build() {
            return new FloatPermissionChecker(activity);
        }
    }
}
