/*
 * Passes the SeriesFace for a tapped face item to the adapter's listener after handing the view to
 * TrackMethodHook.onClick; when the adapter has no listener, the tap has no further effect.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.face.SeriesFace;

class KeyFaceClickListener implements View.OnClickListener {
    final KeyFaceAdapter adapter;
    final SeriesFace face;

    KeyFaceClickListener(KeyFaceAdapter adapter, SeriesFace seriesFace) {
        this.adapter = adapter;
        this.face = seriesFace;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.adapter.listener != null) {
            this.adapter.listener.onFaceSelected(this.face);
        }
    }
}
