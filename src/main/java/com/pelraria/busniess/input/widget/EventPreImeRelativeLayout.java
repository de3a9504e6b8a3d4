/*
 * RelativeLayout that lets one listener take over key events before the input method sees them,
 * for example Back while the keyboard is up.
 */
package com.pelraria.busniess.input.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class EventPreImeRelativeLayout extends RelativeLayout {

    private KeyPreImeListener listener;

    public EventPreImeRelativeLayout(Context context) {
        super(context);
    }

    public EventPreImeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventPreImeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // When a listener is set, its return value is the whole answer and the default pre-IME
        // dispatch to children is skipped. Normal dispatch runs only when no listener is set.
        if (listener != null) {
            return listener.onKeyPreIme(event);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setEventPreImeRelativeLayoutListener(KeyPreImeListener listener) {
        this.listener = listener;
    }

    public interface KeyPreImeListener {
        boolean onKeyPreIme(KeyEvent event);
    }
}
