/*
 * Shows an image through a fixed crop frame, lets the user pinch, drag, fling and optionally
 * rotate it, and renders what lies under the frame into a new bitmap. updateCropRect sizes the
 * frame from the view size, margin and aspect ratio and fits the image to cover it. applyMatrix
 * turns the base rect, rotateCenter, degrees, scale, scaleCenter and translation into the
 * ImageView matrix and imageRect. Touch events feed the rotate, scale and gesture detectors, which
 * change those fields; on release, settle clamps the scale and finds a covering translation, and
 * Transformer either moves there over 250 ms or jumps at once. onDraw dims everything outside the
 * frame and outlines it as a rectangle or a circle.
 */
package com.pelraria.common.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable, pannable image under a fixed crop frame (widgetRect). The image always covers the
 * frame when bounds are on; getCroppedBitmap returns what lies under the frame. The gesture
 * helpers of this package (CropGestureListener, CropRotateListener, ClickRunnable, the animator
 * listeners) read and write the package-private fields below.
 */
public class CropImageView extends ImageView {

    /** Where the image shows now, in view coordinates. */
    final RectF imageRect = new RectF();
    /** The crop frame. */
    final RectF widgetRect = new RectF();
    /** The image at scale 1, fitted to cover the frame. */
    final RectF baseRect = new RectF();
    /** The rect the image edges are kept to while scrolling. */
    final RectF limitRect = new RectF();
    /**
     * Scratch rect filled by settle and withFling for projected image bounds; it is overwritten on
     * each use, so it only holds a meaningful value during the call that filled it.
     */
    final RectF tempRect = new RectF();
    /**
     * Maps intrinsic drawable pixels to the fitted base rect; it is rebuilt only in
     * updateCropRect.
     */
    final Matrix baseMatrix = new Matrix();
    /**
     * The full transform last passed to setImageMatrix; getCroppedBitmap draws with it, so the
     * output matches what is on screen.
     */
    final Matrix imageMatrix = new Matrix();
    final Matrix translateMatrix = new Matrix();
    final Matrix tempMatrix = new Matrix();
    /**
     * Pivot of the scale step in applyMatrix; onScaleBegin moves it to the pinch focus.
     */
    final PointF scaleCenter = new PointF();
    /**
     * Where the image centre sits before scale and translation are applied, and the pivot of the
     * rotation.
     */
    final PointF rotateCenter = new PointF();
    final Transformer transformer = new Transformer();
    final Runnable clickRunnable = new ClickRunnable(this);
    OnClickListener clickListener;
    OnLongClickListener longClickListener;
    /**
     * Multiplier on top of the base fit: 1 means the image just covers the frame.
     */
    float scale = 1.0f;
    /**
     * Upper limit that settle returns to; during a pinch onScale allows up to 1.5 times this,
     * which is 3.75 at the default.
     */
    float maxScale = 2.5f;
    float degrees;
    /**
     * Pixel offset added last in applyMatrix; onScaleBegin zeroes it and folds its effect into
     * rotateCenter.
     */
    int translateX;
    int translateY;
    boolean hasScrolled;
    boolean hasMultiTouch;
    boolean hasRotated;
    boolean canScrollX;
    boolean canScrollY;
    boolean boundsEnabled = true;
    boolean isZoomUp;
    boolean isRectAnimating;
    boolean rotationStarted;
    float rotationDelta;
    float totalRotation;
    float rotateThreshold = 35.0f;

