/*
 * Builds rectangular GradientDrawable backgrounds. Six private builders do the work: three solid
 * ones (one radius; one radius with alpha; corner radii with alpha), one that adds a stroke, and
 * two gradient ones. Each public factory calls one of them, sometimes reordering or parsing
 * arguments or adding a stroke afterwards. Every call constructs a new drawable, so changing one
 * returned object never affects another, and setBackground only applies a result to a view.
 */
package com.pelraria.common.drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Shape backgrounds built in code: solid or gradient fills, rounded by one radius or by eight
 * corner radii (top-left x/y, top-right, bottom-right, bottom-left), with an optional stroke.
 * Sizes are in pixels; an alpha argument is 0..255.
 */
public class DrawableUtils {

    /**
     * Every one-radius solid drawable starts here: a rectangle of one colour with the same radius
     * on all four corners, where a radius of 0 gives sharp corners.
     */
    private static GradientDrawable solid(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The alpha applies to the whole drawable: 255 is opaque, 0 is invisible, and 128 is about
     * half.
     */
    private static GradientDrawable solid(int color, float[] radii, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        drawable.setAlpha(alpha);
        return drawable;
    }

    /**
     * Built on the one-radius solid, so it differs only by the alpha.
     */
    private static GradientDrawable solid(int color, float radius, int alpha) {
        GradientDrawable drawable = solid(color, radius);
        drawable.setAlpha(alpha);
        return drawable;
    }

    /**
     * The stroke width is rounded to whole pixels, so 1.4 gives 1 and 1.5 gives 2. Passing
     * Color.TRANSPARENT as the fill leaves just the outline.
     */
    private static GradientDrawable stroke(int fillColor, int strokeColor, float radius, float width) {
        GradientDrawable drawable = solid(fillColor, radius);
        drawable.setStroke(Math.round(width), strokeColor);
        return drawable;
    }

    /**
     * The colours are spread along the orientation, starting with the first colour, and the radius
     * rounds all four corners.
     */
    private static GradientDrawable gradient(float radius, int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Same as the one-radius gradient, but each corner gets its own radii.
     */
    private static GradientDrawable gradient(float[] radii, int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    // Solid fill, one radius.

    public static GradientDrawable createRoundDrawable(int color, int radius) {
        // The int radius widens to a float; for example, (Color.RED, 12) gives a red rectangle
        // with 12-pixel corners.
        return solid(color, radius);
    }

    public static GradientDrawable createRoundedDrawable(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createRoundRect(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createRoundRectDrawable(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createSolidDrawable(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createSolidRoundRect(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createSolidRounded(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createSolidRound(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createSolid(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createRoundedSolid(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createRounded(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createRoundedBackground(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createRoundBackground(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createCornerDrawable(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable createBackground(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable getRoundDrawable(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable roundRect(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable roundRectSolid(int color, int radius) {
        return solid(color, radius);
    }

    public static GradientDrawable solidRoundRect(int color, int radius) {
        return solid(color, radius);
    }

    // Solid fill with an alpha: one radius, or eight corner radii.

    public static GradientDrawable createRoundDrawable(int color, int radius, int alpha) {
        // For example, (Color.BLACK, 8, 128) gives a half-transparent black rectangle with 8-pixel
        // corners.
        return solid(color, radius, alpha);
    }

    public static GradientDrawable createRoundedDrawable(int color, int radius, int alpha) {
        return solid(color, radius, alpha);
    }

    public static GradientDrawable createRoundDrawable(String color, int radius, int alpha) {
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse.
        return solid(Color.parseColor(color), radius, alpha);
    }

    public static GradientDrawable createRoundDrawable(int color, float[] radii, int alpha) {
        // radii needs eight values, so {16, 16, 16, 16, 0, 0, 0, 0} rounds only the top two
        // corners.
        return solid(color, radii, alpha);
    }

    public static GradientDrawable createRoundedDrawable(int color, float[] radii, int alpha) {
        return solid(color, radii, alpha);
    }

    public static GradientDrawable createRoundRect(int color, float[] radii, int alpha) {
        return solid(color, radii, alpha);
    }

    public static GradientDrawable createRoundRectDrawable(int color, float[] radii, int alpha) {
        return solid(color, radii, alpha);
    }

    public static GradientDrawable createRoundedBackground(int color, float[] radii, int alpha) {
        return solid(color, radii, alpha);
    }

    public static GradientDrawable createCornerDrawable(int color, float[] radii, int alpha) {
        return solid(color, radii, alpha);
    }

    public static GradientDrawable createCornersDrawable(int color, float[] radii, int alpha) {
        return solid(color, radii, alpha);
    }

    public static GradientDrawable getRadiiDrawable(int color, float[] radii, int alpha) {
        return solid(color, radii, alpha);
    }

    /**
     * Solid fill rounded by eight corner radii, with a stroke of the given width and colour.
     */
    public static GradientDrawable createRoundedStroke(int color, float[] radii, int alpha, int width, int strokeColor) {
        // Here the stroke width is already an int and is passed on unrounded, unlike the float
        // width in the private stroke builder.
        GradientDrawable drawable = solid(color, radii, alpha);
        drawable.setStroke(width, strokeColor);
        return drawable;
    }

    // Outline only: stroke colour, radius, stroke width.

    public static GradientDrawable createStrokeDrawable(int strokeColor, int radius, int width) {
        // A transparent fill leaves only the outline; the four-argument createStrokeDrawable
        // differs only in taking a fill colour.
        return stroke(Color.TRANSPARENT, strokeColor, radius, width);
    }

    public static GradientDrawable createStrokeRound(int strokeColor, int radius, int width) {
        return stroke(Color.TRANSPARENT, strokeColor, radius, width);
    }

    public static GradientDrawable createStrokeRoundRect(int strokeColor, int radius, int width) {
        return stroke(Color.TRANSPARENT, strokeColor, radius, width);
    }

    public static GradientDrawable createStrokedRoundDrawable(int strokeColor, int radius, int width) {
        return stroke(Color.TRANSPARENT, strokeColor, radius, width);
    }

    public static GradientDrawable strokeRoundRect(int strokeColor, int radius, int width) {
        return stroke(Color.TRANSPARENT, strokeColor, radius, width);
    }

    // Fill and stroke: fill colour, stroke colour, radius, stroke width.

    public static GradientDrawable createStrokeDrawable(int fillColor, int strokeColor, int radius, int width) {
        return stroke(fillColor, strokeColor, radius, width);
    }

    public static GradientDrawable createStrokeRoundRect(int fillColor, int strokeColor, int radius, int width) {
        return stroke(fillColor, strokeColor, radius, width);
    }

    public static GradientDrawable createStrokeRounded(int fillColor, int strokeColor, int radius, int width) {
        return stroke(fillColor, strokeColor, radius, width);
    }

    public static GradientDrawable roundRectStroke(int fillColor, int strokeColor, int radius, int width) {
        return stroke(fillColor, strokeColor, radius, width);
    }

    public static GradientDrawable solidRoundRectWithStroke(int fillColor, int strokeColor, int radius, int width) {
        return stroke(fillColor, strokeColor, radius, width);
    }

    // Stroke first: stroke colour, radius, stroke width, fill colour.

    public static GradientDrawable createStrokedRect(int strokeColor, int radius, int width, int fillColor) {
        // Reordered into stroke(fill, stroke, radius, width); both colours are ints, so swapping
        // them by mistake still compiles.
        return stroke(fillColor, strokeColor, radius, width);
    }

    public static GradientDrawable createStrokedRoundRect(int strokeColor, int radius, int width, int fillColor) {
        return stroke(fillColor, strokeColor, radius, width);
    }

    // Fill first: fill colour, radius, stroke width, stroke colour.

    public static GradientDrawable createRoundedBorderDrawable(int fillColor, int radius, int width, int strokeColor) {
        // Moves the fill first and the stroke colour last before calling stroke(fill, stroke,
        // radius, width).
        return stroke(fillColor, strokeColor, radius, width);
    }

    public static GradientDrawable createStrokeRoundColored(int fillColor, int radius, int width, int strokeColor) {
        return stroke(fillColor, strokeColor, radius, width);
    }

    public static GradientDrawable createStrokeRoundRectDrawable(int fillColor, int radius, int width, int strokeColor) {
        return stroke(fillColor, strokeColor, radius, width);
    }

    // Gradient fill: radius (or eight corner radii), colours, orientation.

    public static GradientDrawable createGradientDrawable(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        // For example, ({Color.WHITE, Color.BLACK}, TOP_BOTTOM) fades from white at the top to
        // black at the bottom.
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable createGradient(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable createGradientBackground(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable createGradientRect(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable createGradientRoundRect(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable createLinearGradient(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable createRoundGradient(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable createRoundedGradient(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable getGradientDrawable(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable gradientRect(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    public static GradientDrawable gradientRoundRect(int radius, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radius, colors, orientation);
    }

    /**
     * These float[] overloads share names with the int-radius ones; Java picks between them by the
     * type of the first argument.
     */
    public static GradientDrawable createGradientDrawable(float[] radii, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radii, colors, orientation);
    }

    public static GradientDrawable createGradient(float[] radii, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radii, colors, orientation);
    }

    public static GradientDrawable createCornersGradientDrawable(float[] radii, int[] colors, GradientDrawable.Orientation orientation) {
        return gradient(radii, colors, orientation);
    }

    // Gradient fill with a stroke ("#RRGGBB" stroke colour).

    public static GradientDrawable createGradientDrawable(int radius, int[] colors, String strokeColor, int width, GradientDrawable.Orientation orientation) {
        // The stroke colour arrives as a string and is parsed here, so a bad string throws; the
        // width is an int in pixels.
        GradientDrawable drawable = gradient(radius, colors, orientation);
        drawable.setStroke(width, Color.parseColor(strokeColor));
        return drawable;
    }

    public static GradientDrawable createStrokeGradient(float[] radii, int[] colors, String strokeColor, float width, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = gradient(radii, colors, orientation);
        // The float width is rounded to whole pixels, as in the private stroke builder.
        drawable.setStroke(Math.round(width), Color.parseColor(strokeColor));
        return drawable;
    }

    public static void setBackground(View view, GradientDrawable background) {
        // Replaces the view's whole background with the given drawable.
        view.setBackground(background);
    }
}
