/*
 * Reports a tap to TrackMethodHook, then passes the position captured at construction to the
 * SkillWindowAdapter listener's onSkillClick. It does nothing further when that listener is null.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SkillWindowClickListener implements View.OnClickListener {
    final SkillWindowAdapter adapter;
    final int position;

    SkillWindowClickListener(SkillWindowAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.adapter.listener != null) {
            this.adapter.listener.onSkillClick(this.position);
        }
    }
}
