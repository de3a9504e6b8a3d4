/*
 * Turns two-finger movement into rotation steps. When a pointer goes down or up and exactly two
 * pointers are counted, it records the slope of the line between pointers 0 and 1. Each later move
 * compares the new slope's angle with the previous one and reports the difference and the midpoint
 * to the listener.
 */
package com.pelraria.common.crop;

import android.view.MotionEvent;

public class RotateGestureDetector {
    private float firstX;

    public interface RotateListener {
        void onRotate(float deltaAngle, float focusX, float focusY);
    }

    private float firstY;
    private RotateListener listener;
    private float secondX;
    private float secondY;
    private float slope;
    private float lastSlope;

    public RotateGestureDetector(RotateListener rotateListener) {
        this.listener = rotateListener;
    }

    private float computeSlope(MotionEvent motionEvent) {
        this.firstX = motionEvent.getX(0);
        this.firstY = motionEvent.getY(0);
        this.secondX = motionEvent.getX(1);
        this.secondY = motionEvent.getY(1);
        // The cached positions also feed the midpoint. Equal x values with different y give an
        // infinite slope, which atan turns into plus or minus 90 degrees.
        return (this.secondY - this.firstY) / (this.secondX - this.firstX);
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (motionEvent.getPointerCount() <= 1) {
                return;
            }
            this.slope = computeSlope(motionEvent);
            // atan only spans -90 to 90, so crossing vertical jumps by nearly 180, and steps over
            // 120 degrees are dropped. For example, slope 1 (45) to -1 (-45) gives -90, which is
            // reported.
            double degrees = Math.toDegrees(Math.atan(this.slope)) - Math.toDegrees(Math.atan(this.lastSlope));
            if (Math.abs(degrees) <= 120.0d) {
                this.listener.onRotate((float) degrees, (this.secondX + this.firstX) / 2.0f, (this.secondY + this.firstY) / 2.0f);
            }
            // lastSlope is updated even when the step was dropped, so the next step starts from
            // the new line.
            this.lastSlope = this.slope;
        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN || actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (motionEvent.getPointerCount() != 2) {
                return;
            }
            this.lastSlope = computeSlope(motionEvent);
        }
    }
}
