/*
 * Click handler that opens QuickMsgActivity from the quick-message fragment. It starts the
 * activity for a result with request code 1013, so the fragment's result handling must check for
 * that same code.
 */
package com.pelraria.busniess.im.menu;

import android.content.Intent;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.activity.QuickMsgActivity;

class QuickMsgOpenListener implements View.OnClickListener {
    final QuickMsgFragment fragment;

    QuickMsgOpenListener(QuickMsgFragment quickMsgFragment) {
        this.fragment = quickMsgFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Intent intent = new Intent(this.fragment.getContext(), QuickMsgActivity.class);
        this.fragment.startActivityForResult(intent, 1013);
    }
}
