/*
 * Draws frames taken from a bitmap queue, removing one frame per onDraw call. Each frame is scaled
 * uniformly by scale, offset by the position ImageAligner.computeOffset returns, drawn with
 * anti-alias and bitmap filtering, and counted in a debug log.
 */
package com.xyz.qingtian.apng.apngimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;
import com.xyz.qingtian.apng.utils.ImageAligner;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 从位图队列中逐帧取出位图并绘制
 */   
@SuppressWarnings("ALL")
public class ApngView extends AppCompatImageView {
	public static final String TAG = "ApngView";
	/**
	 * 缩放比例
	 */
	private float scale;

	/**
	 * Request queue kept alongside the bitmap queue, which is the one that feeds drawing.
	 */
	private final LinkedBlockingQueue<PlayParams> frameQueue = new LinkedBlockingQueue<>();
	private volatile AnimationListener animationListener;
	private boolean started = false;
	/**
	 * Frames waiting to be drawn; onDraw removes the head on each call.
	 */
	private final LinkedBlockingQueue<Bitmap> bitmapQueue = new LinkedBlockingQueue<>();
	/**
	 * Starts at 1, so the logged number is the ordinal of the frame being drawn.
	 */
	int frameCount = 1;
	private Context context;

	// ============================ 对外方法====================================

	public ApngView(final Context context) {
		super(context);
		init(context);
	}

	public ApngView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ApngView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(final Context context) {
		this.context = context;
	}

	// ============================ onDraw ====================================

	//主线程会频繁的调用被标记为dirty的视图的draw方法，所以不需要我们自己调用draw方法了
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// poll does not block: with an empty queue nothing is drawn. Any redraw, not only a
		// requested one, consumes a frame.
		Bitmap bitmap = bitmapQueue.poll();
		if (bitmap == null) {
			return;
		}
		
		// A new matrix per draw, so no transform carries over between frames.
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		float[] position = ImageAligner.computeOffset(canvas,bitmap, 1,scale,-1f);
		// The filter flags smooth the scaled bitmap edges and pixels.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
		matrix.postTranslate(position[0],position[1]);
		canvas.drawBitmap(bitmap,matrix,null);
		Log.d(TAG,"===count==== "+frameCount);
		// Incremented only after a frame is actually drawn.
		frameCount++;
	}

	/**
	 * 设置动画回调
	 */
	public void setAnimationListener(AnimationListener animationListener) {
		this.animationListener = animationListener;
	}
}
