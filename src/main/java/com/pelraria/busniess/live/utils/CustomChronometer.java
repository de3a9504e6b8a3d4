package com.pelraria.busniess.live.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class CustomChronometer extends Chronometer {

    public CustomChronometer(Context context) {
        super(context);
    }

    public CustomChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
