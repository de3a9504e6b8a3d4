/*
 * Base RelativeLayout for chat room seat views that implements SeatView2; its four constructors
 * only pass their arguments on to RelativeLayout, and getSize reports the measured size.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.pelraria.chatroom.callback.SeatView2;

/**
 * Base class for seat views in the chat room UI.
 */
public abstract class AbstractSeatView extends RelativeLayout implements SeatView2 {

    public AbstractSeatView(Context context) {
        super(context);
    }

    public AbstractSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbstractSeatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns a new array on each call, with width at index 0 and height at index 1; both are 0
     * until the view has been measured.
     */
    public int[] getSize() {
        return new int[]{getMeasuredWidth(), getMeasuredHeight()};
    }
}
