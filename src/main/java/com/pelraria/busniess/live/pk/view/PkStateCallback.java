/*
 * Handles the result of a follow request from the PK view. A true result hides the follow icon,
 * and loading is dismissed in either case.
 */
package com.pelraria.busniess.live.pk.view;

import android.view.View;

import com.pelraria.friends.listener.BooleanResultListener;

class PkStateCallback implements BooleanResultListener {
    final LivePkBaseView pkView;

    PkStateCallback(LivePkBaseView view) {
        pkView = view;
    }

    @Override
    public void onResult2(String id, boolean following) {
        if (following) {
            pkView.focusIcon.setVisibility(View.GONE);
        }
        pkView.dismissLoading();
    }
}
