package com.xyz.qingtian.apng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;

/**
 * Renderer that composites APNG frame bitmaps with proper blending and disposal.
 */
public class FrameRenderer {
    /**
     * Two full-size buffers: current holds the composite, and previous holds the snapshot for
     * dispose op 2.
     */
    private Canvas currentCanvas;
    private Canvas previousCanvas;
    private Bitmap currentBitmap;
    private Bitmap previousBitmap;
    private Rect frameRect = new Rect();
    private Rect canvasRect = new Rect();
    // 0: none, 1: background, 2: previous
    private byte lastDisposeOp = 0;

    /**
     * Renders a frame's bitmap onto the composite canvas, applying disposal and blend ops.
     *
     * @param frame the frame control chunk metadata
     * @param frameBitmap the decoded bitmap for this frame
     * @return the composited bitmap (valid until next call)
     */
    public Bitmap renderFrame(ApngFrame frame, Bitmap frameBitmap) {
        applyDisposal(frame);
        drawFrame(frame, frameBitmap);
        // The same bitmap is overwritten by the next call.
        return currentBitmap;
    }

    /**
     * 合成图层
     * 1. 重置上一帧的渲染
     * 2. 保存上一帧的数据
     * */
    private void applyDisposal(ApngFrame frame) {
        // The earlier frame's disposal runs before this frame is drawn. Op 1 clears its rectangle,
        // and op 2 swaps back the snapshot.
        switch (lastDisposeOp) {
            case 1:
                currentCanvas.save();
                currentCanvas.clipRect(frameRect);
                currentCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // Restoring resets the clip to the whole canvas so later draws are not confined.
                currentCanvas.restore();
                break;
            case 2: {
                // Swap bitmaps between canvases.
                Bitmap tmp = currentBitmap;
                currentBitmap = previousBitmap;
                previousBitmap = tmp;
                currentCanvas.setBitmap(currentBitmap);
                previousCanvas.setBitmap(previousBitmap);
                break;
            }
        }
        switch (frame.getDisposeOp()) {
            case 1:
                frameRect.set(frame.getXOffset(),
                        frame.getYOffset(),
                        frame.getXOffset() + frame.getWidth(),
                        frame.getYOffset()  + frame.getHeight2());
                break;
            case 2:
                // The snapshot is taken before this frame draws, so the next frame's swap restores
                // the image as it was.
                previousCanvas.clipRect(canvasRect);
                previousCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                previousCanvas.drawBitmap(currentBitmap, 0, 0, null);
                break;
        }
        lastDisposeOp = frame.getDisposeOp();
    }

    private void drawFrame(ApngFrame frame, Bitmap frameBitmap) {
        int offsetX = frame.getXOffset();
        int offsetY = frame.getYOffset();
        // Confines clearing and drawing to the frame's rectangle at its offset.
        currentCanvas.save();
        currentCanvas.clipRect(offsetX,
                offsetY,
                offsetX + frame.getWidth(),
                offsetY  + frame.getHeight2());
        Log.d("getBlendOp", "==Aframe.getBlendOp() ==" + frame.getBlendOp());
        // Blend 0 replaces the region's pixels; other values draw over the existing pixels.
        if (frame.getBlendOp() == 0) {
            currentCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        currentCanvas.drawBitmap(frameBitmap, offsetX, offsetY, null);
        currentCanvas.restore();
    }

    /**
     * Recycles internal bitmaps and releases resources.
     */
    public void recycle() {
        // Both bitmaps are created together, so checking one covers both.
        if (currentBitmap != null) {
            currentBitmap.recycle();
            previousBitmap.recycle();
        }
    }

    /**
     * Sets the render size, allocating new bitmaps if dimensions changed.
     *
     * @param width canvas width
     * @param height canvas height
     */
    public void setSize(int width, int height) {
        // Reallocates only on a size change. Otherwise the buffers are reused but still reset
        // below.
        if (currentBitmap == null || canvasRect.width() != width || canvasRect.height() != height) {
            recycle();
            currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            previousBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvasRect.set(0, 0, width, height);
            if (currentCanvas == null) {
                currentCanvas = new Canvas(currentBitmap);
                previousCanvas = new Canvas(previousBitmap);
            } else {
                currentCanvas.setBitmap(currentBitmap);
                previousCanvas.setBitmap(previousBitmap);
            }
        }
        frameRect.set(0, 0, width, height);
        // The next frame starts from a fully cleared canvas, since op 1 clears frameRect, which
        // now covers everything.
        lastDisposeOp = 1;
    }
}
