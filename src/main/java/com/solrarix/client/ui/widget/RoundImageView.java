/*
 * Draws an ImageView's picture clipped to a circle or to a rounded square, chosen by the type
 * attribute (0 for a circle, 1 for rounded). The constructor reads the type and corner radius from
 * attributes. onMeasure makes the view square for circles and records the size and radius, while
 * onSizeChanged sets the drawing rectangle for rounded mode. Each onDraw turns the drawable into a
 * bitmap, wraps it in a clamped BitmapShader scaled to fit, and paints the shape with it. The type
 * and radius survive state saving in a Bundle.
 */
package com.solrarix.client.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import app.ui.drawable.StyleableIds;

/**
 * 矩形圆角imageView
 * 
 */
public class RoundImageView extends ImageView {
	/**
	 * 图片的类型，圆形or矩形
	 */
	private int type;
	/**
	 * These are the values of type; setType turns any other value into TYPE_CIRCLE.
	 */
	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_ROUND = 1;

	/**
	 * 矩形圆角大小默认10dp
	 */
	private int borderRadius;
    private int size; // 圆形时，图像大小
    /**
     * Half of size, used both as the centre coordinate and as the radius of the drawn circle.
     */
    private int radius;
	private Paint paint;
	/**
	 * 圆角的画 布大小
	 */
	private RectF borderRect;
	/**
	 * 3x3 矩阵，主要用于缩小放大 
	 */
	private Matrix matrix;
    private BitmapShader shader;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	public RoundImageView(Context context) {
	    this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		paint = new Paint();
		paint.setAntiAlias(true);

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.V5_RoundImageView);
		borderRadius = a.getDimensionPixelSize(StyleableIds.V5_RoundImageView_v5_borderRadius,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, getResources().getDisplayMetrics()));
		type = a.getInt(StyleableIds.V5_RoundImageView_v5_type, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
	    if (getDrawable() == null) {
	        return;
	    }
		// The shader is rebuilt on every draw, so a new drawable or size takes effect without
		// extra calls.
		updateShader();
		if (shader == null) {
		    return;
		}

		if (type == TYPE_ROUND) {
			canvas.drawRoundRect(borderRect, borderRadius, borderRadius, paint);
		}else{
		    canvas.drawCircle(radius, radius, radius, paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (type == TYPE_ROUND) {
			// 以宽度为边长的正方形
			borderRect = new RectF(0, 0, w, w);
		}
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For circles the view is forced square on its smaller side; for example, a measured
        // 300x200 gives size 200 and radius 100.
        if (type == TYPE_CIRCLE) {
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = size / 2;
            setMeasuredDimension(size, size);
        }
    }

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
	    // Only a Bundle written by onSaveInstanceState carries the extra fields; any other state
	    // goes straight to the superclass.
	    if (state instanceof Bundle) {
	        Bundle bundle = (Bundle)state;
	        super.onRestoreInstanceState(bundle.getParcelable("state_instance"));
	        type = bundle.getInt("state_type");
	        borderRadius = bundle.getInt("state_border_radius");
	    }else{
	        super.onRestoreInstanceState(state);
	    }
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
	    Bundle bundle = new Bundle();
	    bundle.putParcelable("state_instance", super.onSaveInstanceState());
        bundle.putInt("state_type", type);
        bundle.putInt("state_border_radius", borderRadius);
        return bundle;
	}
	
	/**
	 * 
	 * 动态设置圆角大小
	 */
	public void setBorderRadius(int borderRadius) {
	    // The argument is in dp and is converted before comparing, so a repeat call with the same
	    // value skips invalidate.
	    int px = dpToPx(borderRadius);
	    if (this.borderRadius != px) {
	        this.borderRadius = px;
	        invalidate();
	    }
	}

	/**
	 * 
	 * 动态设置类型，圆形或是圆角矩形
	 */
	public void setType(int type){
	    if (this.type != type) {
	        this.type = type;
	        if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE) {
	            this.type = TYPE_CIRCLE;
	        }
	        // The rectangle is rebuilt here because onSizeChanged only sets it for rounded mode;
	        // requestLayout then lets onMeasure apply or drop the circle's squaring.
	        if (this.type == TYPE_ROUND) {
	            borderRect = new RectF(0, 0, getWidth(), getWidth());
	        }

	        requestLayout();
	    }
	}

	/**
	 * 创建Shader
	 *
	 */
	private void updateShader() {
	    Drawable drawable = getDrawable();
	    if (null == drawable) {
	        return;
	    }

	    Bitmap bitmap = drawableToBitmap(drawable);
	    // 将bitmap作为着色器来创建一个BitmapShader
	    if (bitmap == null) {
            shader = null;
            return;
        }
	    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

	    float scale = 1.0f;
	    if (type == TYPE_CIRCLE) {
	        // For a circle, the shorter bitmap side is scaled to size; for example, a 400x300
	        // bitmap with size 150 gets scale 0.5.
	        int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
	        scale = size * 1.0f / bSize;
	    } else if (type == TYPE_ROUND) {
	        // 拉伸bitmap，使其填满以view宽度为边长的正方形
	        float viewWidth = getWidth();
	        // For example, a 200x100 bitmap in a 300 px wide view gives max(1.5, 3) = 3, so it is
	        // drawn as 600x300 from the top-left and covers the 300x300 square.
	        if (!(bitmap.getWidth() == viewWidth && bitmap.getHeight() == viewWidth)) {
	            // 如果图片的宽或者高与view的宽不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽；所以我们这里取大值；
	            scale = Math.max(viewWidth / bitmap.getWidth(), viewWidth / bitmap.getHeight());
	        }
	    }

	    // shader的变换矩阵，我们这里主要用于放大或者缩小
	    matrix.setScale(scale, scale);
	    // 设置变换矩阵
	    shader.setLocalMatrix(matrix);
	    // 设置shader
	    paint.setShader(shader);
	}

	/**
	 * dp 2 px
	 */
	public int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

    /**
     * A BitmapDrawable gives its own bitmap. A ColorDrawable is drawn into a 2x2 bitmap that the
     * scaling later stretches, and any other drawable is drawn at its intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        // createBitmap throws for a zero or negative size, such as an intrinsic size of -1; the
        // catch then returns null, so onDraw draws nothing.
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the bitmap, otherwise draw uses whatever bounds the drawable
            // already had.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
