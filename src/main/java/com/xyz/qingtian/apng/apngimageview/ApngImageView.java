/*
 * Plays queued APNG requests on a background LoaderThread and draws each decoded frame on the UI
 * thread. enqueue adds a PlayParams and starts a loader if none is alive; the loader takes
 * requests one at a time, resolves the path, decodes frames with the shared ApngFrameDecoder, and
 * hands each bitmap over through currentBitmap plus postInvalidate, sleeping for each frame's
 * delay. onDraw places that bitmap using scaleType and the scale worked out on the first frame, or
 * draws a one-shot transparent placeholder after reset. restartLoader and stop end the thread,
 * clear the queue and blank the view, and detaching from the window calls stop.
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

import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.xyz.qingtian.apng.ApngDecoder;
import com.xyz.qingtian.apng.AnimationControlChunk;
import com.xyz.qingtian.apng.ApngFrame;
import com.xyz.qingtian.apng.FormatNotSupportException;
import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.loader.CachePaths;
import com.xyz.qingtian.apng.params.PlayParams;
import com.xyz.qingtian.apng.utils.ApngFrameDecoder;
import com.xyz.qingtian.apng.utils.AssetCopier;
import com.xyz.qingtian.apng.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * APNG动画播放视图，后台线程逐帧解码并刷新显示
 */   
public class ApngImageView extends AppCompatImageView {
	/**
	 * Pixel bounds of the current file, read in loadFrames without decoding pixels and passed to
	 * the decoder as its canvas size.
	 */
	private int imageWidth;
	private int imageHeight;
	/**
	 * 首帧解码时计算出的缩放比例
	 */
	private volatile float scale;

	/**
	 * 缩放模式，取自 {@link PlayParams#mode}
	 */
	private int scaleType;

	/**
	 * Current playback thread, or null; enqueue replaces it when it is null, finished or
	 * interrupted.
	 */
	private LoaderThread loader;

	/**
	 * Pending play requests; the loader blocks on take until one arrives, and restartLoader
	 * empties it.
	 */
	private final LinkedBlockingQueue<PlayParams> frameQueue = new LinkedBlockingQueue<>();
	/**
	 * Created lazily by enqueue before any loader starts, because LoaderThread copies this
	 * reference in its constructor and calls it without a null check.
	 */
	private ApngFrameDecoder renderer;
	
	/**
	 * Volatile because the loader thread reads it in notifyListener while the UI thread may set
	 * it.
	 */
	volatile AnimationListener animationListener;

	/**
	 * When true, the loader resets its decoder after every request and again when the thread ends.
	 */
	private boolean cacheEnabled = true;
	
	/**
	 * 主辅线程通讯的缓存图片
	 */
	private Bitmap currentBitmap;
	
	/**
	 * Transparent single-pixel image drawn once after reset to blank the view.
	 */
	private Bitmap placeholderBitmap = null;
	
	/**
	 * Set by reset and cleared by enqueue; onDraw consumes it, so the placeholder is drawn for one
	 * frame only.
	 */
	private boolean showPlaceholder = false;
	
	/**
	 * Reused for every draw; each branch calls setScale, which replaces the previous transform
	 * before any translate is added.
	 */
	private Matrix matrix = new Matrix();
	
	/**
	 * Written by the loader in computeScale for modes 6 and 8 and read by onDraw, but only the
	 * mode 8 branch draws with them.
	 */
	private Rect srcRect;
	private Rect dstRect;
	
	// ============================ 对外方法====================================

	public ApngImageView(final Context context) {
		super(context);
		initView();
	}

