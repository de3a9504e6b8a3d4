/*
 * Container that inflates the beauty container layout into itself and keeps its content at the
 * bottom; every constructor runs the same setup.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.xyz.qingtian.R;

public class LiveBeautyLayout extends RelativeLayout {

    public LiveBeautyLayout(Context context) {
        super(context);
        init();
    }

    public LiveBeautyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveBeautyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.beauty_container_view, this);
        // Gravity on this RelativeLayout applies to its children, so the inflated content sits
        // against the bottom edge.
        setGravity(Gravity.BOTTOM);
    }
}
