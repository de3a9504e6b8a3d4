/*
 * Draws one bitmap, scaled and placed by scaleType, and can instead draw a transparent one-pixel
 * placeholder for a single frame. The mode rules match the other views here: 4 bottom, 6/7/9
 * centered, 8 by rectangles, others top-left, with nothing drawn while scale is zero or the bitmap
 * is missing or recycled.
 */
package com.xyz.qingtian.apng.apngimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.resource.DrawableIds;

/**
 * 加载动画视图，可显示透明占位图
 */   
@SuppressWarnings("ALL")
public class ApngLoadingImageView extends AppCompatImageView {
	/**
	 * 缩放比例
	 */
	private float scale;
	/**
	 * 缩放模式
	 */
	private int scaleType;
	
	/**
	 * Reused per draw; setScale replaces any earlier transform.
	 */
	private Matrix matrix = new Matrix();
	private Rect srcRect;
	private Rect dstRect;
	/**
	 * Consumed by onDraw: one placeholder draw, after which the flag is false again.
	 */
	private boolean showPlaceholder = false;
	/**
	 * Package-private, so other classes in this package can read or replace it.
	 */
	Bitmap placeholderBitmap = null;
	private Bitmap bitmap;
	
	
	// ============================ 对外方法====================================

	public ApngLoadingImageView(final Context context) {
		super(context);
		initView();
	}

	public ApngLoadingImageView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ApngLoadingImageView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		// Decoded once at construction from a drawable resource.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.trans_1px);
	}

	//主线程会频繁的调用被标记为dirty的视图的draw方法，所以不需要我们自己调用draw方法了
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (showPlaceholder) {
			showPlaceholder = false;
			// A fresh identity matrix draws the placeholder at the origin, unscaled.
			canvas.drawBitmap(placeholderBitmap, new Matrix(), null);
			return;
		}
		
		switch (scaleType){
			case 4:
				//靠底部显示
				if (scale != 0 && bitmap != null && !bitmap.isRecycled()) {
					matrix.setScale(scale, scale);
					// Bottom alignment, e.g. 400 − 100 × 2 = 200 px down.
					float translateY = (getHeight() - bitmap.getHeight() * scale);
					matrix.postTranslate(0, translateY);
				} else {
					return;
				}
				break;
			case 6:
			case 7:
			case 9:
				//居中显示
				if (scale != 0 && bitmap != null && !bitmap.isRecycled()) {
					matrix.setScale(scale, scale);
					// Centering, e.g. (500 − 200 × 2) / 2 = 50 px.
					float translateX = (getWidth() - bitmap.getWidth() * scale)/2;
					float translateY = (getHeight() - bitmap.getHeight() * scale)/2;
					matrix.postTranslate(translateX, translateY);
				} else {
					return;
				}
				break;
			case 8:
				//按裁剪区域绘制
				if (scale != 0 && bitmap != null && !bitmap.isRecycled()) {
					if (srcRect != null && dstRect != null) {
						// Stretches the source area onto the target area.
						canvas.drawBitmap(bitmap, srcRect, dstRect, null);
						return;
					}
					matrix.setScale(scale, scale);
				} else {
					return;
				}
				break;
			default:
				if (scale != 0 && bitmap != null && !bitmap.isRecycled())
				{
					matrix.setScale(scale, scale);
				} else {
					return;
				}
				break;
		}
		canvas.drawBitmap(bitmap, matrix, null);
	}
	
}
