/*
 * Lets a single listener take key events before the input method gets them, through
 * dispatchKeyEventPreIme. When a listener is set, its return value replaces the default dispatch
 * entirely; without one the RelativeLayout default applies.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class EventPreImeRelativeLayout extends RelativeLayout {

    private PreImeKeyListener preImeListener;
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
        if (preImeListener != null) {
            return preImeListener.onPreImeKey(event);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Passing null restores the default pre-IME dispatch.
     */
    public void setEventPreImeRelativeLayoutListener(PreImeKeyListener preImeListener) {
        this.preImeListener = preImeListener;
    }

    public interface PreImeKeyListener {
        boolean onPreImeKey(KeyEvent event);
    }
}
