/*
 * Forwards a tap in a series-face grid to CustomFacePager's FaceSelectListener with the SeriesFace
 * at that position, and does nothing if no listener is set. The raw list is the one the pager's
 * adapter draws from, so positions line up; each element is cast to SeriesFace when used.
 */
package com.pelraria.busniess.im.pager;

import android.view.View;
import android.widget.AdapterView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.face.SeriesFace;

import java.util.List;

class SeriesFaceClickListener implements AdapterView.OnItemClickListener {
    private final CustomFacePager pager;
    private final List seriesFaces;

    SeriesFaceClickListener(CustomFacePager pager, List seriesFaces) {
        this.pager = pager;
        this.seriesFaces = seriesFaces;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TrackMethodHook.onItemClick(this, parent, view, position, id);
        if (pager.listener != null) {
            pager.listener.onSeriesFaceSelected((SeriesFace) seriesFaces.get(position));
        }
    }
}
