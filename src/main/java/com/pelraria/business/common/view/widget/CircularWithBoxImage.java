/*
 * Shows the image drawable clipped to an oval that fills the view, then strokes a circular ring on
 * top. onDraw stretches the drawable to the view bounds inside an offscreen layer. It then draws a
 * cached black-oval mask over it with DST_IN, so only pixels under the oval survive, and restores
 * the layer. After that it draws the ring, which is not masked. The ring color and width come from
 * XML attributes at construction, and the two setters change them and trigger a redraw.
 */
package com.pelraria.business.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelraria.app.ColorResources;
import wbcf.res.ids.StyleableIds;

@Deprecated
public class CircularWithBoxImage extends ImageView {

	/**
	 * Ring thickness in pixels, 3 when the attribute is absent. The radius is reduced by half of
	 * it so the stroke stays inside the view edge. For example, width 100 and strokeW 3 give a
	 * radius of 48.5, so the stroke spans 47 to 50.
	 */
	private float strokeW;

	public CircularWithBoxImage(Context context) {
		this(context,null);
	}

	public CircularWithBoxImage(Context context,
								AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularWithBoxImage(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private Paint maskPaint;
	private Bitmap cachedMask;
	/**
	 * DST_IN keeps the destination pixels only where the source is opaque, so the image survives
	 * only under the mask's black oval. It holds no per-view state, so one instance is shared.
	 */
	private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	/**
	 * Builds a view-sized bitmap that is transparent except for an anti-aliased opaque oval
	 * inscribed in the bounds. Bitmap.createBitmap throws when width or height is 0, and the catch
	 * in onDraw absorbs that.
	 */
	private Bitmap createCircleMask() {
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(mask);
		Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setColor(0xFF000000);
		float w = getWidth();
		float h = getHeight();
		RectF oval = new RectF(0, 0, w, h);
		maskCanvas.drawOval(oval, maskPaint);
		return mask;
	}

	private int circleColor;

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				StyleableIds.imageCentCircle);
		// -1 marks "no color given", and onDraw then uses the default color resource. Because
		// opaque white is also -1 as an int, an explicit white is handled the same way.
		circleColor = attributes.getColor(StyleableIds.imageCentCircle_circleColor,
				-1);

		strokeW = attributes.getFloat(StyleableIds.imageCentCircle_strokeW, 3);
		attributes.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (null == drawable) {
			return;
		}
		try {
			if (null == maskPaint) {
				maskPaint = new Paint();
				maskPaint.setFilterBitmap(false);
				maskPaint.setXfermode(dstInXfermode);
			}

			// The offscreen layer confines the DST_IN mask to the drawable's pixels, so content
			// already on the canvas behind the view is not cut away. restoreToCount composites the
			// result back.
			int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

			// draw view
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);

			// draw mask
			if (cachedMask == null || cachedMask.isRecycled())
				cachedMask = createCircleMask();
			// The mask is built on first draw and reused on later frames; it is rebuilt only when
			// missing or recycled.
			canvas.drawBitmap(cachedMask, 0f, 0f, maskPaint);

			// restore
			canvas.restoreToCount(sc);

			// Drawn after the layer is restored, so the ring is not clipped by the oval mask.
			Paint styledPaint = new Paint();
			styledPaint.setAntiAlias(true);
			styledPaint.setStyle(Paint.Style.STROKE);
			// 画圈圈

			int color = circleColor;
			if (circleColor == -1) {
				color = getResources().getColor(ColorResources.circle_default_color);
			}
			float Xcenter = getWidth() / 2.0f;
			float Ycenter = getWidth() / 2.0f;

			float radius = getWidth() / 2.0f - strokeW / 2;
			styledPaint.setStyle(Paint.Style.STROKE);
			styledPaint.setColor(color);
			styledPaint.setStrokeWidth(strokeW);
			canvas.drawCircle(Xcenter, Ycenter, radius, styledPaint);
		} catch (Exception e) {
			// Any exception while drawing ends the frame with whatever was already drawn, and a
			// fixed message is printed.
			StringBuilder localStringBuilder = new StringBuilder();
			System.out.println("localStringBuilder==" + localStringBuilder.append(
					"Attempting to draw with recycled bitmap. View ID = "));
		}
	}

	/**
	 * Passing -1 switches back to the default color resource.
	 */
	public void setCircleBox(int color) {
		this.circleColor = color;
		invalidate();
	}

	public void setStrokeWidth(float width) {
		this.strokeW = width;
		invalidate();
	}
}
