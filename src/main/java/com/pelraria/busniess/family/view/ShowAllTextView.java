package com.pelraria.busniess.family.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of at most maxShowLines lines: longer text is cut at the end of the last line shown and
 * ends in "...全部" (the whole text opens on tap). The cut is made once the text is laid out
 * (ShowAllTextRunnable).
 */
public class ShowAllTextView extends AppCompatTextView {
    private static final String SHOW_ALL = "...全部";
    private int maxShowLines = Integer.MAX_VALUE;
    private String myText = "";

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    public void setMyText(String text) {
        myText = text == null ? "" : text;
        setText(myText);
        post(new ShowAllTextRunnable(this));
    }

    final void updateText() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= maxShowLines) {
            return;
        }
        int end = Math.max(0, layout.getLineEnd(maxShowLines - 1) - SHOW_ALL.length());
        setText(myText.substring(0, Math.min(end, myText.length())) + SHOW_ALL);
    }
}
