/*
 * Plays queued APNG animations on a transparent SurfaceView by using one background render thread.
 * start() creates or resumes the thread; if the surface is not yet created, it only sets
 * startPending, and surfaceCreated later calls start again. The thread takes PlayParams from
 * taskQueue one at a time. It resolves and copies the file, decodes each frame into a pooled
 * Bitmap, composites the frame through FrameRenderer, draws it scaled and aligned, and then sleeps
 * for the frame's delay. Start, end, repeat, frame and error events are posted to the main thread
 * as tasks. stop() clears the queue, interrupts the thread, drops it and empties the bitmap pool.
 */
package com.xyz.qingtian.apng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Process;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.xyz.qingtian.apng.apngimageview.BitmapPool;
import com.xyz.qingtian.apng.params.PlayParams;
import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.loader.CachePaths;
import com.xyz.qingtian.apng.utils.AssetCopier;
import com.xyz.qingtian.apng.utils.FileUtils;
import com.xyz.qingtian.apng.utils.ImageAligner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The type Apng surface view.
 */
public class ApngSurfaceView extends SurfaceView implements SurfaceHolder.Callback

{


    /**
     * Held only while playing; stop() sets it to null so the next start() builds a fresh thread.
     */
    private RenderThread renderThread;

    /**
     * Set when start() runs before the surface exists; surfaceCreated reads it to resume the
     * start.
     */
    private boolean startPending = false;
    private boolean surfaceReady = false;

    /**
     * The Animation listener.
     */
    volatile AnimationListener animationListener;

    /**
     * The constant overlayColor.
     */
    public static int overlayColor = Color.parseColor("#7F000000");
    /**
     * 图片解码失败时的最大重试次数
     */
    public static int maxDecodeRetries = 3;
    /** The Bitmap cache. */
    public BitmapPool bitmapCache;
    /**
     * Consumed by the render thread with a blocking take(), so the thread waits idle while the
     * queue is empty.
     */
    private final LinkedBlockingQueue<PlayParams> taskQueue = new LinkedBlockingQueue<>();;