	public ApngImageView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Only context and attrs reach the superclass; defStyleAttr is not passed on.
	 */
	public ApngImageView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.trans_1px);
	}

	/**
	 * 循环动画解码渲染线程
	 */
	private synchronized void startLoader() {
		// running is set before start so the first loop check in loadFrames passes; synchronized
		// together with enqueue so two callers cannot both start a thread.
		loader = new LoaderThread(this);
		loader.setRunning(true);
		loader.start();
	}

	/**
	 * 显示透明占位图，清空画面
	 */
	public void reset() {
		// Does not stop the loader; it only makes the next draw clear the screen.
		showPlaceholder = true;
		//清空画布
		ThreadUtils2.runOnMainThread(new InvalidateRunnable(this));
	}

	/**
	 * 添加播放
	 */
	public synchronized void enqueue(PlayParams playParams) {
		// The request is queued before the thread check, so a newly started loader finds it at
		// once and an existing one blocked in take wakes up.
		frameQueue.add(playParams);
		if (renderer == null) {
			renderer = new ApngFrameDecoder();
		}
		showPlaceholder = false;
		// A loader that has finished or was interrupted cannot be restarted, so a new thread is
		// made.
		if (loader == null || !loader.isAlive() || loader.isInterrupted()) {
			startLoader();
		}
	}

	/**
	 * 退出播放
	 */
	public void stop() {
		//清空
		restartLoader();
		if (loader != null) {
			loader.interrupt();
			loader = null;
		}
		if (renderer != null) {
			renderer.reset();
		}
	}

	/**
	 * Stops without starting a new thread; the next enqueue creates both a fresh loader and a
	 * fresh decoder.
	 */
	public void restartLoader() {
		if (loader != null) {
			// Clearing the flag ends the frame loops at their next check; the interrupt below
			// breaks a pending sleep or take.
			loader.running = false;
		}
		if (loader != null) {
			loader.interrupt();
			loader = null;
			// The stopped loader keeps its decoder, so the next loader gets a new one.
			renderer = null;
		}
		// Without this a later loader would replay requests queued before the stop.
		frameQueue.clear();
		reset();
	}

	/**
	 * 播放队列
	 */
	public LinkedBlockingQueue<PlayParams> getQueue()
	{
		// Items added straight to this queue are picked up only by a loader that is already
		// running, since enqueue is what starts one.
		return frameQueue;
	}

	// ============================ onDraw ====================================

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Ends playback when the view leaves the window so the thread does not keep decoding for
		// an unseen view.
		stop();
	}
	
	//主线程会频繁的调用被标记为dirty的视图的draw方法，所以不需要我们自己调用draw方法了
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		if (showPlaceholder) {
			showPlaceholder = false;
			// Dropping the bitmap makes the following draws return early until the loader posts a
			// new frame.
			currentBitmap = null;
			canvas.drawBitmap(placeholderBitmap, new Matrix(), null);
			return;
		}
		
		// Every branch skips drawing when scale is zero or the bitmap is missing or recycled,
		// which is the state between reset and the first posted frame.
		switch (scaleType) 
		{
		case 4:
			//靠底部显示
			if (scale != 0 && currentBitmap != null && !currentBitmap.isRecycled()) {
				matrix.setScale(scale, scale);
				float translateY = (getHeight() - currentBitmap.getHeight() * scale);
				// Bottom alignment: a 100 px high bitmap at scale 2 in a 400 px view is moved down
				// 400 − 200 = 200 px.
				matrix.postTranslate(0, translateY);
			} else {
				return;
			}
			break;
		case 6:
		case 7:
		case 9:
			//居中显示
			if (scale != 0 && currentBitmap != null && !currentBitmap.isRecycled()) {
				matrix.setScale(scale, scale);
				float translateX = (getWidth() - currentBitmap.getWidth() * scale)/2;
				float translateY = (getHeight() - currentBitmap.getHeight() * scale)/2;
				// Centering: a 200 px wide bitmap at scale 2 in a 500 px view gets (500 − 400) / 2
				// = 50 px on each side.
				matrix.postTranslate(translateX, translateY);
			} else {
				return;
			}
			break;
		case 8:
			//按裁剪区域绘制
			if (scale != 0 && currentBitmap != null && !currentBitmap.isRecycled()) {
				if (srcRect != null && dstRect != null) {
					// Stretches the source rectangle onto the whole view, ignoring the matrix and
					// scale.
					canvas.drawBitmap(currentBitmap, srcRect, dstRect, null);
					return;
				}
				matrix.setScale(scale, scale);
			} else {
				return;
			}
			break;
		default:
			if (scale != 0 && currentBitmap != null && !currentBitmap.isRecycled()) {
				// Other modes draw from the top-left corner with scaling only.
				matrix.setScale(scale, scale);
			} else {
				return;
			}
			break;
		}
		canvas.drawBitmap(currentBitmap, matrix, null);
	}

	/**
	 * 设置动画回调
	 */
	public void setAnimationListener(AnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	/**
	 * 是否需要缓存
	 */
	public void setNeedCache(boolean needCache) {
		cacheEnabled = needCache;
	}
	
	//=========================动画解码绘制线程===========================
	static class LoaderThread extends Thread {
		/**
		 * Written from the UI thread by restartLoader and read by the frame loops and postFrame.
		 */
		private volatile boolean running;
		final WeakReference<ApngImageView> viewRef;
		/**
		 * The view's decoder when this loader was made; only this loader decodes with it.
		 */
		private final ApngFrameDecoder renderer;

		public LoaderThread(ApngImageView view) {
			super();
			this.viewRef = new WeakReference<ApngImageView>(view);
			// The decoder captured here is the one this thread keeps using even after the view
			// drops its reference.
			this.renderer = view.renderer;
		}

		/**
		 * 计算缩放比例
		 */
		private float computeScale(int scaleType, int frameWidth, int frameHeight, int viewWidth, int viewHeight)
		{
			// Modes not listed below, such as 0 and 8, keep a scale of 1.
			float outScale = 1.0f;
			if (viewRef.get() == null) {
				return outScale;
			}
            ApngImageView view = viewRef.get();
            switch (scaleType) 
            {
            case 1:
            case 4:
            case 5:
                // Fit to width, e.g. a 1080 px view and a 540 px frame give 2.0.
                outScale = viewWidth / (float)(frameWidth);
                break;
            case 2:
            	 outScale = viewHeight / (float)(frameHeight);
                 break;
            case 3:
            case 7:
            	// Fit inside both sides, e.g. a 1080×600 view and a 540×400 frame give min(2.0,
            	// 1.5) = 1.5.
            	outScale = Math.min(viewWidth / (float)(frameWidth), viewHeight / (float)(frameHeight));
                break;
            case 9:
            	outScale = Math.min(viewWidth / (float)(frameWidth), viewHeight / (float)(frameHeight));
            	// Same fit as mode 3 but never enlarges past the frame's own size.
            	if (outScale > 1) {outScale = 1;}
                break;
            case 6:
    			float sx = frameWidth;
    			float sy = frameHeight;
    			
    			// Cover mode uses the larger ratio, e.g. a 100×100 frame in a 200×300 view gives
    			// max(2, 3) = 3.
    			outScale = Math.max(viewWidth/sx, viewHeight/sy);
    			
    			//居中裁剪的起点
    			float destX = (sx*outScale - view.getWidth())/outScale/2;
    			// Continuing that example: destX = (300 − 200) / 3 / 2 ≈ 16.7, truncated to 16,
    			// and destY = 0; destY is cast to int before halving.
    			int destY = (int)((sy*outScale - view.getHeight())/outScale)/2;
    			
    			view.srcRect = new Rect((int)destX, destY, frameWidth, frameHeight);
    			view.dstRect = new Rect(0, 0, view.getWidth(), view.getHeight());
    			break;
            case 8:
            	// Mode 8 has no break, so it falls into default and returns 1; that nonzero scale
            	// lets onDraw reach its rectangle branch.
            	view.srcRect = new Rect(0, 0, frameWidth, frameHeight);
    			view.dstRect = new Rect(0, 0, view.getWidth(), view.getHeight());
            default:
            	break;
            }
			return outScale;
        }

		// ========================= 调用主线程的渲染view================================
		/**
		 * 结束回调
		 */
		private void notifyListener() {
			if (viewRef.get() == null) {
				return;
			}
			final ApngImageView view = viewRef.get();
            // Blanks the view before the stop callback is handed to ThreadUtils2.runOnMainThread.
            if (view != null && view.animationListener != null) {
                view.reset();
                ThreadUtils2.runOnMainThread(new DispatchStopRunnable(this));
            }
		}

		/**
		 * View提交图片
		 */
		private void postFrame(Bitmap bitmap) {
			if (viewRef.get() == null) {
				return;
			}
			final ApngImageView view = viewRef.get();
			// The running check keeps a stopped loader from overwriting the frame after
			// restartLoader has blanked the view.
			if(running && view != null) 
			{
				try {
					view.currentBitmap = bitmap;
					// postInvalidate is used because this runs off the UI thread; onDraw then
					// picks up currentBitmap.
					view.postInvalidate();
				}catch (Exception e){}
			}
		}

		private void notifyFrameEnd(PlayParams playParams)
		{
			final ApngImageView view = viewRef.get();
			if (view != null) {
				ThreadUtils2.runOnMainThread(new DispatchFrameRecycleRunnable(this, playParams));
				// A cached request played once returns here without blanking, so its last frame
				// stays on screen.
				if (playParams != null && playParams.needCache && playParams.repeatCount == 1) {
					return;
				}
				// Blanks only when no further request is waiting, so back-to-back requests run
				// without a blank frame between them.
				if (view.frameQueue.size() == 0) {
					view.reset();
				}
			}
		}

		/**
		 * 每取出一个播放参数执行一次
		 */
		private void loadFrames(PlayParams playParams) throws InterruptedException {
			if (viewRef.get() == null) {
				return;
			}
			final ApngImageView view = viewRef.get();
			long startTime;
			try {
				// The callback is dispatched before the path is checked, so it fires even for
				// files that are later found missing.
				ThreadUtils2.runOnMainThread(new DispatchFrameDoneRunnable(this, playParams));
				String path = ResourceUtils2.resolvePath(playParams.path);
					// A path not starting with the separator is treated as an asset and copied
					// into its cache path, but only while that cached file is empty.
					if (!path.startsWith(File.separator)) {
						String cachePath = CachePaths.getPath(path);
	
						if (FileUtils.isEmptyFile(cachePath)) {
							AssetCopier.copyAsset(AppGlobals.getContext(),path,cachePath);
						}
	
						path = cachePath;
					}
					// A missing file returns here without blanking the view, though the finally
					// block still resets the decoder.
					if (!FileUtils.pathExists(path)) {
						//文件不存在
						ThreadUtils2.runOnMainThread(new DispatchFrameRunnable(this, playParams));
						return;
					}
					//原始大小
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Reads only the header, so the bounds are known without allocating pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, options);
					view.imageWidth = options.outWidth;
					view.imageHeight = options.outHeight;

				// Set before any frame is posted so onDraw chooses the branch for this request.
				view.scaleType = playParams.mode;
				ApngDecoder decoder = new ApngDecoder(path);
				AnimationControlChunk animationControl = decoder.getAnimationControl();
				// A play count of 0 is treated as 1 round, e.g. play count 2 with repeatCount 3
				// gives 6 rounds.
				int loopCount = (animationControl.getPlayCount() == 0 ? 1 : animationControl.getPlayCount()) * playParams.repeatCount;
				// Infinite when repeatCount is infinite, or when the product is exactly -1.
				boolean infinite = loopCount == PlayParams.LOOP_INFINITE || playParams.repeatCount == PlayParams.LOOP_INFINITE;
				// The canvas size has to be set before parseFile.
				renderer.setCanvasHeight(view.imageHeight);
				renderer.setCanvasWidth(view.imageWidth);
				renderer.parseFile(new File(path));
				
				for (int i = 0; (i < loopCount || infinite) && running; i++) {
					ThreadUtils2.runOnMainThread(new DispatchFrameFailedRunnable(this, i, playParams));
					//非首轮时重新从头读取帧
					if (i > 0 || infinite) {
						decoder.reset();
					}
					// frameCount comes from the animation control chunk, not from how many frames
					// actually decode.
					int frameCount = animationControl.getFrameCount();
					for (int index = 0;index < frameCount && running;++index) {
						ThreadUtils2.runOnMainThread(new DispatchFrameUpdateRunnable(this, playParams, animationControl, index));
						// Start of the timing window whose elapsed time is subtracted from the
						// frame delay.
						startTime = System.currentTimeMillis();
						ApngFrame frame = decoder.nextFrame();
						//读取或解码失败时结束本轮
						if (frame == null) {
							break;
						}
						Bitmap bitmap = renderer.decodeFrame(index, frame.getDataStream());
						if (bitmap == null) {
							break;
						}
						//首帧时计算缩放比例
						if (i == 0 && index == 0) {
							// Uses the view size at the moment the first frame is decoded; a view
							// not yet laid out (width 0) gives a scale of 0 in width-based modes,
							// and onDraw then draws nothing.
							view.scale = computeScale(playParams.mode, frame.getWidth(), frame.getHeight(), view.getWidth(), view.getHeight());
						}
						postFrame(bitmap);
						//sleep时间需要减去解码以及绘图时间
						Thread.sleep(Math.max(Math.round(frame.getDelayNum() * 1000f / (frame.getDelayDen() == 0 ? 100 : frame.getDelayDen())) - (int) (System.currentTimeMillis() - startTime), 0));
						// Single-round plays only; e.g. with 30 frames and startFrame 5 this fires
						// once, at index 25.
						if (loopCount == 1 && playParams.startFrame > 0 && index == animationControl.getFrameCount() -  playParams.startFrame) {
							//startFrame指的是从后面多少帧开始dispatch
							ThreadUtils2.runOnMainThread(new DispatchFrameUpdateCheckedRunnable(this, playParams, animationControl, index));
						}
					}
				}
				// Reached after normal completion and also when running was cleared mid-play.
				notifyFrameEnd(playParams);
			} catch (IOException e) {
				//找不到文件或者读取文件IO异常
				ThreadUtils2.runOnMainThread(new DispatchFrameAvailableRunnable(this, playParams));
				// IO and format failures each dispatch their own callback and then blank the view.
				view.reset();
			} catch (FormatNotSupportException e) {
				//只支持apng格式
				ThreadUtils2.runOnMainThread(new DispatchFrameReadyRunnable(this, playParams));
				view.reset();
			} finally {
				// Runs on every exit path, including the early return for a missing file.
				if (view.cacheEnabled && renderer != null) {
					renderer.reset();
				}
			}
		}


		public void setRunning(boolean running) {
			this.running = running;
		}

		// 不断从队列取出播放任务
		@Override
		public void run() {
			if (viewRef.get() == null) {
				return;
			}
			final ApngImageView view = viewRef.get();
			if (view == null) {
				return;
			}

			PlayParams playParams;
			try {
				// Loops until interrupted; an interrupt during take or a frame sleep throws
				// InterruptedException instead.
				while (!isInterrupted()) {
					// Blocks while the queue is empty, so an idle loader costs no CPU.
					playParams = view.frameQueue.take();
					if (playParams != null) {
						loadFrames(playParams);
					} else {
						notifyListener();
					}
				}
			} catch (InterruptedException e) {
				// Restores the interrupted flag that the thrown exception cleared.
				interrupt();
			} finally {
				// Passing null skips the cached-request check, so the view is blanked if nothing
				// is queued.
				notifyFrameEnd(null);
				if (view.cacheEnabled && renderer != null) {
					renderer.reset();
				}
			}
		}
	}
}
