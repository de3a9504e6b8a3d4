/*
 * Holds bitmaps for the frame decoder in two stores: byKey maps frame indices to composed frames
 * and is trimmed by put, and recycled is a free list that obtain draws from before allocating.
 */
package com.xyz.qingtian.apng.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BitmapPool {
    /**
     * Window for put: with 2, only keys key - 1 and key survive an insert into a full map.
     */
    private int maxSize = 2;
    private ConcurrentHashMap<Integer, Bitmap> byKey = new ConcurrentHashMap<>();
    private CopyOnWriteArrayList<Bitmap> recycled = new CopyOnWriteArrayList<>();

    public BitmapPool() {
    }

    Bitmap get(int key) {
        return this.byKey.get(key);
    }

    Bitmap obtain(int width, int height) {
        // ARGB_8888 size: a 100 x 100 request needs 40000 bytes, and the first recycled bitmap at
        // least that large is reshaped and cleared.
        int requiredBytes = width * height * 4;
        Bitmap bitmap = null;
        Iterator<Bitmap> iterator = this.recycled.iterator();

        while (iterator.hasNext()) {
            bitmap = iterator.next();
            if (bitmap != null && bitmap.getAllocationByteCount() >= requiredBytes) {
                this.recycled.remove(bitmap);
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    bitmap.reconfigure(width, height, Bitmap.Config.ARGB_8888);
                }

                bitmap.eraseColor(Color.TRANSPARENT);
                return bitmap;
            }
        }

        // With no fitting bitmap a new one is created, and an OutOfMemoryError here is caught
        // rather than thrown.
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public void clear() {
        this.byKey.clear();
        this.recycled.clear();
    }

    void put(int key, Bitmap newBitmap) {
        if (newBitmap != null) {
            if (this.byKey.size() >= this.maxSize) {
                Iterator<Integer> iterator = this.byKey.keySet().iterator();

                while (iterator.hasNext()) {
                    Integer k = iterator.next();
                    // keep the entries whose window still covers the new key
                    if (k <= key && key < k + this.maxSize) {
                        continue;
                    }

                    Bitmap bitmapToRecycle = this.byKey.get(k);
                    iterator.remove();
                    this.release(bitmapToRecycle);
                }
            }

            // A repeated key replaces its entry; the old bitmap is not released.
            this.byKey.put(key, newBitmap);
        }
    }

    boolean contains(Bitmap bitmap) {
        return this.byKey.containsValue(bitmap);
    }

    void release(Bitmap bitmap) {
        if (bitmap != null) {
            // Bitmaps still held in byKey are skipped, and null is ignored.
            if (!this.contains(bitmap)) {
                this.recycled.add(bitmap);
            }

        }
    }
}
