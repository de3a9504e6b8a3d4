package com.pelraria.busniess.nativeh5.view.activity;

import com.pelraria.busniess.nativeh5.view.widget.CommonLoadingView;

/**
 * Handles click on the error view to retry loading.
 */
class ErrorClickListener implements CommonLoadingView.OnErrorClickListener {
    final CommonH5Activity activity;

    ErrorClickListener(CommonH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorClick() {
        // Retries through onRetry, so a subclass override of it applies here too.
        activity.onRetry();
    }
}