    /**
     * Until enable is called, touches go to ImageView's default handling; nothing in this class
     * sets it back to false.
     */
    private boolean enabled;
    private boolean rotateEnabled;
    private boolean bounceEnabled;
    private boolean circle;
    private boolean showTouchLine;
    /**
     * True from a down until the up or cancel; onDraw shows the thirds grid only while it is set.
     */
    private boolean touching;
    /**
     * Pixels left on each side of the frame; updateCropRect caps it at a quarter of the view
     * width.
     */
    private int cropMargin;
    /**
     * Frame height is width × aspectHeight / aspectWidth, so both starting at 1 gives a square
     * frame.
     */
    private float aspectWidth = 1.0f;
    private float aspectHeight = 1.0f;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final RotateGestureDetector rotateDetector;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is what lets the setImageMatrix call in applyMatrix position the
        // image.
        super.setScaleType(ScaleType.MATRIX);
        // Fills everything outside the frame in onDraw; framePaint draws the outline and the grid.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2.0f);
        gestureDetector = new GestureDetector(context, new CropGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // It receives events only while rotateEnabled is set (see onTouchEvent).
        rotateDetector = new RotateGestureDetector(new CropRotateListener(this));
    }

    public void enable() {
        enabled = true;
    }

    public void setMaxScale(float maxScale) {
        // settle and onScale read this value; the current scale is not re-clamped until the next
        // release.
        this.maxScale = maxScale;
    }

