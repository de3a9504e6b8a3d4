/*
 * Linearly interpolates between two Points for animators, truncating to int. For example, fraction
 * 0.5 from (0,0) to (10,5) gives (5,2).
 */
package com.pelraria.busniess.randommach.utils;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class PointEvaluator implements TypeEvaluator<Point> {

    @Override
    public Point evaluate(float fraction, Point startValue, Point endValue) {
        int indexX = (int) (startValue.x + fraction * (endValue.x - startValue.x));
        int indexY = (int) (startValue.y + fraction * (endValue.y - startValue.y));
        return new Point(indexX, indexY);
    }
}