    /**
     * Instantiates a new Apng surface view.
     *
     * @param context the context
     */
    public ApngSurfaceView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Instantiates a new Apng surface view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ApngSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Instantiates a new Apng surface view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public ApngSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        // Placing the surface on top and giving it a transparent format lets the animation appear
        // over the window, while cleared pixels show what is beneath.
        setZOrderOnTop(true);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this); // 将 SurfaceView 的 Callback 设置为自己
        // 设置 SurfaceView 的背景为透明
        holder.setFormat(PixelFormat.TRANSPARENT);
    }


    public void stop() {
        // Clearing the queue first stops the thread from picking up another task. The canvas is
        // cleared before interrupting because clearCanvas returns early once the thread is
        // interrupted.
        if(taskQueue != null )
        {
            taskQueue.clear();
        }
        if(renderThread != null){
            renderThread.clearCanvas();
            renderThread.interrupt();
        }
        startPending = false;
        renderThread = null;
        if (bitmapCache != null) {
            bitmapCache.clear();
        }
    }

    /**
     * Start.
     */
    public void start() {
        // The pool is created lazily, so a start() after stop() gets a usable pool again.
        if(bitmapCache == null){
            bitmapCache = new BitmapPool();
        }
        // SurfaceView 还未准备好，延迟启动
        if (!surfaceReady) {
            startPending = true;
            return;
        }
        // A Java Thread can be started only once, so a terminated thread is replaced. The NEW
        // check below keeps a running thread from being started a second time.
        if (renderThread == null || renderThread.getState() == Thread.State.TERMINATED) {
            renderThread = new RenderThread(this);
        }
        renderThread.setVisible(true);

        if (renderThread.getState() == Thread.State.NEW) {
            renderThread.start();
        }

    }

    /**
     * On attached to window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * On detached from window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops playback and releases pooled bitmaps, so no thread keeps drawing into a
        // view that has left the window.
        stop();
    }


    static class RenderThread extends Thread {
        /**
         * Weak, so the thread does not keep a detached view alive; every method returns early once
         * the view is collected.
         */
        private final WeakReference<ApngSurfaceView> viewRef;
        /**
         * Volatile because surface callbacks on the main thread write it and the render thread
         * reads it before each draw.
         */
        private volatile boolean visible;
        private int frameWidth;
        private int frameHeight;
        private float scale;
        private FrameRenderer renderer;
        public RenderThread(ApngSurfaceView view) {
            viewRef = new WeakReference<>(view);
            Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
        }
        /**
         * Mode 1 fits the width, mode 2 fits the height, mode 3 fits the whole frame, and any
         * other mode keeps scale 1. For example, a 200x100 frame in a 400x300 view gives 2.0, 3.0
         * and min(2.0, 3.0) = 2.0.
         */
        private float computeScale(int mode, int frameWidth, int frameHeight, int viewWidth, int viewHeight) {
            float canvasScale = 1f;
            if (mode == 1) {
                canvasScale = viewWidth / (float) frameWidth;
            } else if (mode == 2) {
                canvasScale = viewHeight / (float) frameHeight;
            } else if (mode == 3) {
                float xScale = viewWidth / (float) frameWidth;
                float yScale = viewHeight / (float) frameHeight;
                canvasScale = Math.min(xScale, yScale);
            }
            return canvasScale;
        }

        @Override
        public void run() {
            renderer = new FrameRenderer();
            try {
                while(!isInterrupted()) {
                    try {
                        if (viewRef != null && viewRef.get() != null) {
                            ApngSurfaceView view = viewRef.get();
                            // Blocks until a task arrives; an interrupt from stop() makes it throw
                            // and ends the loop.
                            PlayParams param = view.taskQueue.take();
                            playAnimation(param);
                            if (view.taskQueue.isEmpty()) {
                                // 最后一个动画执行完毕
                                if (!param.needCache || param.repeatCount != 1) {
                                    //其他情况清除
                                    clearCanvas();
                                }
                                notifyViewUpdate();
                            }
                        }
                    } catch (InterruptedException exception) {
                        // Re-sets the interrupt flag, which catching the exception cleared, before
                        // leaving the loop.
                        interrupt();
                        break;
                    }
                }
            }finally {
                // Recycles the composite bitmaps however the loop ends.
                renderer.recycle();
            }
        }

        /**
         * 线程中执行动画的播放
         *
         * @param playParams 播放动画的参数对象
         * @throws InterruptedException 异常
         */
        private void playAnimation(PlayParams playParams) throws InterruptedException {
            try {
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                ApngSurfaceView view = viewRef.get();
                ThreadUtils2.runOnMainThread(new PlayStartTask(this, view, playParams));
                // A path that does not start with the file separator is treated as an asset name.
                // It is copied into the cache once, when the cached file is missing or empty, and
                // the cached path is played.
                String path = ResourceUtils.resolvePath(playParams.path);
                // 非绝对路径时，从 assets 拷贝到缓存目录后再使用
                if(!path.startsWith(File.separator)) {
                    String targetPath = CachePaths.getPath(path);
                    if (FileUtils.isEmptyFile(targetPath)) {
                        AssetCopier.copyAsset(AppGlobals.getContext(), path, targetPath);
                    }
                    path = targetPath;
                }
                if (!FileUtils.pathExists(path)) {
                    ThreadUtils2.runOnMainThread(new FileMissingTask(this, view, playParams));
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes bounds only, to get the full image size that later sizes pooled bitmaps
                // and decode options.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                frameWidth = options.outWidth;
                frameHeight = options.outHeight;

                ApngDecoder decoder = new ApngDecoder(path);
                AnimationControlChunk control = decoder.getAnimationControl();
                int frameCount = control.getFrameCount();
                // The file's play count of 0 counts as 1. For example, repeatCount 2 with play
                // count 3 gives 6 passes, and repeatCount 2 with play count 0 gives 2.
                int loopCount = playParams.repeatCount * (control.getPlayCount() == 0 ? 1 : control.getPlayCount()); // 总播放次数

                boolean isInfinite = loopCount == PlayParams.LOOP_INFINITE || playParams.repeatCount == PlayParams.LOOP_INFINITE;

                // When infinite, the loop never ends on its own; only an interrupt exits through
                // the catch below.
                for (int playCount = 0; playCount < loopCount || isInfinite; playCount++) {
                    ThreadUtils2.runOnMainThread(new RepeatStartTask(this, playCount, view, playParams));

                    if (playCount > 0 || isInfinite) {
                        // The first finite pass reads frames from the decoder's start. Later
                        // passes, and every pass of an infinite play including the first, reset
                        // the decoder.
                        decoder.reset(); // 重复播放,重置索引
                    }
                    for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {

                        ThreadUtils2.runOnMainThread(new FrameStartTask(this, view, playParams, control, frameIndex));
                        ApngFrame currentFrameData = decoder.nextFrame();
                        if (currentFrameData != null) {
                            final long startTime = System.currentTimeMillis();
                            Bitmap frameBitmap = decodeFrame(frameIndex, currentFrameData);

                            // Scale and renderer size are fixed from the first frame's control
                            // chunk and the view size at that moment, and are not recomputed on
                            // later passes.
                            if(playCount == 0 && frameIndex == 0){
                                int frameWidth = currentFrameData.getWidth();
                                int frameHeight = currentFrameData.getHeight2();
                                scale = computeScale(playParams.mode,frameWidth,frameHeight,view.getWidth(),view.getHeight());
                                renderer.setSize(frameWidth,frameHeight);
                            }
                            drawFrame(playParams,currentFrameData,frameBitmap,control.getFrameCount(),frameIndex);
                            // After the last frame of a pass, its bitmap is recycled and the pool
                            // is emptied, so the next pass allocates afresh.
                            if (frameIndex == control.getFrameCount() - 1){
                                if (frameBitmap != null) {
                                    frameBitmap.recycle();
                                }
                                view.bitmapCache.clear();
                            }

                            // The delay is delayNum/delayDen seconds in milliseconds, with a
                            // denominator of 0 read as 100, less the time spent decoding and
                            // drawing. For example, 5/100 gives 50 ms, and 20 ms of work leaves a
                            // 30 ms sleep.
                            final int delay = (Math.round(1000f * currentFrameData.getDelayNum() / (currentFrameData.getDelayDen() == 0 ? 100 : currentFrameData.getDelayDen())) - (int) (System.currentTimeMillis() - startTime));

                            Thread.sleep(Math.max(delay, 0));
                            if (loopCount == 1){
                                // Fires only for single-pass plays. For example, frameCount 30 and
                                // startFrame 5 fire after frame 25 has been shown and its delay
                                // slept.
                                if(playParams.startFrame > 0 && frameIndex == (frameCount - playParams.startFrame)){
                                    ThreadUtils2.runOnMainThread(new StartFrameReachedTask(this, view, playParams, control, frameIndex));
                                }
                            }
                        } else {
                            // 没有更多帧，进入下一轮播放
                            break;
                        }

                    }


                }
                if (view.bitmapCache != null) {
                    view.bitmapCache.clear();
                }
                // 动画播放完成
                ThreadUtils2.runOnMainThread(new PlayEndTask(this, view, playParams));
            } catch (InterruptedException exception) {
                // Keeps the interrupt visible to run(), which then exits its loop.
                interrupt();
            } catch (IOException exception) {
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                ApngSurfaceView view = viewRef.get();
                ThreadUtils2.runOnMainThread(new IoErrorTask(this, view, playParams));
            } catch (FormatNotSupportException exception) {
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                ApngSurfaceView view = viewRef.get();
                ThreadUtils2.runOnMainThread(new FormatErrorTask(this, view, playParams));
            }
        }

        private Bitmap decodeFrame(int frameIndex,ApngFrame frameData){
            if(viewRef == null || viewRef .get() == null){
                return null;
            }
            ApngSurfaceView view  = viewRef.get();
            Bitmap frameBitmap = null;
            // The first frame's bitmap is handed back to the pool right after decoding. Later
            // frames keep theirs; any Throwable is printed, and whatever bitmap was obtained by
            // then, possibly null, is returned.
            if (frameIndex == 0) {
                frameBitmap = view.bitmapCache.obtain(frameWidth,frameHeight);
                frameBitmap = decodeFrameBitmap(frameData.getDataStream(), frameBitmap);
                view.bitmapCache.release(frameBitmap);
            } else {
                try {
                    frameBitmap = view.bitmapCache.obtain(frameWidth, frameHeight);
                    frameBitmap = decodeFrameBitmap(frameData.getDataStream(), frameBitmap);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return frameBitmap;
        }



        /**
         * 解码某一帧的 Bitmap 数据
         *
         * @param stream 其中的一帧数据流
         * @param bitmapToReuse 可复用的 Bitmap
         * @return 解码出来的 Bitmap 对象
         */
        private Bitmap decodeFrameBitmap(InputStream stream, Bitmap bitmapToReuse) {
            Bitmap bitmap = null;
            int inSampleSize = 1;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // outWidth/outHeight are filled by hand from the full image size instead of being
            // decoded, so reuse is sized for the whole image.
            options.outWidth = frameWidth;
            options.outHeight = frameHeight;
            options.inSampleSize = inSampleSize;
            Log.v("ApngSurfaceViewframeBmp", "current frame size:" + options.outWidth + "-" + options.outHeight);

            // 设置重用的bitmap
            if (bitmapToReuse != null &&
                    !bitmapToReuse.isRecycled() &&
                    bitmapToReuse.isMutable()) {
                // inPurgeable 必须是false才支持复用，否则无效
                if (!options.inPurgeable) {
                    options.inMutable = true;
                }
                // Four bytes per pixel matches ARGB_8888. For example, 100x50 needs 20000 bytes,
                // and a smaller allocation is not reused.
                int bytes = options.outWidth * options.outHeight * 4;
                if (bitmapToReuse.getAllocationByteCount() >= bytes) {

                    if (bitmapToReuse.getWidth() != options.outWidth ||
                            bitmapToReuse.getHeight() != options.outHeight)
                    {
                        bitmapToReuse.reconfigure(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
                    }
                    // Erasing removes the previous frame's pixels, so a partly decoded frame does
                    // not show stale content.
                    bitmapToReuse.eraseColor(Color.TRANSPARENT);
                    options.inBitmap = bitmapToReuse;
                }
            }
            options.inJustDecodeBounds = false;
            options.inMutable = true;

            // Allows maxDecodeRetries + 1 attempts in total. Each OutOfMemoryError doubles
            // inSampleSize (1, 2, 4, 8 for the default of 3), which shrinks the result.
            for (int i = 0; i <= maxDecodeRetries; i++) {
                try {
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                    break;
                } catch (OutOfMemoryError e) {
                    options.inSampleSize *= 2;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    // 无法复用 inBitmap 时，去掉复用后重试
                    if (options.inBitmap != null) {
                        // Retries once without reuse. A second IllegalArgumentException with no
                        // inBitmap left ends the loop and returns null.
                        options.inBitmap = null;
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            return bitmap;
        }

        /**
         * Draw frame.
         *
         * @param frameBitmap the frame bitmap
         * @param frameCount  the frame count
         * @param frameIndex  the frame index
         */
        private void drawFrame(PlayParams playParams,ApngFrame imageFrame,Bitmap frameBitmap,int frameCount, int frameIndex) {
            // Drawing is skipped while the surface is destroyed or after stop(). The thread keeps
            // timing frames but posts nothing.
            if (!visible || isInterrupted()) {
                return;
            }
            if (viewRef == null ||  viewRef.get() == null) {
                return;
            }
            ApngSurfaceView view = viewRef.get();
            //针对bitmap的缩放处理
            try{
                Matrix matrix = new Matrix();
                matrix.setScale(scale   ,
                        scale   );
                // The composite always covers the full canvas, so partial frames are drawn over
                // earlier ones according to their dispose and blend ops.
                Bitmap newBitmap = renderer.renderFrame(imageFrame, frameBitmap);
                Canvas canvas = view.getHolder().lockCanvas();
                // Clears the surface, because the composite may contain transparent pixels that
                // would otherwise reveal the previous post.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                float[] offset = ImageAligner.computeOffset(canvas, newBitmap, playParams.loopMode, scale   ,playParams.scale);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                // postTranslate runs after the scale, so the alignment offset is applied in
                // unscaled canvas pixels.
                matrix.postTranslate(offset[0], offset[1]);
                canvas.drawBitmap(newBitmap, matrix, null);
                view.getHolder().unlockCanvasAndPost(canvas);
            } catch (Exception e) {
            }
        }

        /** Notify view update. */
        private void notifyViewUpdate() {
            if (viewRef == null ||  viewRef.get() == null) {
                return;
            }
            ApngSurfaceView view = viewRef.get();
            // Nothing is posted when no listener is set; otherwise the update runs on the UI
            // thread through the view's queue.
            if (view.animationListener == null) {
                return;
            }
            view.post(new ViewUpdateTask(this, view));
        }

        /** Clear canvas. */
        public void clearCanvas() {
            if (viewRef == null ||  viewRef.get() == null) {
                return;
            }

            ApngSurfaceView view = viewRef.get();
            // Uses the same guards as drawFrame, so it does nothing after interrupt or while the
            // surface is hidden. stop() therefore calls it before interrupting.
            if (!visible || isInterrupted()) {
                return;
            }
            try{
                final Canvas canvas = view.getHolder().lockCanvas();
                // 清空画布
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                view.getHolder().unlockCanvasAndPost(canvas);
            } catch (Exception exception) {
            }



        }

        /**
         * Set visible.
         *
         * @param visible the visible
         */
        public void setVisible(boolean visible) {
            // Set true by every start() and by surfaceCreated, and false by surfaceDestroyed.
            this.visible = visible;
        }
    }

    /**
     * Sets animation listener.
     *
     * @param animationListener the animation listener
     */
    public void setAnimationListener(AnimationListener animationListener) {
        // The field is volatile because the render thread reads it when deciding whether to post
        // updates.
        this.animationListener = animationListener;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Marks the surface usable, makes an existing thread draw again, and finishes any start()
        // that was deferred.
        surfaceReady = true;
        if (renderThread != null) {
            renderThread.setVisible(true);
        }
        if (startPending) {
            start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only hides drawing; the thread and its queue keep running until stop().
        if(renderThread != null){
            renderThread.setVisible(false);
        }
    }
}
