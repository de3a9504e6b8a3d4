package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LiveInputLayout extends LinearLayout {

    public static String pageTag = "";

    public static String draftContent = "";

    public LiveInputLayout(Context context) {
        super(context);
    }

    public LiveInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class OnLiveInputMenuClickListener {
    }
}
