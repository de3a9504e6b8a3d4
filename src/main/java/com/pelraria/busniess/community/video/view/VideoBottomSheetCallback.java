package com.pelraria.busniess.community.video.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The video page's comment sheet: when it is pulled down out of sight, the comment input that
 * was opened from it closes too.
 */
class VideoBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    final VideoCommonView view;

    VideoBottomSheetCallback(VideoCommonView view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if ((newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)
                && view.commentDialog != null && view.commentDialog.isShowing()) {
            view.commentDialog.dismiss();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
