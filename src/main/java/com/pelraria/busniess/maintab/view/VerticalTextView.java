/*
 * Builds a text view fixed to one line, ellipsized at the end and centred vertically, all set once
 * in the constructor.
 */
package com.pelraria.busniess.maintab.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of marquee text, cut with an ellipsis.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
