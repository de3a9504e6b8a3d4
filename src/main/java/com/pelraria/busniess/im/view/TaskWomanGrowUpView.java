/*
 * Builds a pill-shaped task entry entirely in code: a full-size label on a rounded background, and
 * an 8dp oval dot pinned to the top-end corner. The dot is added after the label, so it draws on
 * top of it. The whole view and the dot both start GONE, so nothing shows until setVisible or
 * showAvailable turns them on. refresh hands a VisibilityCallback holding this view to
 * TaskApi.getTipsStatus, and the click listener is given both the view and the context.
 */
package com.pelraria.busniess.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.b.q.task.TaskApi;
import com.pelraria.common.drawable.DensityUtils;

/**
 * The entry to the growth tasks in the chat: shown when the server offers them, with a red dot
 * while a task is available. A tap opens the task page.
 */
public class TaskWomanGrowUpView extends FrameLayout {
    /**
     * Kept as a field so showAvailable can toggle it after init has created it; every constructor
     * runs init right after super, so it is set before any public method can be called.
     */
    private View availableDot;

    public TaskWomanGrowUpView(Context context) {
        super(context);
        init(context);
    }

    public TaskWomanGrowUpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TaskWomanGrowUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so a view inflated from XML gets the same children as one
     * built in code; the AttributeSet only reaches super and is never read.
     */
    private void init(Context context) {
        TextView label = new TextView(context);
        label.setText("成长任务");
        label.setTextSize(11);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF597C"));
        // 12dp is converted to pixels so the pill keeps the same rounding on every screen density.
        background.setCornerRadius(DensityUtils.dpIntToPx(12));
        label.setBackground(background);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        availableDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#F74C31"));
        availableDot.setBackground(dot);
        int size = DensityUtils.dpIntToPx(8);
        // TOP | END puts the dot in the top-right corner in left-to-right layouts and the top-left
        // corner in right-to-left ones.
        addView(availableDot, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        availableDot.setVisibility(GONE);
        setOnClickListener(new GrowUpClickListener(this, context));
        // The view starts hidden and stays so until something sets it visible.
        setVisibility(GONE);
    }

    /**
     * Asks the server whether the tasks are offered; the view shows or hides on the answer.
     */
    public void refresh() {
        TaskApi.getTipsStatus(new VisibilityCallback(this));
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void showAvailable(boolean available) {
        availableDot.setVisibility(available ? VISIBLE : GONE);
    }
}
