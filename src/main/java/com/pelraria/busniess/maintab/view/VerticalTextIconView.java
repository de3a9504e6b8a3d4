/*
 * Builds a horizontal row of an icon and a single text line, both centred vertically, whose text,
 * icon and colour are set by the three setters.
 */
package com.pelraria.busniess.maintab.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One marquee line: an optional icon before a single line of text.
 */
public class VerticalTextIconView extends LinearLayout {

    private final ImageView iconView;
    private final TextView textView;

    public VerticalTextIconView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setSingleLine(true);
        // Long text is cut at the end with an ellipsis instead of wrapping.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(iconView);
        addView(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * A resource id of 0 hides the icon.
     */
    public void setIcon(int resId) {
        if (resId == 0) {
            // GONE rather than INVISIBLE, so the text moves left into the icon's space.
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resId);
        }
    }

    /**
     * Takes a colour resource id.
     */
    public void setTextColor(int colorRes) {
        // The argument is looked up in the resources, so a raw colour value that is not a resource
        // id fails the lookup.
        textView.setTextColor(getResources().getColor(colorRes));
    }
}
