/*
 * Small centred badge whose text and rounded background colour switch with setIsCompleted; the
 * constructor starts it in the not-completed state.
 */
package com.pelraria.common.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;

/**
 * The real-person badge on a profile: green "已认证" once the check is done, grey "未认证" before.
 */
public class AuthRealView extends AppCompatTextView {

    public AuthRealView(Context context) {
        this(context, null);
    }

    public AuthRealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        int padding = DensityUtils.dpIntToPx(6);
        setPadding(padding, DensityUtils.dpIntToPx(1), padding, DensityUtils.dpIntToPx(1));
        setIsCompleted(false);
    }

    public void setIsCompleted(boolean completed) {
        setText(completed ? "已认证" : "未认证");
        setTextColor(Color.WHITE);
        // Each call builds a new rounded drawable with 8dp corners, and the text colour is white
        // in both states.
        setBackground(DrawableUtils.createRoundRectDrawable(
                Color.parseColor(completed ? "#2BC48A" : "#B0B0B0"), DensityUtils.dpIntToPx(8)));
    }
}
