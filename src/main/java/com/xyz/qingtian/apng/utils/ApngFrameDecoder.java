/*
 * Turns APNG frames into full-canvas bitmaps. parseFile collects the fcTL frame-control chunks,
 * the frame count and the play count; the canvas setters fix the output size; decodeFrame then
 * decodes a frame's PNG stream, composes it over a base picture chosen by the previous frame's
 * dispose op and stores the result in a BitmapPool under its index. Because the base is read from
 * the pool at lower indices, frames are meant to be decoded in ascending order after parseFile and
 * both setters.
 */
package com.xyz.qingtian.apng.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Pair;

import ar.com.hjg.pngj.PngReaderApng;
import ar.com.hjg.pngj.PngjInputException;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApngFrameDecoder {
    /**
     * Attempts run while the counter is at most this value, so 3 allows 4 attempts (counter 0, 1,
     * 2, 3).
     */
    public static int maxRetries = 3;
    protected int frameCount;
    /**
     * Set from acTL only when not already positive, so a value set beforehand survives parseFile.
     */
    protected int playCount;
    private int canvasWidth;
    private int canvasHeight;
    private BitmapPool bitmapPool;
    /**
     * fcTL chunks in file order; position i holds the control for frame i, giving its offsets,
     * blend op and dispose op.
     */
    private ArrayList<PngChunkFCTL> frameChunks;
    /**
     * Frame index to the width and height of its decoded bitmap, which bounds the area cleared for
     * dispose op 1.
     */
    private Map<Integer, Pair<Integer, Integer>> frameRegions;

    public ApngFrameDecoder() {
        this.bitmapPool = new BitmapPool();
        this.frameChunks = new ArrayList<>();
        this.frameRegions = new HashMap<>();
    }

    private Bitmap composeFrame(int frameOffsetX, int frameOffsetY, byte mBlendOp, Bitmap mFrame, Bitmap mPrevious) {
        Bitmap dst;
        // mPrevious is drawn into only when it is canvas-sized and not a keyed pool entry, so
        // stored frames are not altered; otherwise a pool bitmap is used and mPrevious is copied
        // into it.
        if (mPrevious != null && mPrevious.getWidth() == this.canvasWidth && mPrevious.getHeight() == this.canvasHeight && !this.bitmapPool.contains(mPrevious)) {
            dst = mPrevious;
        } else {
            dst = this.bitmapPool.obtain(this.canvasWidth, this.canvasHeight);
        }

        // If no bitmap could be obtained, the base picture is returned unchanged and the new frame
        // is dropped.
        if (dst == null) {
            return mPrevious;
        } else {
            Canvas canvas = new Canvas(dst);
            if (mPrevious != null) {
                if (dst != mPrevious) {
                    canvas.drawBitmap(mPrevious, 0.0F, 0.0F, null);
                }

                // blend op 0 replaces the frame region instead of drawing over it
                if (mBlendOp == 0 && mFrame != null) {
                    canvas.clipRect(frameOffsetX, frameOffsetY, mFrame.getWidth() + frameOffsetX, mFrame.getHeight() + frameOffsetY);
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    canvas.clipRect(0, 0, this.canvasWidth, this.canvasHeight);
                }
            }

            // A nonzero blend op draws over the existing pixels with alpha; a null or recycled
            // frame leaves the base as it is.
            if (mFrame != null && !mFrame.isRecycled()) {
                canvas.drawBitmap(mFrame, frameOffsetX, frameOffsetY, null);
            }

            return dst;
        }
    }

    /**
     * Decodes a PNG stream, reusing mBitmap as the target when it is mutable and large enough, and
     * retries on memory or reuse failures; the stream is closed before returning.
     */
    public static Bitmap decodeStream(InputStream inputStream, int mCanvasWidth, int mCanvasHeight, Bitmap mBitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // No bounds decode runs; outWidth and outHeight are set by hand so the size check below
        // uses the canvas size.
        options.outWidth = mCanvasWidth;
        options.outHeight = mCanvasHeight;
        options.inSampleSize = 1;
        if (mBitmap != null && !mBitmap.isRecycled() && mBitmap.isMutable()) {
            if (!options.inPurgeable) {
                options.inMutable = true;
            }

            // ARGB_8888 needs 4 bytes a pixel, so a 100 x 50 canvas needs 20000 bytes.
            int mNeededBytes = options.outWidth * options.outHeight * 4;
            if (mBitmap != null && mBitmap.getAllocationByteCount() >= mNeededBytes) {
                if (mBitmap.getWidth() != options.outWidth || mBitmap.getHeight() != options.outHeight) {
                    mBitmap.reconfigure(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
                }

                mBitmap.eraseColor(Color.TRANSPARENT);
                options.inBitmap = mBitmap;
            }
        }

        options.inJustDecodeBounds = false;
        // inMutable is set on every path, so a decoded frame later released to the pool can be
        // reconfigured and reused by obtain.
        options.inMutable = true;

        Bitmap bitmap = null;
        try {
            // the stream is consumed by the first read, so its bytes are kept for the retries
            byte[] bytes = null;
            // Example: two OutOfMemoryErrors in a row raise inSampleSize from 1 to 4 before the
            // third attempt; four failures leave bitmap null.
            int mDecodeAttempts = 0;

            while (mDecodeAttempts <= maxRetries) {
                mDecodeAttempts++;
                try {
                    if (bytes == null) {
                        bytes = readBytes(inputStream);
                    }

                    bitmap = decodeBytes(bytes, options);
                } catch (OutOfMemoryError e) {
                    // retry at a lower resolution
                    options.inSampleSize *= 2;
                    continue;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    if (options.inBitmap != null) {
                        // the reused bitmap did not fit, retry without it
                        options.inBitmap = null;
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after a decode returns, after an IllegalArgumentException with no
                // inBitmap left to drop, or after any other exception; decodeByteArray returns
                // null for bytes it cannot decode.
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return bitmap;
    }

    public static Bitmap decodeBytes(byte[] bytes, BitmapFactory.Options options) {
        return bytes != null ? (options != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options) : BitmapFactory.decodeByteArray(bytes, 0, bytes.length)) : null;
    }

    /**
     * Reads the whole stream in 1024-byte chunks and closes it; an IOException ends reading early
     * and keeps what was read, so the result can be partial or empty.
     */
    private static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int zeroBytesRead = 0;

        try {
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
                // give up after three empty reads
                if (bytesRead == 0 && ++zeroBytesRead >= 3) {
                    break;
                }
            }
        } catch (IOException ignored) {
        }

        try {
            byteArrayOutputStream.close();
        } catch (IOException ignored) {
        }

        try {
            inputStream.close();
        } catch (IOException ignored) {
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the canvas the given frame is drawn on, after applying the dispose op of the frame before it.
     */
    private Bitmap resolveBaseFrame(int frameIndex) {
        Bitmap previousBitmap = null;

        PngChunkFCTL currentFrameChunk = null;
        // Frame 0 has no previous frame and gets null, as does an index past the parsed fcTL list.
        if (frameIndex > 0) {
            try {
                currentFrameChunk = this.frameChunks.get(frameIndex - 1);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        if (currentFrameChunk == null) {
            return null;
        } else {
            byte mDisposeOp = currentFrameChunk.getDisposeOp();
            int mFrameOffsetX = currentFrameChunk.getxOff();
            int mFrameOffsetY = currentFrameChunk.getyOff();
            // Dispose ops follow APNG: 0 keeps the previous canvas, 1 clears the previous frame's
            // region to transparent, and 2 reverts to the canvas before that frame.
            switch (mDisposeOp) {
                case 0:
                    previousBitmap = this.bitmapPool.get(frameIndex - 1);
                    break;
                case 1:
                    previousBitmap = this.bitmapPool.get(frameIndex - 1);
                    if (previousBitmap != null && this.frameRegions.containsKey(frameIndex - 1)) {
                        // The clearing happens on a copy so the stored frame stays intact under
                        // its own key; without a copy bitmap or a recorded region, the uncleared
                        // entry is returned.
                        Bitmap copyBitmap = this.bitmapPool.obtain(this.canvasWidth, this.canvasHeight);
                        if (copyBitmap != null) {
                            Canvas canvas = new Canvas(copyBitmap);
                            canvas.drawBitmap(previousBitmap, 0.0F, 0.0F, null);
                            Pair<Integer, Integer> frameRegion = frameRegions.get(frameIndex - 1);
                            if (frameRegion != null) {
                                // Example: a previous frame of 10 x 20 at offset (5, 5) clears x 5
                                // to 15 and y 5 to 25.
                                canvas.clipRect(mFrameOffsetX, mFrameOffsetY, frameRegion.first + mFrameOffsetX, frameRegion.second + mFrameOffsetY);
                                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                canvas.clipRect(0, 0, this.canvasWidth, this.canvasHeight);
                            }

                            return copyBitmap;
                        }
                    }
                    break;
                case 2:
                    if (frameIndex > 1) {
                        // walk back past the frames that were reverted as well
                        for (int i = frameIndex - 2; i >= 0; --i) {
                            PngChunkFCTL tempFrameChunk = frameChunks.get(i);
                            byte tempDisposeOp = tempFrameChunk.getDisposeOp();
                            int tempOffsetX = tempFrameChunk.getxOff();
                            int tempOffsetY = tempFrameChunk.getyOff();
                            // The first earlier frame not marked 2 decides the base: op 0 returns
                            // its entry, op 1 clears its region on a copy, and an unknown op
                            // returns null.
                            switch (tempDisposeOp) {
                                case 0:
                                    // The entry may be null, since put keeps only the newest keys;
                                    // for example with ops 0, 2, 2, decoding frame 3 reaches key
                                    // 0, which was evicted when frame 2 was stored.
                                    return this.bitmapPool.get(i);
                                case 1:
                                    break;
                                case 2:
                                    continue;
                                default:
                                    return previousBitmap;
                            }

                            previousBitmap = this.bitmapPool.get(i);
                            if (previousBitmap != null && this.frameRegions.containsKey(i)) {
                                Bitmap copyBitmap = this.bitmapPool.obtain(this.canvasWidth, this.canvasHeight);
                                if (copyBitmap != null) {
                                    Canvas canvas = new Canvas(copyBitmap);
                                    canvas.drawBitmap(previousBitmap, 0.0F, 0.0F, null);
                                    Pair<Integer, Integer> frameRegion = frameRegions.get(i);
                                    canvas.clipRect(tempOffsetX, tempOffsetY, frameRegion.first + tempOffsetX, frameRegion.second + tempOffsetY);
                                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                    canvas.clipRect(0, 0, this.canvasWidth, this.canvasHeight);
                                    return copyBitmap;
                                }
                            }
                            break;
                        }
                    }
            }

            // Frame 1 whose previous frame has op 2 has nothing earlier to revert to and gets
            // null, so composeFrame starts from a blank canvas.
            return previousBitmap;
        }
    }

    public Bitmap decodeFrame(int index, InputStream streamBitmapDecoder) {
        // Frame 0 is decoded straight into a pool bitmap with no composition and cached; later
        // calls return the cached entry until it is evicted or reset.
        if (index == 0) {
            Bitmap firstFrame = this.bitmapPool.get(0);
            if (firstFrame == null) {
                firstFrame = decodeStream(streamBitmapDecoder, this.canvasWidth, this.canvasHeight, this.bitmapPool.obtain(this.canvasWidth, this.canvasHeight));
                this.bitmapPool.put(0, firstFrame);
                if (firstFrame != null) {
                    this.frameRegions.put(0, new Pair<>(firstFrame.getWidth(), firstFrame.getHeight()));
                }
            }

            return firstFrame;
        } else {
            Bitmap current = null;
            Bitmap mFrame = null;

            try {
                current = this.bitmapPool.obtain(this.canvasWidth, this.canvasHeight);
                mFrame = decodeStream(streamBitmapDecoder, this.canvasWidth, this.canvasHeight, current);
                // When decoding did not use current as its target, or failed, current goes back to
                // the recycled list.
                if (current != mFrame) {
                    this.bitmapPool.release(current);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (mFrame != null) {
                this.frameRegions.put(index, new Pair<>(mFrame.getWidth(), mFrame.getHeight()));
            }

            Bitmap mPrevious = this.resolveBaseFrame(index);

            PngChunkFCTL frameChunk;
            try {
                frameChunk = this.frameChunks.get(index);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }

            byte mBlendOp = frameChunk.getBlendOp();
            int mFrameOffsetX = frameChunk.getxOff();
            int mFrameOffsetY = frameChunk.getyOff();
            current = this.composeFrame(mFrameOffsetX, mFrameOffsetY, mBlendOp, mFrame, mPrevious);
            // put comes before the releases: if composeFrame drew into mPrevious it is now keyed,
            // so release keeps it out of the recycled list; put may also evict older frames into
            // that list.
            this.bitmapPool.put(index, current);
            this.bitmapPool.release(mFrame);
            this.bitmapPool.release(mPrevious);
            return current;
        }
    }

    /**
     * Drops cached frames and regions but keeps frameChunks, frameCount and playCount, so decoding
     * can start again from frame 0 without calling parseFile.
     */
    public void reset() {
        this.bitmapPool.clear();
        this.frameRegions.clear();
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public void parseFile(File apngFile) {
        this.frameChunks.clear();
        this.frameRegions.clear();
        PngReaderApng pngReader = new PngReaderApng(apngFile);

        try {
            // end reads the remaining chunks; the two caught exceptions are ignored and parsing
            // goes on with whatever chunks the reader holds.
            pngReader.end();
        } catch (ArrayIndexOutOfBoundsException ignored) {
        } catch (PngjInputException ignored) {
        }

        List<PngChunk> chunks = pngReader.getChunksList().getChunks();
        int maxChainLength = 1;

        for (int index = 0; index < chunks.size(); ++index) {
            PngChunk chunk = chunks.get(index);
            if (chunk instanceof ar.com.hjg.pngj.chunks.PngChunkACTL) {
                ar.com.hjg.pngj.chunks.PngChunkACTL actlChunk = (ar.com.hjg.pngj.chunks.PngChunkACTL) chunk;
                this.frameCount = actlChunk.getNumFrames();
                if (this.playCount <= 0) {
                    this.playCount = actlChunk.getNumPlays();
                }
            } else if (chunk instanceof PngChunkFCTL) {
                PngChunkFCTL currentFrameChunk = (PngChunkFCTL) chunk;
                // Appended in file order, so list position equals the frame index used by
                // decodeFrame and resolveBaseFrame.
                this.frameChunks.add(currentFrameChunk);

                // count the frames that revert to an earlier one
                int chunkIndex = this.frameChunks.size() - 1;
                int subFrameCount = 1;
                // Example: with dispose ops 0, 2, 2 the third fcTL walks back to index 0 and
                // counts 3; maxChainLength keeps the largest count seen.
                for (; currentFrameChunk.getDisposeOp() == 2 && chunkIndex > 0; currentFrameChunk = this.frameChunks.get(chunkIndex)) {
                    --chunkIndex;
                    ++subFrameCount;
                }

                maxChainLength = Math.max(maxChainLength, subFrameCount);
            }
        }

    }
}
