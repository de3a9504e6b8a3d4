/*
 * A pill-shaped "置顶" toggle that flips its own on/off state on each tap, recolors itself and then
 * reports the new state to an optional listener. The state starts off, and only a tap changes it.
 * The view is its own click listener, so a later setOnClickListener from outside would replace the
 * toggling.
 */
package com.pelraria.busniess.im.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "top" switch: a tap turns it on or off, and the listener is told of the new state.
 */
public class SwitchTopView extends AppCompatTextView implements View.OnClickListener {

    public interface OnSwitchTopOffOnListener {
        void onSwitchChanged(boolean isChecked);
    }

    private boolean switchOn;
    private OnSwitchTopOffOnListener listener;
    /**
     * One drawable is kept and recolored by showState, so switching does not allocate a new
     * background.
     */
    private final GradientDrawable background = new GradientDrawable();

    public SwitchTopView(Context context) {
        super(context);
        init();
    }

    public SwitchTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText("置顶");
        setGravity(Gravity.CENTER);
        // A radius far larger than half the view's height gives fully rounded ends at any size.
        background.setCornerRadius(100f);
        setBackground(background);
        setOnClickListener(this);
        // Paints the initial off colors, because switchOn starts false.
        showState();
    }

    public void setOnSwitchTopOffOnListener(OnSwitchTopOffOnListener listener) {
        this.listener = listener;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    @Override
    public void onClick(View v) {
        // Flipped before showState and the callback, so the listener receives the new state: off
        // becomes true after one tap.
        switchOn = !switchOn;
        showState();
        if (listener != null) {
            listener.onSwitchChanged(switchOn);
        }
    }

    private void showState() {
        background.setColor(switchOn ? Color.parseColor("#FF597C") : Color.parseColor("#DDDDDD"));
        setTextColor(switchOn ? Color.WHITE : Color.parseColor("#666666"));
    }
}
