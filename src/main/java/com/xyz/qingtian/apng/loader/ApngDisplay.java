/*
 * Shows an APNG in a view: the host view and the image view are both made visible, then a loader
 * for the path with a repeat count of 1 is attached, and any exception thrown along the way is
 * reported to the callback as false.
 */
package com.xyz.qingtian.apng.loader;

import android.view.View;

import com.xyz.qingtian.apng.apngimageview.ApngImageView;

public class ApngDisplay {

    public static void show(final View hostView, final ApngImageView adView, final String path, final ResultCallback<Boolean> callback) {
        try {
            if (hostView.getVisibility() != View.VISIBLE) {
                hostView.setVisibility(View.VISIBLE);
            }
            if (adView.getVisibility() != View.VISIBLE) {
                adView.setVisibility(View.VISIBLE);
            }
            ApngLoader.create().setPath(path).setRepeatCount(1).into(adView, new ApngLoadListener(callback, path));
        } catch (Exception e) {
            if (callback != null) {
                callback.call(false);
            }
        }
    }
}
