/*
 * Reports a tap on one visibility-scope row to the adapter's listener, with the scope and position
 * fixed when this listener was made. With no listener set, the tap is dropped.
 */
package com.pelraria.busniess.community.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.ScopeBean;

class VisibleScopeClickListener implements View.OnClickListener {
    final VisibleScopeAdapter adapter;
    final ScopeBean scope;
    final int position;

    VisibleScopeClickListener(VisibleScopeAdapter adapter, ScopeBean scope, int position) {
        this.adapter = adapter;
        this.scope = scope;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.adapter.listener != null) {
            // The position is the one captured at construction. It can differ from the row's
            // current place if the list changes without the row being bound again.
            this.adapter.listener.onScopeSelected(this.scope, this.position);
        }

    }
}
