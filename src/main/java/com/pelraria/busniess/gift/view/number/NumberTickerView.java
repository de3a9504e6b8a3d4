/*
 * Draws "x" and a count, and changes from the old text to the new one with a 240 ms ValueAnimator
 * running from 0 to 1. setNumber and reset pass the new characters to ColumnManager, which pairs
 * old and new characters through TextDiff and keeps how far the roll has gone. onMeasure and
 * onDraw both read its interpolated widths, and checkForRelayout asks for a new layout only when
 * that width has moved.
 */
package com.pelraria.busniess.gift.view.number;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Combo count of a small gift ("x12"). A new number rolls in column by column: digits that
 * change scroll up, columns that appear or vanish grow or shrink (aligned with TextDiff).
 */
public class NumberTickerView extends View {

    /**
     * The characters '0' to '9', passed to every TextDiff.diff call.
     */
    private static final Set<Character> DIGITS = new HashSet<>();

    static {
        for (char c = '0'; c <= '9'; c++) {
            DIGITS.add(c);
        }
    }

    final ColumnManager columnManager = new ColumnManager();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float lastWidth;

    public NumberTickerView(Context context) {
        this(context, null);
    }

    public NumberTickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFE04B"));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
        animator.setDuration(240);
        animator.addUpdateListener(new NumberTickerUpdateListener(this));
        animator.addListener(new NumberTickerEndListener(this));
    }

    /**
     * Shows "x" + number; rolls to it when animate is set, else jumps there.
     */
    public void setNumber(int number, boolean animate) {
        animator.cancel();
        columnManager.setText(("x" + number).toCharArray());
        // A hidden view jumps straight to the final state; onAnimationEnd makes shown equal target
        // and sets progress to 1.
        if (animate && isShown()) {
            animator.start();
        } else {
            columnManager.onAnimationEnd();
        }
        checkForRelayout();
        invalidate();
    }

    public void reset() {
        animator.cancel();
        columnManager.setText(new char[0]);
        columnManager.onAnimationEnd();
        checkForRelayout();
        invalidate();
    }

    void checkForRelayout() {
        float width = columnManager.getWidth(paint);
        // lastWidth starts at 0, so the first text with any width triggers a layout, and an
        // unchanged width skips one.
        if (width != lastWidth) {
            lastWidth = width;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(columnManager.getWidth(paint)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.bottom - metrics.top;
        // Centres the font's top-to-bottom box in the padded height, then subtracts metrics.top,
        // which is negative; for example, a height of 60, no padding, a line of 40 and a top of
        // -30 give 10 + 30 = 40.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - lineHeight) / 2 - metrics.top;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        columnManager.draw(canvas, paint, getPaddingLeft(), baseline, lineHeight);
        canvas.restore();
    }

    /**
     * The columns between the shown text and the target: ops from TextDiff (0 both, 1 only the
     * target, 2 only the shown text) and how far the roll has gone.
     */
    static final class ColumnManager {
        char[] shown = new char[0];
        char[] target = new char[0];
        int[] ops = new int[0];
        float progress = 1f;

        void setText(char[] text) {
            // If the last roll finished, its target is what is on screen; if it was cut off, shown
            // keeps the text from before that roll, so the new diff starts from there.
            shown = progress >= 1f ? target : shown;
            target = text;
            ops = TextDiff.diff(shown, target, DIGITS);
            progress = 0f;
        }

        void setAnimationProgress(float fraction) {
            progress = fraction;
        }

        void onAnimationEnd() {
            shown = target;
            // A zero op for each target character pairs every column with itself, so measuring and
            // drawing show the target unchanged.
            ops = new int[target.length];
            progress = 1f;
        }

        float getWidth(Paint paint) {
            float width = 0;
            int a = 0;
            int b = 0;
            for (int op : ops) {
                // A missing side counts as width 0, and the rest is interpolated linearly: if
                // going from "x1" to "x12" marks the '2' as op 1, that column adds half the width
                // of '2' at progress 0.5.
                float from = op == 1 ? 0 : paint.measureText(shown, a++, 1);
                float to = op == 2 ? 0 : paint.measureText(target, b++, 1);
                width += from + (to - from) * progress;
            }
            return width;
        }

        void draw(Canvas canvas, Paint paint, float left, float baseline, float lineHeight) {
            float x = left;
            int a = 0;
            int b = 0;
            for (int op : ops) {
                // Char 0 marks the missing side of an op 1 or op 2 column.
                char from = op == 1 ? 0 : shown[a++];
                char to = op == 2 ? 0 : target[b++];
                float fromWidth = from == 0 ? 0 : paint.measureText(String.valueOf(from));
                float toWidth = to == 0 ? 0 : paint.measureText(String.valueOf(to));
                if (from == to || progress >= 1f) {
                    if (to != 0) {
                        canvas.drawText(String.valueOf(to), x, baseline, paint);
                    }
                } else {
                    if (from != 0) {
                        // The old character rises by progress line heights while the new one rises
                        // from one line below; the clip set in onDraw cuts off whatever leaves the
                        // view.
                        canvas.drawText(String.valueOf(from), x, baseline - lineHeight * progress, paint);
                    }
                    if (to != 0) {
                        canvas.drawText(String.valueOf(to), x, baseline + lineHeight * (1 - progress), paint);
                    }
                }
                // Advances by the same interpolated width that getWidth sums, so drawing and
                // measuring agree.
                x += fromWidth + (toWidth - fromWidth) * progress;
            }
        }
    }
}
