/*
 * Plain audio room seat that adds no behaviour to SeatView.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelraria.busniess.chatroom.view.SeatView;

public class AudioSeatViewNormal extends SeatView {
    public AudioSeatViewNormal(Context context) {
        super(context);
    }

    public AudioSeatViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatViewNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only delegates to the base class, so the layout and binding are SeatView's own.
     */
    @Override
    protected void inflateLayout() {
        super.inflateLayout();
    }
}
