/*
 * Draws one bitmap, scaled and placed by scaleType using the same rules as ApngImageView, and owns
 * a play queue, decoder and loader thread that reset tears down. Detaching from the window calls
 * reset and marks the view stopped, and attaching clears that mark.
 */
package com.xyz.qingtian.apng.apngimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;
import com.xyz.qingtian.apng.utils.ApngFrameDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public class ApngImageView2 extends AppCompatImageView {
	/**
	 * Pending play requests, emptied by reset.
	 */
	private final LinkedBlockingQueue<PlayParams> frameQueue = new LinkedBlockingQueue<>();
	/**
	 * 缩放比例
	 */
	private float scale;
	/**
	 * 缩放模式
	 */
	private int scaleType;
	/**
	 * Decoder that reset returns to its initial state.
	 */
	private ApngFrameDecoder renderer;
	/**
	 * Interrupted and dropped by reset.
	 */
	private LegacyLoaderThread loader;
	/**
	 * 主辅线程通讯的缓存图片
	 */
	private Bitmap bitmap;
	private Matrix matrix = new Matrix();
	private Rect srcRect;
	private Rect dstRect;
	
	/**
	 * Volatile so a write from one thread is seen by another.
	 */
	private volatile AnimationListener animationListener;
	
	/**
	 * False after attach and true after detach, set after reset has run.
	 */
	boolean stopped;
	
	// ============================ 对外方法====================================

	public ApngImageView2(final Context context) {
		super(context);
		initView(context);
	}

	public ApngImageView2(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ApngImageView2(final Context context, AttributeSet attrs, int defStyleAttr) {
		// Only context and attrs reach the superclass; defStyleAttr is not passed on.
		super(context, attrs);
		initView(context);
	}

	private void initView(final Context context) {
	}

	/**
	 * 中止播放
	 */
	public void reset() {
		// Order: pending requests are cleared before the thread is interrupted, and the decoder is
		// reset last.
		if (frameQueue != null) {
			frameQueue.clear();
		}
		if (loader != null) {
			loader.interrupt();
		}
		loader = null;
		if (renderer != null) {
			renderer.reset();
		}
	}

	// ============================ onDraw ====================================

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		stopped = false;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		reset();
		stopped = true;
	}
	
	//主线程会频繁的调用被标记为dirty的视图的draw方法，所以不需要我们自己调用draw方法了
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Mode 4 aligns to the bottom, 6, 7 and 9 center, 8 uses the rectangles when both are set,
		// and the rest draw from the top-left; a zero scale or a missing or recycled bitmap skips
		// the draw.
		switch (scaleType){
			case 4:
				//靠底部显示
				if (scale != 0
						&& bitmap != null
						&& !bitmap.isRecycled()) {
					matrix.setScale(scale, scale);
					// Bottom alignment, e.g. a 100 px bitmap at scale 2 in a 400 px view is moved
					// down 200 px.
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
				if (scale != 0
						&& bitmap != null
						&& !bitmap.isRecycled()) {
					matrix.setScale(scale, scale);
					// Centering splits the leftover space evenly, e.g. (500 − 400) / 2 = 50 px per
					// side.
					float translateX = (getWidth() - bitmap.getWidth() * scale)/2;
					float translateY = (getHeight() - bitmap.getHeight() * scale)/2;
					matrix.postTranslate(translateX, translateY);
				} else {
					return;
				}
				break;
			case 8:
				//按裁剪区域绘制
				if (scale != 0
						&& bitmap != null
						&& !bitmap.isRecycled()) {
					if (srcRect != null && dstRect != null) {
						// Stretches srcRect onto dstRect and ignores the matrix.
						canvas.drawBitmap(bitmap, srcRect, dstRect, null);
						return;
					}
					matrix.setScale(scale, scale);
				} else {
					return;
				}
				break;
			default:
				if (scale != 0
						&& bitmap != null
						&& !bitmap.isRecycled())
				{
					matrix.setScale(scale, scale);
				} else {
					return;
				}
				break;
		}
		canvas.drawBitmap(bitmap, matrix, null);
	}

	/**
	 * 设置动画回调
	 */
	public void setAnimationListener(AnimationListener animationListener)
	{
		this.animationListener = animationListener;
	}
	
	//=========================动画解码绘制线程===========================
	private static class LegacyLoaderThread extends Thread {}
}