    public void setRotateEnable(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setBounceEnable(boolean bounceEnabled) {
        // settle reads this to choose between animating back (true) and snapping into place at
        // once (false).
        this.bounceEnabled = bounceEnabled;
    }

    public void setCropMargin(int cropMargin) {
        this.cropMargin = cropMargin;
        // Recomputes the frame at once; this does nothing until the view has a size.
        updateCropRect();
    }

    public void setCircle(boolean circle) {
        // This changes only how onDraw masks and outlines the frame. getCroppedBitmap does not
        // read the flag, so its output stays rectangular.
        this.circle = circle;
        invalidate();
    }

    public void setAspectRatio(int width, int height) {
        // The ints are stored as floats so the ratio in updateCropRect is not truncated; 16:9
        // gives a frame 0.5625 times as tall as it is wide.
        this.aspectWidth = width;
        this.aspectHeight = height;
        updateCropRect();
    }

    public void setCanShowTouchLine(boolean showTouchLine) {
        // Takes effect on the next draw while a finger is down.
        this.showTouchLine = showTouchLine;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept in a field instead of being passed to View, so View's own click
        // handling never sees it; the package's gesture helpers read the field.
        this.clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.longClickListener = l;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A width of 0 means the view has not been laid out, so no frame can be computed yet; the
        // reset is posted to the view's queue to run later instead.
        if (getWidth() == 0) {
            post(new CropRunnable(this));
        } else {
            performPendingAction();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    /** Lays the image out under the frame once the view has a size (posted by setImageDrawable). */
    void performPendingAction() {
        // The animation is stopped first so it cannot write old targets over the reset values.
        transformer.stop();
        scale = 1.0f;
        degrees = 0;
        translateX = 0;
        translateY = 0;
        translateMatrix.reset();
        updateCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the frame, so the base fit is recomputed with it.
        updateCropRect();
    }

    /** Recomputes the frame from the size, margin and aspect ratio, then the image's base rect. */
    void updateCropRect() {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is nothing to fit; onSizeChanged calls this method again once a size
        // exists.
        if (w == 0 || h == 0) {
            return;
        }
        // While isRectAnimating is set, the frame stays where it is and only the image fit follows
        // it.
        if (!isRectAnimating) {
            // The margin is capped at w / 4 (integer division). For example, in a 1080-wide view a
            // margin of 40 gives a frame width of 1000, while a margin of 400 is capped at 270 and
            // gives 540.
            float frameW = Math.max(1, w - 2 * Math.min(cropMargin, w / 4));
            float frameH = frameW * aspectHeight / aspectWidth;
            // A tall ratio can overflow the view; the height is then capped and the width derived
            // back from it, so 1:3 in a 1080×1920 view gives a 640×1920 frame.
            if (frameH > h) {
                frameH = h;
                frameW = frameH * aspectWidth / aspectHeight;
            }
            widgetRect.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
        }
        // With no image, or a drawable without an intrinsic size such as a plain colour, the frame
        // is still set but no fit is made.
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger of the two ratios makes the image cover the frame. A 4000×3000 image in a
        // 1000×1000 frame gets max(0.25, 0.333) = 0.333, so it becomes 1333×1000 and overhangs
        // about 167 px on each side.
        float fit = Math.max(widgetRect.width() / dw, widgetRect.height() / dh);
        baseMatrix.reset();
        baseMatrix.postScale(fit, fit);
        // Centres the fitted image on the frame, so any overhang is split evenly between both
        // sides.
        baseMatrix.postTranslate(widgetRect.centerX() - dw * fit / 2, widgetRect.centerY() - dh * fit / 2);
        baseRect.set(0, 0, dw, dh);
        baseMatrix.mapRect(baseRect);
        // The pivots are reset to the base centre only when there is no zoom or pan; a relayout
        // mid-edit keeps the pivots the current position depends on.
        if (scale == 1.0f && translateX == 0 && translateY == 0) {
            rotateCenter.set(baseRect.centerX(), baseRect.centerY());
            scaleCenter.set(rotateCenter.x, rotateCenter.y);
        }
        applyMatrix();
    }

    /** Builds the image matrix from base rect, rotation, scale and translation, and shows it. */
    void applyMatrix() {
        // The steps run in order: base fit, centre on rotateCenter, rotate, scale about
        // scaleCenter, then translate. Changing their order changes what every gesture field
        // means.
        imageMatrix.set(baseMatrix);
        // These three shifts move the fitted image so its centre lands on rotateCenter; when
        // rotateCenter equals the base centre they cancel out.
        imageMatrix.postTranslate(-baseRect.left, -baseRect.top);
        imageMatrix.postTranslate(rotateCenter.x, rotateCenter.y);
        imageMatrix.postTranslate(-baseRect.width() / 2.0f, -baseRect.height() / 2.0f);
        imageMatrix.postRotate(degrees, rotateCenter.x, rotateCenter.y);
        // Translation comes after the scale, so a drag moves the image by the same number of view
        // pixels at any zoom.
        imageMatrix.postScale(scale, scale, scaleCenter.x, scaleCenter.y);
        imageMatrix.postTranslate(translateX, translateY);
        Drawable d = getDrawable();
        if (d != null) {
            // mapRect gives the axis-aligned bounding box, so with any rotation imageRect is
            // larger than the image itself.
            imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            imageMatrix.mapRect(imageRect);
        }
        // Rounding keeps float noise from marking an image that exactly fills the frame as
        // scrollable.
        canScrollX = Math.round(imageRect.width()) > Math.round(widgetRect.width());
        canScrollY = Math.round(imageRect.height()) > Math.round(widgetRect.height());
        setImageMatrix(imageMatrix);
    }

    /** Limits for the image edges: the frame, or the image centred on it when it is smaller. */
    void updateLimitRect() {
        // On each axis the limit is the smaller of image and frame, centred on the frame. An
        // 800-wide image in a 1000-wide frame centred at 540 gets limits 140..940.
        float halfW = Math.min(imageRect.width(), widgetRect.width()) / 2.0f;
        float halfH = Math.min(imageRect.height(), widgetRect.height()) / 2.0f;
        limitRect.set(widgetRect.centerX() - halfW, widgetRect.centerY() - halfH,
                widgetRect.centerX() + halfW, widgetRect.centerY() + halfH);
    }

    /**
     * dx has the sign of a scroll distance: a negative value shifts the image right by |dx|. The
     * result is true only if the edge still lies outside the frame after the shift. With left −100
     * and frame left 40, dx −100 gives 0 < 40, which is true; dx −150 gives 50, which is false.
     */
    boolean canScrollHorizontallySelf(float dx) {
        if (imageRect.width() <= widgetRect.width()) {
            return false;
        }
        if (dx < 0.0f) {
            return Math.round(imageRect.left) - dx < widgetRect.left;
        }
        return dx > 0.0f && Math.round(imageRect.right) - dx > widgetRect.right;
    }

    /**
     * Same rule on the vertical axis; a zero delta, or an image no taller than the frame, gives
     * false.
     */
    boolean canScrollVerticallySelf(float dy) {
        if (imageRect.height() <= widgetRect.height()) {
            return false;
        }
        if (dy < 0.0f) {
            return Math.round(imageRect.top) - dy < widgetRect.top;
        }
        return dy > 0.0f && Math.round(imageRect.bottom) - dy > widgetRect.bottom;
    }

    /** A drag past the limits moves less the further it already is past them. */
    float resistScrollX(float overScroll, float delta) {
        return resist(overScroll, delta, getWidth());
    }

    float resistScrollY(float overScroll, float delta) {
        return resist(overScroll, delta, getHeight());
    }

    private static float resist(float overScroll, float delta, int size) {
        // For a width of 1080 the room is 270. An overscroll of 135 gives a ratio of 0.5, so a
        // delta of 20 becomes 5. An overscroll of 270 or more gives 0, and no overscroll halves
        // the delta.
        float room = Math.max(1, size / 4.0f);
        float ratio = Math.max(0.0f, 1.0f - Math.abs(overScroll) / room);
        return delta * ratio / 2.0f;
    }

    /**
     * Moves the target translation so that the projected rect covers the frame (or is centred on
     * it where it is smaller); the transformer animates to it.
     */
    void adjustTranslate(RectF projected) {
        float dx = 0;
        float dy = 0;
        // An axis no wider than the frame is centred; for example, a projected rect 800 wide
        // centred at 500 in a frame centred at 540 gets dx = 40.
        if (projected.width() <= widgetRect.width()) {
            dx = widgetRect.centerX() - projected.centerX();
        } else if (projected.left > widgetRect.left) {
            // Otherwise only one side can need pulling: a gap at the left moves the image left, so
            // a left edge of 60 against a frame left of 40 gives dx = −20.
            dx = widgetRect.left - projected.left;
        } else if (projected.right < widgetRect.right) {
            dx = widgetRect.right - projected.right;
        }
        if (projected.height() <= widgetRect.height()) {
            dy = widgetRect.centerY() - projected.centerY();
        } else if (projected.top > widgetRect.top) {
            dy = widgetRect.top - projected.top;
        } else if (projected.bottom < widgetRect.bottom) {
            dy = widgetRect.bottom - projected.bottom;
        }
        // The int cast truncates toward zero, so sub-pixel corrections are dropped. The starting
        // point is the current translation, and withFling adds its offset to the target
        // afterwards.
        transformer.withTranslate(translateX, translateY, (int) (translateX + dx), (int) (translateY + dy));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            // Before enable, ImageView's default handling applies and no detector sees the event.
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Only up and cancel end the touch; a pointer-up with another finger still down does not.
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (event.getPointerCount() > 1) {
            hasMultiTouch = true;
        }
        // Each detector sees the same event in this order: rotate (when enabled), scale, then
        // gestures.
        if (rotateEnabled) {
            rotateDetector.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // On release the rotation bookkeeping is cleared, so the next gesture starts from zero.
        if (!touching) {
            rotationStarted = false;
            rotationDelta = 0;
            // An animation already running, such as one started by withFling, is left to finish
            // rather than replaced by settle.
            if (!transformer.isRunning) {
                settle();
            }
        }
        invalidate();
        // Every event is consumed while enabled, so the superclass never handles it and this view
        // keeps receiving the rest of the gesture.
        return true;
    }

    /** After a gesture: back within the scale limits and over the frame. */
    private void settle() {
        // The scale is clamped to [1, maxScale]: 3 with a maxScale of 2.5 settles to 2.5, and 0.7
        // settles to 1.
        float target = Math.max(1.0f, Math.min(maxScale, scale));
        tempMatrix.set(imageMatrix);
        // Projects the image at the clamped scale about the same pivot, so adjustTranslate
        // corrects for where the image will end up, not where it is now.
        tempMatrix.postScale(target / scale, target / scale, scaleCenter.x, scaleCenter.y);
        Drawable d = getDrawable();
        // With no drawable, settle stops here and changes neither scale nor translation.
        if (d == null) {
            return;
        }
        tempRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        tempMatrix.mapRect(tempRect);
        adjustTranslate(tempRect);
        // adjustTranslate has already set the translation targets, so scale and translation are
        // interpolated together.
        transformer.withScale(scale, target);
        if (bounceEnabled) {
            transformer.start();
        } else {
            transformer.end();
        }
    }

    /**
     * Returns the image under the frame at the image's own resolution, with bgColor where the
     * image does not reach; null without an image.
     */
    public Bitmap getCroppedBitmap(int bgColor) {
        Drawable d = getDrawable();
        // Returns null when there is no image or when layout has not produced a frame or an image
        // rect.
        if (d == null || widgetRect.isEmpty() || imageRect.isEmpty()) {
            return null;
        }
        // The factor is intrinsic pixels per view pixel at the current zoom. A 4000-wide image
        // fitted to 1333 at scale 2 is 2667 wide: 2667 / 2 = 1333, 4000 / 1333 = 3, and 3 / 2 =
        // 1.5, so a 1000 frame yields 1500 px. At scale 4 the factor would be 0.75, which is
        // raised to 1.
        float factor = Math.max(1.0f, d.getIntrinsicWidth() / (imageRect.width() / scale) / scale);
        int w = Math.max(1, Math.round(widgetRect.width() * factor));
        int h = Math.max(1, Math.round(widgetRect.height() * factor));
        // ARGB_8888 keeps alpha, so a transparent bgColor leaves uncovered areas transparent.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(bgColor);
        // Read from the image outward, the canvas maps the image to view space, moves the frame's
        // corner to the origin, then enlarges everything by factor.
        canvas.scale(factor, factor);
        canvas.translate(-widgetRect.left, -widgetRect.top);
        canvas.concat(imageMatrix);
        d.draw(canvas);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (widgetRect.isEmpty()) {
            return;
        }
        maskPath.reset();
        // EVEN_ODD makes the area inside both shapes a hole, so the paint covers only what lies
        // outside the frame.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            // The radius is half the frame's shorter side, so a non-square frame gives a circle
            // touching its short edges.
            maskPath.addCircle(widgetRect.centerX(), widgetRect.centerY(), Math.min(widgetRect.width(), widgetRect.height()) / 2, Path.Direction.CW);
        } else {
            maskPath.addRect(widgetRect, Path.Direction.CW);
        }
        canvas.drawPath(maskPath, maskPaint);
        if (circle) {
            canvas.drawCircle(widgetRect.centerX(), widgetRect.centerY(), Math.min(widgetRect.width(), widgetRect.height()) / 2, framePaint);
        } else {
            canvas.drawRect(widgetRect, framePaint);
        }
        if (showTouchLine && touching) {
            // i = 1 and 2 place one line at a third and one at two thirds across each axis.
            for (int i = 1; i < 3; i++) {
                float x = widgetRect.left + widgetRect.width() * i / 3;
                float y = widgetRect.top + widgetRect.height() * i / 3;
                canvas.drawLine(x, widgetRect.top, x, widgetRect.bottom, framePaint);
                canvas.drawLine(widgetRect.left, y, widgetRect.right, y, framePaint);
            }
        }
    }

    /** Pinch zoom about the fingers' focus. */
    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Keep the image where it is while the scale centre moves to the focus.
            float cx = imageRect.centerX();
            float cy = imageRect.centerY();
            scaleCenter.set(detector.getFocusX(), detector.getFocusY());
            // Solving focus + (rotateCenter − focus) × scale = image centre keeps the image in
            // place. For scale 2, centre (600, 900) and focus (500, 800), rotateCenter becomes
            // (550, 850), and 500 + 50 × 2 = 600 checks out.
            rotateCenter.set(scaleCenter.x + (cx - scaleCenter.x) / scale, scaleCenter.y + (cy - scaleCenter.y) / scale);
            // The old translation now lives in rotateCenter, so it is cleared here rather than
            // applied twice.
            translateX = 0;
            translateY = 0;
            hasMultiTouch = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // During a pinch the scale may run from 0.5 to 1.5 × maxScale; settle pulls it back on
            // release. With a maxScale of 2.5, 3.6 × 1.1 = 3.96 is capped at 3.75.
            scale = Math.max(0.5f, Math.min(maxScale * 1.5f, scale * detector.getScaleFactor()));
            applyMatrix();
            return true;
        }
    }

    /** Animates scale, rotation and translation back to where adjustTranslate and the gestures want them. */
    final class Transformer implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Cleared when the animation reaches t = 1 or when stop runs; onTouchEvent skips settle
         * while it is set.
         */
        boolean isRunning;
        private ValueAnimator animator;
        private float fromScale = 1.0f;
        private float toScale = 1.0f;
        /**
         * Stored as ints, but update writes the interpolated value into the float degrees.
         */
        private int fromDegrees;
        private int toDegrees;
        /**
         * Set by withRotate and cleared once an update reaches t = 1, so later scale or translate
         * animations leave degrees alone.
         */
        private boolean rotating;
        private int fromX;
        private int fromY;
        private int toX;
        private int toY;

        /**
         * This only stores the targets, as withRotate and withTranslate do; nothing moves until
         * start or end runs.
         */
        void withScale(float from, float to) {
            fromScale = from;
            toScale = to;
        }

        void withRotate(int from, int to) {
            fromDegrees = from;
            toDegrees = to;
            rotating = true;
        }

        void withTranslate(int fromX, int fromY, int toX, int toY) {
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        /** Glides on in the fling's direction, then settles over the frame. */
        void withFling(float velocityX, float velocityY) {
            fromScale = scale;
            toScale = scale;
            // The glide is 0.15 of the velocity, so a velocity of 2000 moves the image 300 px
            // before settling.
            float offsetX = velocityX * 0.15f;
            float offsetY = velocityY * 0.15f;
            tempRect.set(imageRect);
            tempRect.offset(offsetX, offsetY);
            adjustTranslate(tempRect);
            // adjustTranslate set the target for the shifted rect; adding the offset makes the
            // final target the glide plus the correction back over the frame.
            toX += (int) offsetX;
            toY += (int) offsetY;
            start();
        }

        void start() {
            // Stopping first means only one animator drives the shared fields at a time.
            stop();
            isRunning = true;
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(250L);
            animator.addUpdateListener(this);
            animator.start();
        }

        /** Jumps to the end state at once. */
        void end() {
            stop();
            update(1.0f);
        }

        void stop() {
            if (animator != null) {
                // The listener is removed before cancel, so the discarded animator writes no more
                // frames into the fields.
                animator.removeAllUpdateListeners();
                animator.cancel();
                animator = null;
            }
            isRunning = false;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // t runs from 0 to 1, and update maps it linearly between the from and to values of
            // every channel.
            float t = (Float) animation.getAnimatedValue();
            update(t);
            if (t >= 1.0f) {
                isRunning = false;
            }
        }

        private void update(float t) {
            // For example, interpolating from 3 to 2.5 at t = 0.5 gives a scale of 2.75.
            scale = fromScale + (toScale - fromScale) * t;
            if (rotating) {
                degrees = fromDegrees + (toDegrees - fromDegrees) * t;
                if (t >= 1.0f) {
                    rotating = false;
                }
            }
            // Rounded to whole pixels to match the int translation fields.
            translateX = Math.round(fromX + (toX - fromX) * t);
            translateY = Math.round(fromY + (toY - fromY) * t);
            applyMatrix();
        }
    }
}
